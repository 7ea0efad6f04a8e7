/*
 * Sets PersonActivity's injected Service field. injectMembers takes one Service from
 * serviceProvider each time it is called and assigns it to the activity's public service field
 * through injectService.
 */
package com.dalvoto.app.hxadistribution.person.activity;

import com.dalvoto.app.hxadistribution.networking.Service;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PersonActivity_MembersInjector implements MembersInjector<PersonActivity> {
  private final Provider<Service> serviceProvider;

  public PersonActivity_MembersInjector(Provider<Service> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  public static MembersInjector<PersonActivity> create(Provider<Service> serviceProvider) {
    return new PersonActivity_MembersInjector(serviceProvider);
  }

  @Override
  public void injectMembers(PersonActivity instance) {
    injectService(instance, serviceProvider.get());
  }

  public static void injectService(PersonActivity instance, Service service) {
    instance.service = service;
  }
}
