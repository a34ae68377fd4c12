/*
 * Dagger Factory for the key string from KeyModule.provide(); get() routes through the static
 * provide(), which throws through checkNotNullFromProvides if that method returns null.
 */
package se.talrolor.garraro.ui.map;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class SegmentBottomSheetViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static SegmentBottomSheetViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(SegmentBottomSheetViewModel_HiltModules.KeyModule.provide());
  }

  // Holder idiom: the JVM builds INSTANCE once, when create() first touches this class, with no
  // explicit locking.
  private static final class InstanceHolder {
    private static final SegmentBottomSheetViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SegmentBottomSheetViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
