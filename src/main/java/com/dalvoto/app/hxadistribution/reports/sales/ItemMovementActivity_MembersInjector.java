/*
 * Dagger member injector that sets an ItemMovementActivity's service field from a Provider.
 */
package com.dalvoto.app.hxadistribution.reports.sales;

import com.dalvoto.app.hxadistribution.networking.Service;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ItemMovementActivity_MembersInjector implements MembersInjector<ItemMovementActivity> {
  private final Provider<Service> serviceProvider;

  public ItemMovementActivity_MembersInjector(Provider<Service> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  public static MembersInjector<ItemMovementActivity> create(Provider<Service> serviceProvider) {
    return new ItemMovementActivity_MembersInjector(serviceProvider);
  }

  @Override
  public void injectMembers(ItemMovementActivity instance) {
    // Asks the provider on each injection; whether the Service is shared depends on the provider.
    injectService(instance, serviceProvider.get());
  }

  /**
   * Static so the field can be set directly without an injector instance.
   */
  public static void injectService(ItemMovementActivity instance, Service service) {
    instance.service = service;
  }
}
