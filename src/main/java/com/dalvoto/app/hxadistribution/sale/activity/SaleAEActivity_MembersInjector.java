/*
 * Fills the injected Service field of SaleAEActivity. injectMembers takes a Service from the
 * provider and assigns it through the parent's injector and then to this class's own field.
 */
package com.dalvoto.app.hxadistribution.sale.activity;

import com.dalvoto.app.hxadistribution.inventory.activity.InventoryAEActivity_MembersInjector;
import com.dalvoto.app.hxadistribution.networking.Service;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SaleAEActivity_MembersInjector implements MembersInjector<SaleAEActivity> {
  private final Provider<Service> serviceProvider;

  public SaleAEActivity_MembersInjector(Provider<Service> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  public static MembersInjector<SaleAEActivity> create(Provider<Service> serviceProvider) {
    return new SaleAEActivity_MembersInjector(serviceProvider);
  }

  @Override
  public void injectMembers(SaleAEActivity instance) {
    InventoryAEActivity_MembersInjector.injectService(instance, serviceProvider.get());
    // Each line makes its own provider.get call; whether both fields receive the same instance
    // depends on how the provider is scoped.
    injectService(instance, serviceProvider.get());
  }

  public static void injectService(SaleAEActivity instance, Service service) {
    instance.service = service;
  }
}
