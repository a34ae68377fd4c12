/*
 * Creates FileLoggingManager objects for Dagger from a single Android Context. get reads the
 * context provider when called and builds a new manager through newInstance, so each call returns
 * a separate instance.
 */
package se.talrolor.garraro.data.managers;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FileLoggingManager_Factory implements Factory<FileLoggingManager> {
  private final Provider<Context> contextProvider;

  public FileLoggingManager_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public FileLoggingManager get() {
    return newInstance(contextProvider.get());
  }

  public static FileLoggingManager_Factory create(Provider<Context> contextProvider) {
    return new FileLoggingManager_Factory(contextProvider);
  }

  public static FileLoggingManager newInstance(Context context) {
    return new FileLoggingManager(context);
  }
}
