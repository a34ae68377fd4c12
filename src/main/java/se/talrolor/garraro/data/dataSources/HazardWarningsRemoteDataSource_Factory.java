/*
 * Supplies HazardWarningsRemoteDataSource objects that depend only on a
 * FirebaseRemoteConfigManager. create stores the Provider, and each get() pulls a manager from it
 * and hands it to newInstance, which runs the constructor. Each get() therefore yields a new data
 * source.
 */
package se.talrolor.garraro.data.dataSources;

import dagger.internal.Factory;

import javax.inject.Provider;

import se.talrolor.garraro.data.managers.FirebaseRemoteConfigManager;

public final class HazardWarningsRemoteDataSource_Factory implements Factory<HazardWarningsRemoteDataSource> {
  private final Provider<FirebaseRemoteConfigManager> firebaseRemoteConfigManagerProvider;

  public HazardWarningsRemoteDataSource_Factory(
      Provider<FirebaseRemoteConfigManager> firebaseRemoteConfigManagerProvider) {
    this.firebaseRemoteConfigManagerProvider = firebaseRemoteConfigManagerProvider;
  }

  @Override
  public HazardWarningsRemoteDataSource get() {
    return newInstance(firebaseRemoteConfigManagerProvider.get());
  }

  public static HazardWarningsRemoteDataSource_Factory create(
      Provider<FirebaseRemoteConfigManager> firebaseRemoteConfigManagerProvider) {
    return new HazardWarningsRemoteDataSource_Factory(firebaseRemoteConfigManagerProvider);
  }

  /**
   * Static entry point that skips the Provider, usable when a FirebaseRemoteConfigManager is
   * already in hand.
   */
  public static HazardWarningsRemoteDataSource newInstance(
      FirebaseRemoteConfigManager firebaseRemoteConfigManager) {
    return new HazardWarningsRemoteDataSource(firebaseRemoteConfigManager);
  }
}
