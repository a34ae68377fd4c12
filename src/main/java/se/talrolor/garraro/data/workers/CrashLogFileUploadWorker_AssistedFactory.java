/*
 * Declares the assisted factory type that Hilt's worker factory uses to build a
 * CrashLogFileUploadWorker from a Context and WorkerParameters.
 */
package se.talrolor.garraro.data.workers;

import androidx.hilt.work.WorkerAssistedFactory;

import dagger.assisted.AssistedFactory;

@AssistedFactory
public interface CrashLogFileUploadWorker_AssistedFactory extends WorkerAssistedFactory<CrashLogFileUploadWorker> {
}
