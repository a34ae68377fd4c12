/*
 * Registers the ride-tracking worker's assisted factory in the string-keyed map of worker
 * factories that Hilt's worker factory searches by worker class name.
 */
package se.talrolor.garraro.data.workers;

import androidx.hilt.work.WorkerAssistedFactory;
import androidx.work.ListenableWorker;

import dagger.Binds;
import dagger.multibindings.IntoMap;
import dagger.multibindings.StringKey;

@dagger.Module
public interface RideTrackingFileUploadWorker_HiltModule {
  @Binds
  @IntoMap
  @StringKey("se.talrolor.garraro.data.workers.RideTrackingFileUploadWorker")
  WorkerAssistedFactory<? extends ListenableWorker> bind(RideTrackingFileUploadWorker_AssistedFactory factory);
}
