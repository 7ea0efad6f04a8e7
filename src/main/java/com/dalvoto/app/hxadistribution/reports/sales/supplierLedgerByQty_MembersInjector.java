/*
 * Sets the service field of a supplierLedgerByQty instance, taking the value from a Provider at
 * the moment of injection.
 */
package com.dalvoto.app.hxadistribution.reports.sales;

import com.dalvoto.app.hxadistribution.networking.Service;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class supplierLedgerByQty_MembersInjector
    implements MembersInjector<supplierLedgerByQty> {
  private final Provider<Service> serviceProvider;

  public supplierLedgerByQty_MembersInjector(Provider<Service> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  public static MembersInjector<supplierLedgerByQty> create(
      Provider<Service> serviceProvider) {
    return new supplierLedgerByQty_MembersInjector(serviceProvider);
  }

  @Override
  public void injectMembers(supplierLedgerByQty instance) {
    // The provider is queried on every injection, so whether instances share one Service depends
    // on how that provider is scoped.
    injectService(instance, serviceProvider.get());
  }

  /**
   * Static, so the field can be set directly from a given Service without going through a
   * Provider.
   */
  public static void injectService(supplierLedgerByQty instance, Service service) {
    instance.service = service;
  }
}
