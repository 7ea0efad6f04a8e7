/*
 * Gives an InventoryAEActivity its Service dependency through Dagger. create wraps a Service
 * provider in an injector; injectMembers asks that provider for a Service and passes it to
 * injectService, which writes it straight into the activity's service field.
 */
package com.dalvoto.app.hxadistribution.inventory.activity;

import com.dalvoto.app.hxadistribution.networking.Service;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class InventoryAEActivity_MembersInjector<invoiceDetails> implements MembersInjector<InventoryAEActivity<invoiceDetails>> {
  private final Provider<Service> serviceProvider;

  public InventoryAEActivity_MembersInjector(Provider<Service> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  public static <invoiceDetails> MembersInjector<InventoryAEActivity<invoiceDetails>> create(
      Provider<Service> serviceProvider) {
    return new InventoryAEActivity_MembersInjector<invoiceDetails>(serviceProvider);
  }

  @Override
  public void injectMembers(InventoryAEActivity<invoiceDetails> instance) {
    // A Service is requested on every call, so the provider alone decides whether activities share
    // one instance.
    injectService(instance, serviceProvider.get());
  }

  public static <invoiceDetails> void injectService(InventoryAEActivity<invoiceDetails> instance,
      Service service) {
    instance.service = service;
  }
}
