/*
 * Sets the public service field of InvoiceAEActivity from a Provider. injectMembers first runs
 * InventoryAEActivity_MembersInjector.injectService for the superclass, then assigns this class's
 * own field. It calls provider.get() once for each assignment.
 */
package com.dalvoto.app.hxadistribution.invoice.activity;

import com.dalvoto.app.hxadistribution.inventory.activity.InventoryAEActivity_MembersInjector;
import com.dalvoto.app.hxadistribution.networking.Service;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class InvoiceAEActivity_MembersInjector implements MembersInjector<InvoiceAEActivity> {
  private final Provider<Service> serviceProvider;

  public InvoiceAEActivity_MembersInjector(Provider<Service> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  public static MembersInjector<InvoiceAEActivity> create(Provider<Service> serviceProvider) {
    return new InvoiceAEActivity_MembersInjector(serviceProvider);
  }

  @Override
  public void injectMembers(InvoiceAEActivity instance) {
    InventoryAEActivity_MembersInjector.injectService(instance, serviceProvider.get());
    injectService(instance, serviceProvider.get());
  }

  public static void injectService(InvoiceAEActivity instance, Service service) {
    instance.service = service;
  }
}
