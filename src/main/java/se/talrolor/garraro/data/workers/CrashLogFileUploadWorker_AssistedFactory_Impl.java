/*
 * Implements the crash-log assisted factory by handing each create call's Context and
 * WorkerParameters to CrashLogFileUploadWorker_Factory, which adds the SharedPrefManager from its
 * provider.
 */
package se.talrolor.garraro.data.workers;

import android.content.Context;

import androidx.work.WorkerParameters;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class CrashLogFileUploadWorker_AssistedFactory_Impl implements CrashLogFileUploadWorker_AssistedFactory {
  private final CrashLogFileUploadWorker_Factory delegateFactory;

  CrashLogFileUploadWorker_AssistedFactory_Impl(CrashLogFileUploadWorker_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public CrashLogFileUploadWorker create(Context context, WorkerParameters parameters) {
    // Each call builds a new worker; only the injected dependency comes through the delegate's
    // provider.
    return delegateFactory.get(context, parameters);
  }

  public static Provider<CrashLogFileUploadWorker_AssistedFactory> create(
      CrashLogFileUploadWorker_Factory delegateFactory) {
    // InstanceFactory wraps this single implementation object, so every get on the returned
    // Provider yields that same factory.
    return InstanceFactory.create(new CrashLogFileUploadWorker_AssistedFactory_Impl(delegateFactory));
  }
}
