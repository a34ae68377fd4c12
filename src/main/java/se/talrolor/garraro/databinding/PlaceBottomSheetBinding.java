/*
 * Binding holder for the place_bottom_sheet layout. Its one exposed view is a ComposeView, the
 * Jetpack Compose host view, whose content comes from code rather than from binding expressions.
 * The static inflate and bind factories resolve the concrete subclass through ViewDataBinding with
 * R.layout.place_bottom_sheet. The overloads that lack a component use DataBindingUtil's default.
 */
package se.talrolor.garraro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import se.talrolor.garraro.R;

public abstract class PlaceBottomSheetBinding extends ViewDataBinding {
  /**
   * Root view of the layout; the subclass fills this field from slot 0 of its mapped array.
   */
  @NonNull
  public final ComposeView composeView;

  protected PlaceBottomSheetBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ComposeView composeView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.composeView = composeView;
  }

  @NonNull
  public static PlaceBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PlaceBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated tree is added to root.
    return ViewDataBinding.<PlaceBottomSheetBinding>inflateInternal(inflater, R.layout.place_bottom_sheet, root, attachToRoot, component);
  }

  @NonNull
  public static PlaceBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PlaceBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Detached inflation, so the caller must attach the returned root.
    return ViewDataBinding.<PlaceBottomSheetBinding>inflateInternal(inflater, R.layout.place_bottom_sheet, null, false, component);
  }

  public static PlaceBottomSheetBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PlaceBottomSheetBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from place_bottom_sheet.
    return (PlaceBottomSheetBinding)bind(component, view, R.layout.place_bottom_sheet);
  }
}
