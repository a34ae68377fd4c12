/*
 * Declares the typed handle for the road_type_selector_fixed_width layout: four ImageView toggles
 * for the curvy, fast, avoid-highway and twisty choices inside a LinearLayout container, plus the
 * selected RoadType. inflate creates the views together with the binding, and bind wraps views
 * already inflated from that layout. Both funnel through the deprecated overloads with
 * DataBindingUtil's default component. The subclass implements setRoadType and redraws the
 * toggles.
 */
package se.talrolor.garraro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import se.talrolor.garraro.R;
import se.talrolor.garraro.data.enums.RoadType;

public abstract class RoadTypeSelectorFixedWidthBinding extends ViewDataBinding {
  @NonNull
  public final ImageView avoidToggle;

  @NonNull
  public final ImageView curvyToggle;

  @NonNull
  public final ImageView fastToggle;

  @NonNull
  public final LinearLayout roadTypeSettingsContainer;

  @NonNull
  public final ImageView twistyToggle;

  /**
   * Holds the last value passed to setRoadType and is returned by getRoadType; it starts as null.
   */
  @Bindable
  protected RoadType mRoadType;

  /**
   * The toggles arrive as found in the inflated tree; the subclass passes 0 for _localFieldCount
   * because it observes no fields.
   */
  protected RoadTypeSelectorFixedWidthBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView avoidToggle, ImageView curvyToggle, ImageView fastToggle,
      LinearLayout roadTypeSettingsContainer, ImageView twistyToggle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avoidToggle = avoidToggle;
    this.curvyToggle = curvyToggle;
    this.fastToggle = fastToggle;
    this.roadTypeSettingsContainer = roadTypeSettingsContainer;
    this.twistyToggle = twistyToggle;
  }

  public abstract void setRoadType(@Nullable RoadType roadType);

  @Nullable
  public RoadType getRoadType() {
    return mRoadType;
  }

  @NonNull
  public static RoadTypeSelectorFixedWidthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only lends layout parameters, and the caller must add the
    // returned root view to a parent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @Deprecated
  @NonNull
  public static RoadTypeSelectorFixedWidthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (RoadTypeSelectorFixedWidthBinding)ViewDataBinding.inflateInternal(inflater, R.layout.road_type_selector_fixed_width, root, attachToRoot, component);
  }

  @NonNull
  public static RoadTypeSelectorFixedWidthBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater)}
   */
  @Deprecated
  @NonNull
  public static RoadTypeSelectorFixedWidthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root view is returned unattached and without parent layout
    // parameters.
    return (RoadTypeSelectorFixedWidthBinding)ViewDataBinding.inflateInternal(inflater, R.layout.road_type_selector_fixed_width, null, false, component);
  }

  public static RoadTypeSelectorFixedWidthBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #bind(View)}
   */
  @Deprecated
  public static RoadTypeSelectorFixedWidthBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view is expected to be the root of road_type_selector_fixed_width, because the layout id
    // picks which binding class is built.
    return (RoadTypeSelectorFixedWidthBinding)bind(component, view, R.layout.road_type_selector_fixed_width);
  }
}
