/*
 * Supplies PaymentManipulateActivity with its Service through Dagger's MembersInjector contract:
 * create wraps a Provider, and injectMembers takes one Service from it on each call and hands it
 * to injectService. injectService writes the activity's service field directly, so that field must
 * stay visible within this package.
 */
package com.dalvoto.app.hxadistribution.payment.activity;

import com.dalvoto.app.hxadistribution.networking.Service;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PaymentManipulateActivity_MembersInjector implements MembersInjector<PaymentManipulateActivity> {
  private final Provider<Service> serviceProvider;

  public PaymentManipulateActivity_MembersInjector(Provider<Service> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  public static MembersInjector<PaymentManipulateActivity> create(
      Provider<Service> serviceProvider) {
    return new PaymentManipulateActivity_MembersInjector(serviceProvider);
  }

  @Override
  public void injectMembers(PaymentManipulateActivity instance) {
    injectService(instance, serviceProvider.get());
  }

  public static void injectService(PaymentManipulateActivity instance, Service service) {
    instance.service = service;
  }
}
