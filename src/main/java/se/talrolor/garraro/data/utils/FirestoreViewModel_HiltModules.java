/*
 * Registers FirestoreViewModel with Hilt. BindsModule puts it into a ViewModel map under its fully
 * qualified class name, and KeyModule adds that same name to a set of strings, so both entries
 * must use identical text.
 */
package se.talrolor.garraro.data.utils;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class FirestoreViewModel_HiltModules {
  private FirestoreViewModel_HiltModules() {}

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {}

    @Binds
    @IntoMap
    @StringKey("se.talrolor.garraro.data.utils.FirestoreViewModel")
    public abstract ViewModel binds(FirestoreViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {}

    @Provides
    @IntoSet
    public static String provide() {
      return "se.talrolor.garraro.data.utils.FirestoreViewModel";
    }
  }
}
