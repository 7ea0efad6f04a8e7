/*
 * Injects the networking Service into VisitAEActivity's public service field: the Provider is held
 * from construction, and each injectMembers call takes one instance from it and assigns it through
 * injectService.
 */
package com.dalvoto.app.hxadistribution.visit.activity;

import com.dalvoto.app.hxadistribution.networking.Service;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VisitAEActivity_MembersInjector implements MembersInjector<VisitAEActivity> {
  private final Provider<Service> serviceProvider;

  public VisitAEActivity_MembersInjector(Provider<Service> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  public static MembersInjector<VisitAEActivity> create(Provider<Service> serviceProvider) {
    return new VisitAEActivity_MembersInjector(serviceProvider);
  }

  @Override
  public void injectMembers(VisitAEActivity instance) {
    injectService(instance, serviceProvider.get());
  }

  public static void injectService(VisitAEActivity instance, Service service) {
    instance.service = service;
  }
}
