/*
 * Puts a Service from the Provider into SupplierAEActivity.service. injectMembers asks the
 * provider again on each call. injectService does the plain assignment, which needs the field to
 * be non-private.
 */
package com.dalvoto.app.hxadistribution.supplier.activity;

import com.dalvoto.app.hxadistribution.networking.Service;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SupplierAEActivity_MembersInjector
    implements MembersInjector<SupplierAEActivity> {
  private final Provider<Service> serviceProvider;

  public SupplierAEActivity_MembersInjector(Provider<Service> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  public static MembersInjector<SupplierAEActivity> create(Provider<Service> serviceProvider) {
    return new SupplierAEActivity_MembersInjector(serviceProvider);
  }

  @Override
  public void injectMembers(SupplierAEActivity instance) {
    injectService(instance, serviceProvider.get());
  }

  /**
   * Can be called directly to set a given instance without going through a provider.
   */
  public static void injectService(SupplierAEActivity instance, Service service) {
    instance.service = service;
  }
}
