/*
 * Registers AlarmViewModel twice under its fully qualified name. BindsModule maps that string to
 * the view model as a ViewModel, and KeyModule adds the same string to a set. If one literal is
 * changed without the other, the two entries no longer match.
 */
package se.talrolor.garraro.ui.alarm;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class AlarmViewModel_HiltModules {
  private AlarmViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("se.talrolor.garraro.ui.alarm.AlarmViewModel")
    public abstract ViewModel binds(AlarmViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "se.talrolor.garraro.ui.alarm.AlarmViewModel";
    }
  }
}
