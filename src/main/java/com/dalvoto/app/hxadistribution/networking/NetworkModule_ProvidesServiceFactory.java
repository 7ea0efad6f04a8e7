/*
 * Supplies the app's Service by asking the NetworkService provider for the API interface and
 * wrapping it through the module's providesService. This completes the chain Retrofit,
 * NetworkService, Service, with each step taken from the provider before it.
 */
package com.dalvoto.app.hxadistribution.networking;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NetworkModule_ProvidesServiceFactory implements Factory<Service> {
  private final NetworkModule module;

  /**
   * The interface is fetched from this provider at get() time, not stored when the factory is
   * made.
   */
  private final Provider<NetworkService> networkServiceProvider;

  public NetworkModule_ProvidesServiceFactory(NetworkModule module,
      Provider<NetworkService> networkServiceProvider) {
    this.module = module;
    this.networkServiceProvider = networkServiceProvider;
  }

  @Override
  public Service get() {
    // Asks the NetworkService provider first, so building a Service also triggers the Retrofit and
    // NetworkService steps if they have not run yet.
    return providesService(module, networkServiceProvider.get());
  }

  public static NetworkModule_ProvidesServiceFactory create(NetworkModule module,
      Provider<NetworkService> networkServiceProvider) {
    return new NetworkModule_ProvidesServiceFactory(module, networkServiceProvider);
  }

  public static Service providesService(NetworkModule instance, NetworkService networkService) {
    // Rejects a null Service with a NullPointerException carrying this message.
    return Preconditions.checkNotNull(instance.providesService(networkService), "Cannot return null from a non-@Nullable @Provides method");
  }
}
