/*
 * Binding for the share_bottom_sheet layout, whose only referenced view is a ComposeView, the host
 * for Jetpack Compose content inside a view hierarchy. The inflate and bind overloads pass this
 * layout id to ViewDataBinding, and those without a component use DataBindingUtil's default. The
 * concrete subclass supplies the ComposeView through the protected constructor.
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

public abstract class ShareBottomSheetBinding extends ViewDataBinding {
  @NonNull
  public final ComposeView composeView;

  /**
   * Called by the concrete subclass once it has found the ComposeView; _localFieldCount tells the
   * base class how many observables it tracks.
   */
  protected ShareBottomSheetBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ComposeView composeView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.composeView = composeView;
  }

  @NonNull
  public static ShareBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component. root supplies layout params and, when attachToRoot is true, the
    // parent the view is added to.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ShareBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id decides which concrete binding inflateInternal builds.
    return ViewDataBinding.<ShareBottomSheetBinding>inflateInternal(inflater, R.layout.share_bottom_sheet, root, attachToRoot, component);
  }

  @NonNull
  public static ShareBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ShareBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null root and false attach return an unattached view tree.
    return ViewDataBinding.<ShareBottomSheetBinding>inflateInternal(inflater, R.layout.share_bottom_sheet, null, false, component);
  }

  public static ShareBottomSheetBinding bind(@NonNull View view) {
    // Wraps an existing view using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ShareBottomSheetBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from share_bottom_sheet, since the base bind chooses
    // the binding by this layout id.
    return (ShareBottomSheetBinding)bind(component, view, R.layout.share_bottom_sheet);
  }
}
