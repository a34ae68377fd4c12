/*
 * Builds RideTrackingFileUploadWorker instances from the caller's Context and WorkerParameters
 * plus two dependencies: a TrackedRidesRepository handed over lazily and a SharedPrefManager
 * resolved at build time. The assisted factory calls get, which routes through newInstance.
 */
package se.talrolor.garraro.data.workers;

import android.content.Context;

import androidx.work.WorkerParameters;

import dagger.Lazy;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

import se.talrolor.garraro.data.managers.SharedPrefManager;
import se.talrolor.garraro.data.repositories.TrackedRidesRepository;

public final class RideTrackingFileUploadWorker_Factory {
  private final Provider<TrackedRidesRepository> trackedRidesRepositoryProvider;

  private final Provider<SharedPrefManager> sharedPrefManagerProvider;

  public RideTrackingFileUploadWorker_Factory(
      Provider<TrackedRidesRepository> trackedRidesRepositoryProvider,
      Provider<SharedPrefManager> sharedPrefManagerProvider) {
    this.trackedRidesRepositoryProvider = trackedRidesRepositoryProvider;
    this.sharedPrefManagerProvider = sharedPrefManagerProvider;
  }

  public RideTrackingFileUploadWorker get(Context context, WorkerParameters params) {
    // DoubleCheck.lazy defers the repository provider until the worker first calls get on the
    // Lazy, then returns that cached instance on later calls for this worker; the
    // SharedPrefManager, by contrast, is fetched eagerly here on every build.
    return newInstance(context, params, DoubleCheck.lazy(trackedRidesRepositoryProvider), sharedPrefManagerProvider.get());
  }

  public static RideTrackingFileUploadWorker_Factory create(
      Provider<TrackedRidesRepository> trackedRidesRepositoryProvider,
      Provider<SharedPrefManager> sharedPrefManagerProvider) {
    return new RideTrackingFileUploadWorker_Factory(trackedRidesRepositoryProvider, sharedPrefManagerProvider);
  }

  /**
   * Takes an already wrapped Lazy, so a caller can pass any deferral strategy instead of the
   * provider-backed one used by get.
   */
  public static RideTrackingFileUploadWorker newInstance(Context context, WorkerParameters params,
      Lazy<TrackedRidesRepository> trackedRidesRepository, SharedPrefManager sharedPrefManager) {
    return new RideTrackingFileUploadWorker(context, params, trackedRidesRepository, sharedPrefManager);
  }
}
