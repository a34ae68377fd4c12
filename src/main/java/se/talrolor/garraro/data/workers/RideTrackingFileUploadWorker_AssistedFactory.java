/*
 * Declares the assisted factory type that Hilt uses to build a RideTrackingFileUploadWorker from a
 * Context and WorkerParameters.
 */
package se.talrolor.garraro.data.workers;

import androidx.hilt.work.WorkerAssistedFactory;

import dagger.assisted.AssistedFactory;

@AssistedFactory
public interface RideTrackingFileUploadWorker_AssistedFactory extends WorkerAssistedFactory<RideTrackingFileUploadWorker> {
}
