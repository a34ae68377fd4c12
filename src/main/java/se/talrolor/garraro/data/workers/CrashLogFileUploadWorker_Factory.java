/*
 * Builds CrashLogFileUploadWorker instances by pairing the caller's Context and WorkerParameters
 * with a SharedPrefManager fetched from a provider at build time. The assisted factory calls get,
 * and get routes through newInstance, which holds the only constructor call.
 */
package se.talrolor.garraro.data.workers;

import android.content.Context;

import androidx.work.WorkerParameters;

import javax.inject.Provider;

import se.talrolor.garraro.data.managers.SharedPrefManager;

public final class CrashLogFileUploadWorker_Factory {
  private final Provider<SharedPrefManager> sharedPrefManagerProvider;

  public CrashLogFileUploadWorker_Factory(Provider<SharedPrefManager> sharedPrefManagerProvider) {
    this.sharedPrefManagerProvider = sharedPrefManagerProvider;
  }

  public CrashLogFileUploadWorker get(Context context, WorkerParameters params) {
    // The provider is queried on every get, so whether workers share one SharedPrefManager depends
    // on how that binding is scoped.
    return newInstance(context, params, sharedPrefManagerProvider.get());
  }

  public static CrashLogFileUploadWorker_Factory create(
      Provider<SharedPrefManager> sharedPrefManagerProvider) {
    return new CrashLogFileUploadWorker_Factory(sharedPrefManagerProvider);
  }

  /**
   * Constructs the worker directly from an already resolved SharedPrefManager, bypassing any
   * provider.
   */
  public static CrashLogFileUploadWorker newInstance(Context context, WorkerParameters params,
      SharedPrefManager sharedPrefManager) {
    return new CrashLogFileUploadWorker(context, params, sharedPrefManager);
  }
}
