/*
 * Builds ScheduledFreeTrialNotificationWorker instances by combining the caller's Context and
 * WorkerParameters with a SharedPrefManager taken from a provider at build time. The assisted
 * factory calls get, which routes through newInstance.
 */
package se.talrolor.garraro.data.workers;

import android.content.Context;

import androidx.work.WorkerParameters;

import javax.inject.Provider;

import se.talrolor.garraro.data.managers.SharedPrefManager;

public final class ScheduledFreeTrialNotificationWorker_Factory {
  private final Provider<SharedPrefManager> sharedPrefManagerProvider;

  public ScheduledFreeTrialNotificationWorker_Factory(
      Provider<SharedPrefManager> sharedPrefManagerProvider) {
    this.sharedPrefManagerProvider = sharedPrefManagerProvider;
  }

  public ScheduledFreeTrialNotificationWorker get(Context context, WorkerParameters params) {
    // The provider is asked again on every get, so whether workers share one SharedPrefManager
    // depends on how that binding is scoped.
    return newInstance(context, params, sharedPrefManagerProvider.get());
  }

  public static ScheduledFreeTrialNotificationWorker_Factory create(
      Provider<SharedPrefManager> sharedPrefManagerProvider) {
    return new ScheduledFreeTrialNotificationWorker_Factory(sharedPrefManagerProvider);
  }

  /**
   * Constructs the worker straight from a resolved SharedPrefManager, bypassing any provider.
   */
  public static ScheduledFreeTrialNotificationWorker newInstance(Context context,
      WorkerParameters params, SharedPrefManager sharedPrefManager) {
    return new ScheduledFreeTrialNotificationWorker(context, params, sharedPrefManager);
  }
}
