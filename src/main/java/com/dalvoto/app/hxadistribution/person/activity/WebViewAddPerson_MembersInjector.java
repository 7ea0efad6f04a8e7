/*
 * Sets the Service field of a WebViewAddPerson, taking a fresh value from the Provider on each
 * injectMembers call. The static injectService sets the field directly when a caller already holds
 * a Service.
 */
package com.dalvoto.app.hxadistribution.person.activity;

import com.dalvoto.app.hxadistribution.networking.Service;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WebViewAddPerson_MembersInjector implements MembersInjector<WebViewAddPerson> {

    private final Provider<Service> serviceProvider;


    public WebViewAddPerson_MembersInjector(Provider<Service> serviceProvider) {
        this.serviceProvider = serviceProvider;
    }

    public static MembersInjector<WebViewAddPerson> create(Provider<Service> serviceProvider) {
        return new WebViewAddPerson_MembersInjector(serviceProvider);
    }


    @Override
    public void injectMembers(WebViewAddPerson instance) {
        injectService(instance, serviceProvider.get());
    }

    public static void injectService(WebViewAddPerson instance, Service service) {
        instance.service = service;
    }

}
