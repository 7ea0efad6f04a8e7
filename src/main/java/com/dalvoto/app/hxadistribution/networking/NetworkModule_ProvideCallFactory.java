/*
 * Dagger Factory for the module's Retrofit client. Each get() calls provideCall again, which reads
 * the stored server address anew. Reuse of a single client comes from the component's singleton
 * scope, not from this class.
 */
package com.dalvoto.app.hxadistribution.networking;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import retrofit2.Retrofit;

public final class NetworkModule_ProvideCallFactory implements Factory<Retrofit> {
  private final NetworkModule module;

  public NetworkModule_ProvideCallFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public Retrofit get() {
    return provideCall(module);
  }

  public static NetworkModule_ProvideCallFactory create(NetworkModule module) {
    return new NetworkModule_ProvideCallFactory(module);
  }

  public static Retrofit provideCall(NetworkModule instance) {
    // checkNotNull throws a NullPointerException with this message if the module returns null.
    return Preconditions.checkNotNull(instance.provideCall(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
