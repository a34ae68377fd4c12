/*
 * Describes the road_type_selector layout: four ImageView toggles inside a LinearLayout container,
 * plus one bindable RoadType variable that decides which toggle looks selected. Callers get an
 * instance through inflate, which builds the views from the layout resource, or through bind,
 * which wraps an existing tree. Overloads without a component use DataBindingUtil's default
 * component. setRoadType is left to the concrete binding, which stores the value, marks it dirty
 * and schedules a rebind. getRoadType only reads the stored field.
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

public abstract class RoadTypeSelectorBinding extends ViewDataBinding {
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
   * Written by setRoadType in the concrete binding and read during its binding pass; null is
   * accepted and shows every toggle with its default look.
   */
  @Bindable
  protected RoadType mRoadType;

  /**
   * Toggles arrive in field order; the concrete binding maps its array slots onto this order.
   */
  protected RoadTypeSelectorBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView avoidToggle, ImageView curvyToggle, ImageView fastToggle,
      LinearLayout roadTypeSettingsContainer, ImageView twistyToggle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avoidToggle = avoidToggle;
    this.curvyToggle = curvyToggle;
    this.fastToggle = fastToggle;
    this.roadTypeSettingsContainer = roadTypeSettingsContainer;
    this.twistyToggle = twistyToggle;
  }

  /**
   * Implementations store the value in mRoadType and trigger a rebind; setVariable with the
   * roadType id routes here.
   */
  public abstract void setRoadType(@Nullable RoadType roadType);

  @Nullable
  public RoadType getRoadType() {
    // Returns the last value passed to setRoadType, or null before any call.
    return mRoadType;
  }

  @NonNull
  public static RoadTypeSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the selector to root; false uses root only for layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RoadTypeSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<RoadTypeSelectorBinding>inflateInternal(inflater, R.layout.road_type_selector, root, attachToRoot, component);
  }

  @NonNull
  public static RoadTypeSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RoadTypeSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<RoadTypeSelectorBinding>inflateInternal(inflater, R.layout.road_type_selector, null, false, component);
  }

  public static RoadTypeSelectorBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RoadTypeSelectorBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of road_type_selector; the cast narrows the binding that the base
    // bind resolves for that layout id.
    return (RoadTypeSelectorBinding)bind(component, view, R.layout.road_type_selector);
  }
}
