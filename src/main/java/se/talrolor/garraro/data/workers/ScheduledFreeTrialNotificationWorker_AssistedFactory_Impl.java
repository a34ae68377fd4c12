/*
 * Implements the free-trial notification assisted factory by forwarding each create call's Context
 * and WorkerParameters to ScheduledFreeTrialNotificationWorker_Factory, which adds the
 * SharedPrefManager from its provider.
 */
package se.talrolor.garraro.data.workers;

import android.content.Context;

import androidx.work.WorkerParameters;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class ScheduledFreeTrialNotificationWorker_AssistedFactory_Impl implements ScheduledFreeTrialNotificationWorker_AssistedFactory {
  private final ScheduledFreeTrialNotificationWorker_Factory delegateFactory;

  ScheduledFreeTrialNotificationWorker_AssistedFactory_Impl(
      ScheduledFreeTrialNotificationWorker_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public ScheduledFreeTrialNotificationWorker create(Context context, WorkerParameters parameters) {
    // Each call builds a new worker instance; nothing is cached in this class beyond the delegate.
    return delegateFactory.get(context, parameters);
  }

  public static Provider<ScheduledFreeTrialNotificationWorker_AssistedFactory> create(
      ScheduledFreeTrialNotificationWorker_Factory delegateFactory) {
    // InstanceFactory wraps this single implementation object, so every get on the returned
    // Provider yields the same factory.
    return InstanceFactory.create(new ScheduledFreeTrialNotificationWorker_AssistedFactory_Impl(delegateFactory));
  }
}
