/*
 * Registers PermissionFlowViewModel with Hilt. BindsModule maps the class name to the view model
 * in a ViewModel map. KeyModule adds that class name to a set of strings.
 */
package se.talrolor.garraro.ui.permission;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class PermissionFlowViewModel_HiltModules {
  private PermissionFlowViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The map key is the fully qualified class name and must stay identical to the string
     * KeyModule.provide() returns.
     */
    @Binds
    @IntoMap
    @StringKey("se.talrolor.garraro.ui.permission.PermissionFlowViewModel")
    public abstract ViewModel binds(PermissionFlowViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "se.talrolor.garraro.ui.permission.PermissionFlowViewModel";
    }
  }
}
