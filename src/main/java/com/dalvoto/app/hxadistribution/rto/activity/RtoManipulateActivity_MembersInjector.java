/*
 * Supplies the activity's public service field from a Provider. injectMembers asks the provider
 * for a Service on each call and assigns it; the activity triggers this through
 * getDeps().inject(this) in onCreate, before building its presenter.
 */
package com.dalvoto.app.hxadistribution.rto.activity;

import com.dalvoto.app.hxadistribution.networking.Service;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RtoManipulateActivity_MembersInjector implements MembersInjector<RtoManipulateActivity> {
  private final Provider<Service> serviceProvider;

  public RtoManipulateActivity_MembersInjector(Provider<Service> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  public static MembersInjector<RtoManipulateActivity> create(Provider<Service> serviceProvider) {
    return new RtoManipulateActivity_MembersInjector(serviceProvider);
  }

  @Override
  public void injectMembers(RtoManipulateActivity instance) {
    injectService(instance, serviceProvider.get());
  }

  public static void injectService(RtoManipulateActivity instance, Service service) {
    instance.service = service;
  }
}
