/*
 * Binds the road_type_selector_landscape_curvy_only layout to a road type and an icons-only flag.
 * It holds fixed references to the three toggle frames and their container, plus the two values
 * the layout reads. The setters are abstract, so an implementing class decides how a new value
 * reaches the views. Every static factory ends in ViewDataBinding.inflateInternal or bind with
 * this one layout id. Variants without a component argument pass
 * DataBindingUtil.getDefaultComponent().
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

/**
 * Only stores the view references and the two protected values; the implementing class writes
 * those values in setRoadType and setIconsOnly and decides when views are refreshed.
 */
public abstract class RoadTypeSelectorLandscapeCurvyOnlyBinding extends ViewDataBinding {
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

  @Bindable
  protected Boolean mIconsOnly;

  /**
   * The views arrive already resolved from the inflated hierarchy, and the final fields keep them
   * fixed for this binding's lifetime; _localFieldCount goes to ViewDataBinding unchanged.
   */
  protected RoadTypeSelectorLandscapeCurvyOnlyBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout avoidToggle, FrameLayout curvyToggle,
      FrameLayout fastToggle, LinearLayout roadTypeSettingsContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avoidToggle = avoidToggle;
    this.curvyToggle = curvyToggle;
    this.fastToggle = fastToggle;
    this.roadTypeSettingsContainer = roadTypeSettingsContainer;
  }

  public abstract void setRoadType(@Nullable RoadType roadType);

  @Nullable
  public RoadType getRoadType() {
    // Returns the last value a setter stored, or null if no setter has run yet.
    return mRoadType;
  }

  public abstract void setIconsOnly(@Nullable Boolean iconsOnly);

  @Nullable
  public Boolean getIconsOnly() {
    // Null rather than false until set; the binding pass unboxes null as false, so the texts stay
    // visible.
    return mIconsOnly;
  }

  @NonNull
  public static RoadTypeSelectorLandscapeCurvyOnlyBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Resolves the default component at call time, which is null unless one was installed through
    // DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static RoadTypeSelectorLandscapeCurvyOnlyBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // All inflate paths end here with this layout id; with attachToRoot true the new views are
    // added to root, and with false root only provides layout parameters.
    return ViewDataBinding.<RoadTypeSelectorLandscapeCurvyOnlyBinding>inflateInternal(inflater, R.layout.road_type_selector_landscape_curvy_only, root, attachToRoot, component);
  }

  @NonNull
  public static RoadTypeSelectorLandscapeCurvyOnlyBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static RoadTypeSelectorLandscapeCurvyOnlyBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes no parent and false, so the returned root view has no parent and the caller must add
    // it to a hierarchy.
    return ViewDataBinding.<RoadTypeSelectorLandscapeCurvyOnlyBinding>inflateInternal(inflater, R.layout.road_type_selector_landscape_curvy_only, null, false, component);
  }

  @NonNull
  public static RoadTypeSelectorLandscapeCurvyOnlyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static RoadTypeSelectorLandscapeCurvyOnlyBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes view is the root of a road_type_selector_landscape_curvy_only hierarchy, so
    // that the binding returned for that layout id has this type.
    return (RoadTypeSelectorLandscapeCurvyOnlyBinding)bind(component, view, R.layout.road_type_selector_landscape_curvy_only);
  }
}
