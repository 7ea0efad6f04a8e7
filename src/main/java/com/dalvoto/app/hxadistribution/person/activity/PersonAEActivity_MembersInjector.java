/*
 * Members injector that sets PersonAEActivity's public service field from a Provider. Each
 * injectMembers call asks the provider for a Service, so whether instances are shared depends on
 * how the provider is bound.
 */
package com.dalvoto.app.hxadistribution.person.activity;

import com.dalvoto.app.hxadistribution.networking.Service;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PersonAEActivity_MembersInjector implements MembersInjector<PersonAEActivity> {
  private final Provider<Service> serviceProvider;

  public PersonAEActivity_MembersInjector(Provider<Service> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  public static MembersInjector<PersonAEActivity> create(Provider<Service> serviceProvider) {
    return new PersonAEActivity_MembersInjector(serviceProvider);
  }

  @Override
  public void injectMembers(PersonAEActivity instance) {
    injectService(instance, serviceProvider.get());
  }

  public static void injectService(PersonAEActivity instance, Service service) {
    instance.service = service;
  }
}
