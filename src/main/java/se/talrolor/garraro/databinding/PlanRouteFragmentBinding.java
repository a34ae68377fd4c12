/*
 * Declares the typed view and child-binding references for the plan_route_fragment layout, and the
 * static ways to create them. The protected constructor receives every reference already resolved
 * and stores it in a public final field, so callers read views straight from the binding instead
 * of looking them up by id. The inflate overloads build the view tree from the layout, and the
 * bind overloads attach to a tree that already exists. Both kinds go through ViewDataBinding
 * helpers with R.layout.plan_route_fragment, and the overloads without a component supply
 * DataBindingUtil's default component.
 */
package se.talrolor.garraro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import se.talrolor.garraro.R;

/**
 * Abstract: a subclass resolves the views, passes them in, and supplies the change tracking.
 * Fields typed as ...Binding are included layouts with their own bindings; the rest are plain
 * views.
 */
public abstract class PlanRouteFragmentBinding extends ViewDataBinding {
  @NonNull
  public final SwitchSettingBinding avoidFerriesSwitch;

  @NonNull
  public final SwitchSettingBinding avoidHighwaySwitchLandscape;

  @NonNull
  public final SwitchSettingBinding avoidTollsSwitch;

  @NonNull
  public final SwitchSettingBinding avoidUnpavedSwitch;

  @NonNull
  public final RouteSettingsBottomSheetBinding bottomSheet;

  @NonNull
  public final FrameLayout bottomSheetContainer;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final RelativeLayout listContainer;

  @NonNull
  public final RelativeLayout listContainerLandscape;

  @NonNull
  public final CoordinatorLayout planRouteFragment;

  @NonNull
  public final LinearLayout planRouteFragmentLandscape;

  @NonNull
  public final DefaultToolbarBinding planRouteToolbar;

  @NonNull
  public final DefaultToolbarBinding planRouteToolbarLandscape;

  @NonNull
  public final ButtonWithIconBinding previewButtonLandscape;

  @NonNull
  public final RoadTypeSelectorFixedWidthCurvyOnlyBinding roadTypeSettingsContainerLandscape;

  @NonNull
  public final TextView routeTitle;

  @NonNull
  public final LinearLayout routeTitleContainer;

  @NonNull
  public final LinearLayout settingsSideBarLandscape;

  @NonNull
  public final RecyclerView waypointList;

  @NonNull
  public final RecyclerView waypointListLandscape;

  /**
   * _localFieldCount tells the base class how many observable fields the subclass tracks. The
   * remaining arguments are taken by position, so a subclass must pass them in exactly this order
   * for each to reach the right field.
   */
  protected PlanRouteFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SwitchSettingBinding avoidFerriesSwitch, SwitchSettingBinding avoidHighwaySwitchLandscape,
      SwitchSettingBinding avoidTollsSwitch, SwitchSettingBinding avoidUnpavedSwitch,
      RouteSettingsBottomSheetBinding bottomSheet, FrameLayout bottomSheetContainer,
      FrameLayout fragmentContainer, RelativeLayout listContainer,
      RelativeLayout listContainerLandscape, CoordinatorLayout planRouteFragment,
      LinearLayout planRouteFragmentLandscape, DefaultToolbarBinding planRouteToolbar,
      DefaultToolbarBinding planRouteToolbarLandscape, ButtonWithIconBinding previewButtonLandscape,
      RoadTypeSelectorFixedWidthCurvyOnlyBinding roadTypeSettingsContainerLandscape,
      TextView routeTitle, LinearLayout routeTitleContainer, LinearLayout settingsSideBarLandscape,
      RecyclerView waypointList, RecyclerView waypointListLandscape) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avoidFerriesSwitch = avoidFerriesSwitch;
    this.avoidHighwaySwitchLandscape = avoidHighwaySwitchLandscape;
    this.avoidTollsSwitch = avoidTollsSwitch;
    this.avoidUnpavedSwitch = avoidUnpavedSwitch;
    this.bottomSheet = bottomSheet;
    this.bottomSheetContainer = bottomSheetContainer;
    this.fragmentContainer = fragmentContainer;
    this.listContainer = listContainer;
    this.listContainerLandscape = listContainerLandscape;
    this.planRouteFragment = planRouteFragment;
    this.planRouteFragmentLandscape = planRouteFragmentLandscape;
    this.planRouteToolbar = planRouteToolbar;
    this.planRouteToolbarLandscape = planRouteToolbarLandscape;
    this.previewButtonLandscape = previewButtonLandscape;
    this.roadTypeSettingsContainerLandscape = roadTypeSettingsContainerLandscape;
    this.routeTitle = routeTitle;
    this.routeTitleContainer = routeTitleContainer;
    this.settingsSideBarLandscape = settingsSideBarLandscape;
    this.waypointList = waypointList;
    this.waypointListLandscape = waypointListLandscape;
  }

  @NonNull
  public static PlanRouteFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component so that callers need not pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PlanRouteFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the inflated tree is added to root; with false, root only
    // supplies layout parameters.
    return ViewDataBinding.<PlanRouteFragmentBinding>inflateInternal(inflater, R.layout.plan_route_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static PlanRouteFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PlanRouteFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so the root view comes back detached and without
    // parent layout parameters.
    return ViewDataBinding.<PlanRouteFragmentBinding>inflateInternal(inflater, R.layout.plan_route_fragment, null, false, component);
  }

  public static PlanRouteFragmentBinding bind(@NonNull View view) {
    // Attaches to a view that has already been inflated, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PlanRouteFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // Gets the binding for a view inflated from plan_route_fragment and casts it to this type.
    return (PlanRouteFragmentBinding)bind(component, view, R.layout.plan_route_fragment);
  }
}
