/*
 * Supplies NetworkService in two steps. It first asks the Retrofit provider for a client, then
 * passes that client to the module's providesNetworkService, which creates the interface from it.
 * NetworkService is thus built after, and from, the Retrofit client.
 */
package com.dalvoto.app.hxadistribution.networking;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class NetworkModule_ProvidesNetworkServiceFactory implements Factory<NetworkService> {
  private final NetworkModule module;

  /**
   * A Provider rather than a client, so the Retrofit client is fetched only when get() runs.
   */
  private final Provider<Retrofit> retrofitProvider;

  public NetworkModule_ProvidesNetworkServiceFactory(NetworkModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public NetworkService get() {
    // The Retrofit provider is called on each get(); with a singleton-scoped provider this returns
    // the same client every time.
    return providesNetworkService(module, retrofitProvider.get());
  }

  public static NetworkModule_ProvidesNetworkServiceFactory create(NetworkModule module,
      Provider<Retrofit> retrofitProvider) {
    return new NetworkModule_ProvidesNetworkServiceFactory(module, retrofitProvider);
  }

  public static NetworkService providesNetworkService(NetworkModule instance, Retrofit retrofit) {
    // A null result from the module becomes a NullPointerException carrying this message.
    return Preconditions.checkNotNull(instance.providesNetworkService(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
