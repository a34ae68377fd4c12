/*
 * Connects SelectHazardBottomSheetViewModel to Hilt's view model lookup. KeyModule adds the
 * class's fully qualified name to a string set. BindsModule binds the view model, typed as
 * ViewModel, into a map under that same name. The two literals have to stay identical, and both
 * must change if the class is renamed or moved.
 */
package se.talrolor.garraro.ui.hazards;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

/**
 * Hilt adapted Dagger module that generates bindings for the {@link SelectHazardBottomSheetViewModel}.
 */
public final class SelectHazardBottomSheetViewModel_HiltModules {
  private SelectHazardBottomSheetViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "se.talrolor.garraro.ui.hazards.SelectHazardBottomSheetViewModel";
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("se.talrolor.garraro.ui.hazards.SelectHazardBottomSheetViewModel")
    public abstract ViewModel binds(SelectHazardBottomSheetViewModel vm);
  }
}
