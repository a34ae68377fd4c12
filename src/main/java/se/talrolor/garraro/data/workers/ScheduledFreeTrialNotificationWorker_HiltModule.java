/*
 * Registers the free-trial notification worker's assisted factory in the string-keyed map of
 * worker factories that Hilt's worker factory searches by worker class name.
 */
package se.talrolor.garraro.data.workers;

import androidx.hilt.work.WorkerAssistedFactory;
import androidx.work.ListenableWorker;

import dagger.Binds;
import dagger.multibindings.IntoMap;
import dagger.multibindings.StringKey;

@dagger.Module
public interface ScheduledFreeTrialNotificationWorker_HiltModule {
  @Binds
  @IntoMap
  @StringKey("se.talrolor.garraro.data.workers.ScheduledFreeTrialNotificationWorker")
  WorkerAssistedFactory<? extends ListenableWorker> bind(ScheduledFreeTrialNotificationWorker_AssistedFactory factory);
}
