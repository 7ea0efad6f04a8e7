/*
 * Dagger member injector that sets an AccLedgerActivity's service field from a Provider.
 */
package com.dalvoto.app.hxadistribution.reports.sales;

import com.dalvoto.app.hxadistribution.networking.Service;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AccLedgerActivity_MembersInjector implements MembersInjector<AccLedgerActivity> {
  private final Provider<Service> serviceProvider;

  public AccLedgerActivity_MembersInjector(Provider<Service> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  public static MembersInjector<AccLedgerActivity> create(Provider<Service> serviceProvider) {
    return new AccLedgerActivity_MembersInjector(serviceProvider);
  }

  @Override
  public void injectMembers(AccLedgerActivity instance) {
    // Asks the provider on each injection; whether that yields a shared Service depends on the
    // provider.
    injectService(instance, serviceProvider.get());
  }

  /**
   * Static so the field can be set without an injector instance.
   */
  public static void injectService(AccLedgerActivity instance, Service service) {
    instance.service = service;
  }
}
