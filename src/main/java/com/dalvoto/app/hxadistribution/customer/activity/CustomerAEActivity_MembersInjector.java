/*
 * Fills the activity's public service field: injectMembers asks the Provider for a Service on each
 * call and assigns it through the static injectService.
 */
package com.dalvoto.app.hxadistribution.customer.activity;

import com.dalvoto.app.hxadistribution.networking.Service;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CustomerAEActivity_MembersInjector implements MembersInjector<CustomerAEActivity> {
  private final Provider<Service> serviceProvider;

  public CustomerAEActivity_MembersInjector(Provider<Service> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  public static MembersInjector<CustomerAEActivity> create(Provider<Service> serviceProvider) {
    return new CustomerAEActivity_MembersInjector(serviceProvider);
  }

  @Override
  public void injectMembers(CustomerAEActivity instance) {
    // A new get() call is made for each injection, so whether activities share one Service depends
    // on the provider.
    injectService(instance, serviceProvider.get());
  }

  public static void injectService(CustomerAEActivity instance, Service service) {
    instance.service = service;
  }
}
