/*
 * Fills MainActivity's service field. Each injectMembers call takes a Service from the provider
 * and assigns it through injectService, which can also be called directly with a ready instance.
 */
package com.dalvoto.app.hxadistribution.main;

import com.dalvoto.app.hxadistribution.networking.Service;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
    private final Provider<Service> serviceProvider;

    public MainActivity_MembersInjector(Provider<Service> serviceProvider) {
        this.serviceProvider = serviceProvider;
    }

    public static MembersInjector<MainActivity> create(Provider<Service> serviceProvider) {
        return new MainActivity_MembersInjector(serviceProvider);
    }

    @Override
    public void injectMembers(MainActivity instance) {
        injectService(instance, this.serviceProvider.get());
    }

    public static void injectService(MainActivity instance, Service service) {
        instance.service = service;
    }
}
