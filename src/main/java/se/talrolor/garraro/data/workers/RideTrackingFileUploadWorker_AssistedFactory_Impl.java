/*
 * Implements the ride-tracking assisted factory by passing each create call's Context and
 * WorkerParameters to RideTrackingFileUploadWorker_Factory, which supplies the repository and
 * SharedPrefManager.
 */
package se.talrolor.garraro.data.workers;

import android.content.Context;

import androidx.work.WorkerParameters;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class RideTrackingFileUploadWorker_AssistedFactory_Impl implements RideTrackingFileUploadWorker_AssistedFactory {
  private final RideTrackingFileUploadWorker_Factory delegateFactory;

  RideTrackingFileUploadWorker_AssistedFactory_Impl(RideTrackingFileUploadWorker_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public RideTrackingFileUploadWorker create(Context context, WorkerParameters parameters) {
    // Each call builds a new worker; the delegate decides how its dependencies are resolved.
    return delegateFactory.get(context, parameters);
  }

  public static Provider<RideTrackingFileUploadWorker_AssistedFactory> create(
      RideTrackingFileUploadWorker_Factory delegateFactory) {
    // InstanceFactory wraps this one implementation object, so every get on the returned Provider
    // hands back the same factory.
    return InstanceFactory.create(new RideTrackingFileUploadWorker_AssistedFactory_Impl(delegateFactory));
  }
}
