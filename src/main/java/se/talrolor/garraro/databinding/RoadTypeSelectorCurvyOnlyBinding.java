/*
 * Declares the typed handle for the road_type_selector_curvy_only layout: three FrameLayout
 * toggles inside a LinearLayout container, plus the currently selected RoadType. Callers get an
 * instance from inflate, which builds the layout's views and the binding together, or from bind,
 * which wraps views already inflated from that layout. The subclass implements setRoadType and
 * performs the view updates. The non-deprecated overloads forward to the deprecated ones with
 * DataBindingUtil's default component, so every path ends in inflateInternal or the library bind
 * with the same layout id.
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

public abstract class RoadTypeSelectorCurvyOnlyBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout avoidToggle;

  @NonNull
  public final FrameLayout curvyToggle;

  @NonNull
  public final FrameLayout fastToggle;

  @NonNull
  public final LinearLayout roadTypeSettingsContainer;

  /**
   * Holds the last value passed to setRoadType and is what getRoadType returns; it starts as null.
   */
  @Bindable
  protected RoadType mRoadType;

  /**
   * Receives views already located in the inflated tree; the subclass passes 0 for
   * _localFieldCount because it watches no observable fields.
   */
  protected RoadTypeSelectorCurvyOnlyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout avoidToggle, FrameLayout curvyToggle, FrameLayout fastToggle,
      LinearLayout roadTypeSettingsContainer) {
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
  public static RoadTypeSelectorCurvyOnlyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters, and the caller must add the
    // returned root view to a parent itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @Deprecated
  @NonNull
  public static RoadTypeSelectorCurvyOnlyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (RoadTypeSelectorCurvyOnlyBinding)ViewDataBinding.inflateInternal(inflater, R.layout.road_type_selector_curvy_only, root, attachToRoot, component);
  }

  @NonNull
  public static RoadTypeSelectorCurvyOnlyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater)}
   */
  @Deprecated
  @NonNull
  public static RoadTypeSelectorCurvyOnlyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root view comes back unattached and without parent layout
    // parameters.
    return (RoadTypeSelectorCurvyOnlyBinding)ViewDataBinding.inflateInternal(inflater, R.layout.road_type_selector_curvy_only, null, false, component);
  }

  public static RoadTypeSelectorCurvyOnlyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #bind(View)}
   */
  @Deprecated
  public static RoadTypeSelectorCurvyOnlyBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view is expected to be the root of road_type_selector_curvy_only, because the layout id
    // decides which binding class is built.
    return (RoadTypeSelectorCurvyOnlyBinding)bind(component, view, R.layout.road_type_selector_curvy_only);
  }
}
