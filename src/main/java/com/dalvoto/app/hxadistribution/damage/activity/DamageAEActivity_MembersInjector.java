/*
 * Fills the activity's Service field from a Provider: injectMembers fetches a Service on each call
 * and writes it into the public field, which is why that field cannot be private.
 */
package com.dalvoto.app.hxadistribution.damage.activity;

import com.dalvoto.app.hxadistribution.networking.Service;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DamageAEActivity_MembersInjector implements MembersInjector<DamageAEActivity> {
	private final Provider<Service> serviceProvider;

	public DamageAEActivity_MembersInjector(Provider<Service> serviceProvider) {
		this.serviceProvider = serviceProvider;
	}

	public static MembersInjector<DamageAEActivity> create(Provider<Service> serviceProvider) {
		return new DamageAEActivity_MembersInjector(serviceProvider);
	}

	@Override
	public void injectMembers(DamageAEActivity instance) {
		injectService(instance, serviceProvider.get());
	}

	public static void injectService(DamageAEActivity instance, Service service) {
		instance.service = service;
	}
}
