/*
 * Dagger member injector that sets an ItemConsignmentActivity's service field from a Provider.
 */
package com.dalvoto.app.hxadistribution.reports.sales;

import com.dalvoto.app.hxadistribution.networking.Service;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ItemConsignmentActivity_MembersInjector implements MembersInjector<ItemConsignmentActivity> {
  private final Provider<Service> serviceProvider;

  public ItemConsignmentActivity_MembersInjector(Provider<Service> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  public static MembersInjector<ItemConsignmentActivity> create(Provider<Service> serviceProvider) {
    return new ItemConsignmentActivity_MembersInjector(serviceProvider);
  }

  @Override
  public void injectMembers(ItemConsignmentActivity instance) {
    // Asks the provider once per injection; whether the Service is shared depends on the provider.
    injectService(instance, serviceProvider.get());
  }

  /**
   * Static so the field can be set directly with any Service.
   */
  public static void injectService(ItemConsignmentActivity instance, Service service) {
    instance.service = service;
  }
}
