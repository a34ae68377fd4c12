/*
 * Declares the typed binding for the road_type_selector_fixed_width_curvy_only layout. It exposes
 * three FrameLayout toggles and their LinearLayout container as final fields, and holds the
 * bindable roadType that drives them. Every static inflate and bind overload ends in
 * ViewDataBinding.inflateInternal or bind with this layout id. The shorter overloads pass
 * DataBindingUtil.getDefaultComponent() as the component. setRoadType is abstract, so the subclass
 * decides how a new value reaches the views.
 */
package se.talrolor.garraro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import se.talrolor.garraro.R;
import se.talrolor.garraro.data.enums.RoadType;

public abstract class RoadTypeSelectorFixedWidthCurvyOnlyBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout avoidToggle;

  @NonNull
  public final FrameLayout curvyToggle;

  @NonNull
  public final FrameLayout fastToggle;

  @NonNull
  public final LinearLayout roadTypeSettingsContainer;

  @Bindable
  protected RoadType mRoadType;

  protected RoadTypeSelectorFixedWidthCurvyOnlyBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout avoidToggle, FrameLayout curvyToggle,
      FrameLayout fastToggle, LinearLayout roadTypeSettingsContainer) {
    // _localFieldCount is how many observable objects the binding watches. The views arrive
    // already located, so this constructor only stores them.
    super(_bindingComponent, _root, _localFieldCount);
    this.avoidToggle = avoidToggle;
    this.curvyToggle = curvyToggle;
    this.fastToggle = fastToggle;
    this.roadTypeSettingsContainer = roadTypeSettingsContainer;
  }

  public abstract void setRoadType(@Nullable RoadType roadType);

  @Nullable
  public RoadType getRoadType() {
    return mRoadType;
  }

  @NonNull
  public static RoadTypeSelectorFixedWidthCurvyOnlyBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @NonNull
  @Deprecated
  public static RoadTypeSelectorFixedWidthCurvyOnlyBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // attachToRoot decides whether the inflated view is added to root. With a null root nothing is
    // attached.
    return ViewDataBinding.<RoadTypeSelectorFixedWidthCurvyOnlyBinding>inflateInternal(inflater, R.layout.road_type_selector_fixed_width_curvy_only, root, attachToRoot, component);
  }

  @NonNull
  public static RoadTypeSelectorFixedWidthCurvyOnlyBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated use {@link #inflate(LayoutInflater)}
   */
  @NonNull
  @Deprecated
  public static RoadTypeSelectorFixedWidthCurvyOnlyBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and never attaches, so the root element's layout params are not
    // resolved against a parent.
    return ViewDataBinding.<RoadTypeSelectorFixedWidthCurvyOnlyBinding>inflateInternal(inflater, R.layout.road_type_selector_fixed_width_curvy_only, null, false, component);
  }

  @NonNull
  public static RoadTypeSelectorFixedWidthCurvyOnlyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated use {@link #bind(View)}
   */
  @Deprecated
  public static RoadTypeSelectorFixedWidthCurvyOnlyBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Creates the binding for a view already inflated from this layout, and casts it to this type.
    return (RoadTypeSelectorFixedWidthCurvyOnlyBinding)bind(component, view, R.layout.road_type_selector_fixed_width_curvy_only);
  }
}
