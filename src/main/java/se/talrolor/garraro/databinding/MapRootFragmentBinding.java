/*
 * Gives typed access to the views of the map_root_fragment layout: its outer LinearLayout and a
 * FrameLayout that holds the map view. Callers either inflate the layout or attach to a view
 * already inflated from it. Both paths end in ViewDataBinding.inflateInternal or bind with
 * R.layout.map_root_fragment, and the shorter overloads only add DataBindingUtil's default
 * component.
 */
package se.talrolor.garraro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import se.talrolor.garraro.R;

public abstract class MapRootFragmentBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout mainContainer;

  @NonNull
  public final FrameLayout mapView;

  /**
   * The views arrive already resolved from the inflated hierarchy and are stored once, so both
   * fields stay fixed for the life of the binding.
   */
  protected MapRootFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout mainContainer, FrameLayout mapView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mainContainer = mainContainer;
    this.mapView = mapView;
  }

  @NonNull
  public static MapRootFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MapRootFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the new hierarchy is added to root; with false, root only supplies
    // layout parameters and may be null.
    return ViewDataBinding.<MapRootFragmentBinding>inflateInternal(inflater, R.layout.map_root_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static MapRootFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MapRootFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<MapRootFragmentBinding>inflateInternal(inflater, R.layout.map_root_fragment, null, false, component);
  }

  public static MapRootFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MapRootFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    return (MapRootFragmentBinding)bind(component, view, R.layout.map_root_fragment);
  }
}
