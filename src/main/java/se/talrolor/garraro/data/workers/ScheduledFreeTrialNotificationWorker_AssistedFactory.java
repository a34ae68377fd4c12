/*
 * Declares the assisted factory type that Hilt uses to build a
 * ScheduledFreeTrialNotificationWorker from a Context and WorkerParameters.
 */
package se.talrolor.garraro.data.workers;

import androidx.hilt.work.WorkerAssistedFactory;

import dagger.assisted.AssistedFactory;

@AssistedFactory
public interface ScheduledFreeTrialNotificationWorker_AssistedFactory extends WorkerAssistedFactory<ScheduledFreeTrialNotificationWorker> {
}
