package com.dalvoto.app.hxadistribution.login;

import com.dalvoto.app.hxadistribution.networking.Service;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets LoginActivity.service from the provider, which is why that field is public and not final.
 */
public final class LoginActivity_MembersInjector implements MembersInjector<LoginActivity> {
  private final Provider<Service> serviceProvider;

  public LoginActivity_MembersInjector(Provider<Service> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  public static MembersInjector<LoginActivity> create(Provider<Service> serviceProvider) {
    return new LoginActivity_MembersInjector(serviceProvider);
  }

  @Override
  public void injectMembers(LoginActivity instance) {
    // Each injection calls provider.get() again. Whether the same Service comes back depends on
    // the provider's scope.
    injectService(instance, serviceProvider.get());
  }

  public static void injectService(LoginActivity instance, Service service) {
    instance.service = service;
  }
}
