/*
 * Dagger members injector for PrivacyActivity: injectMembers asks the provider for a Service and
 * passes it to the static injectService, which writes it into the activity's service field.
 */
package com.dalvoto.app.hxadistribution.privacy;

import com.dalvoto.app.hxadistribution.networking.Service;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PrivacyActivity_MembersInjector implements MembersInjector<PrivacyActivity> {
  private final Provider<Service> serviceProvider;

  public PrivacyActivity_MembersInjector(Provider<Service> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  public static MembersInjector<PrivacyActivity> create(Provider<Service> serviceProvider) {
    return new PrivacyActivity_MembersInjector(serviceProvider);
  }

  @Override
  public void injectMembers(PrivacyActivity instance) {
    // get() is called on every injection; whether each call yields the same Service depends on how
    // the provider is bound.
    injectService(instance, serviceProvider.get());
  }

  public static void injectService(PrivacyActivity instance, Service service) {
    instance.service = service;
  }
}
