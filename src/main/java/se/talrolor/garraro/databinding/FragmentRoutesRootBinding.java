/*
 * Declares the binding type for fragment_routes_root, whose only exposed view is the FrameLayout
 * mapView. The static factories inflate that layout or bind to an existing root. The short
 * overloads forward DataBindingUtil's default component to the deprecated ones.
 */
package se.talrolor.garraro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import se.talrolor.garraro.R;

public abstract class FragmentRoutesRootBinding extends ViewDataBinding {
  /**
   * The concrete binding passes its root here, so mapView is the same view that getRoot() returns.
   */
  @NonNull
  public final FrameLayout mapView;

  protected FragmentRoutesRootBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout mapView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mapView = mapView;
  }

  @NonNull
  public static FragmentRoutesRootBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRoutesRootBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only contributes layout parameters to the inflated view.
    return ViewDataBinding.<FragmentRoutesRootBinding>inflateInternal(inflater, R.layout.fragment_routes_root, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentRoutesRootBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRoutesRootBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent, so the view is detached and has no parent layout parameters.
    return ViewDataBinding.<FragmentRoutesRootBinding>inflateInternal(inflater, R.layout.fragment_routes_root, null, false, component);
  }

  @NonNull
  public static FragmentRoutesRootBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRoutesRootBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated as the root of fragment_routes_root.
    return (FragmentRoutesRootBinding)bind(component, view, R.layout.fragment_routes_root);
  }
}
