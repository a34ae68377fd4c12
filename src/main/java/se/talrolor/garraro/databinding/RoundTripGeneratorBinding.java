/*
 * Binds the round_trip_generator layout to a RoundTripGeneratorViewModel. It gives callers final
 * references to the layout's sliders, toolbars, arrows, waypoint views and containers, many of
 * them in pairs where one name carries a Landscape suffix. Several members are binding objects
 * rather than views, so the views inside them are reached through those objects' own fields.
 * setViewModel is abstract and writes the single bindable field that getViewModel returns. The
 * static inflate and bind factories all resolve to this one layout id, using the default component
 * when none is given.
 */
package se.talrolor.garraro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import se.talrolor.garraro.R;
import se.talrolor.garraro.ui.roundtrip.RoundTripGeneratorViewModel;

/**
 * Declares no logic of its own beyond storing references; refreshing the views when the view model
 * changes is left to whatever class implements setViewModel.
 */
public abstract class RoundTripGeneratorBinding extends ViewDataBinding {
  /**
   * These three switch members are typed as bindings, not views, so a caller reaches a switch's
   * view or sets its values through the member's own fields.
   */
  @NonNull
  public final SwitchSettingBinding avoidFerriesSwitch;

  @NonNull
  public final SwitchSettingBinding avoidTollsSwitch;

  @NonNull
  public final SwitchSettingBinding avoidUnpavedSwitch;

  /**
   * Held as a binding object inside the container frame declared next, so its contents are reached
   * through this member rather than by view lookups.
   */
  @NonNull
  public final RouteSettingsBottomSheetBinding bottomSheet;

  @NonNull
  public final FrameLayout bottomSheetContainer;

  @NonNull
  public final ImageView directionArrow;

  @NonNull
  public final ImageView directionArrowLandscape;

  @NonNull
  public final DirectionSelectorBinding directionSelector;

  @NonNull
  public final DirectionSelectorBinding directionSelectorLandscape;

  /**
   * The two sliders are separate SeekBar instances, so a listener or progress value set on one
   * does not reach the other.
   */
  @NonNull
  public final SeekBar distanceSlider;

  @NonNull
  public final SeekBar distanceSliderLandscape;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final ButtonWithIconBinding generateButtonLandscape;

  @NonNull
  public final LinearLayout listContainerLandscape;

  @NonNull
  public final CoordinatorLayout roundTripFragment;

  @NonNull
  public final LinearLayout roundTripFragmentLandscape;

  @NonNull
  public final DefaultToolbarBinding roundTripToolbar;

  @NonNull
  public final DefaultToolbarBinding roundTripToolbarLandscape;

  @NonNull
  public final LinearLayout settingsSideBarLandscape;

  @NonNull
  public final ConstraintLayout waypointContainer;

  @NonNull
  public final ConstraintLayout waypointContainerLandscape;

  @NonNull
  public final FrameLayout waypointIconContainer;

  @NonNull
  public final FrameLayout waypointIconContainerLandscape;

  @NonNull
  public final TextView waypointTitle;

  @NonNull
  public final TextView waypointTitleLandscape;

  /**
   * The only bindable value here; protected so that an implementing setter can assign it before
   * requesting a rebind.
   */
  @Bindable
  protected RoundTripGeneratorViewModel mViewModel;

  /**
   * Every reference arrives already resolved and is stored once in a final field; _localFieldCount
   * goes to ViewDataBinding unchanged.
   */
  protected RoundTripGeneratorBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SwitchSettingBinding avoidFerriesSwitch, SwitchSettingBinding avoidTollsSwitch,
      SwitchSettingBinding avoidUnpavedSwitch, RouteSettingsBottomSheetBinding bottomSheet,
      FrameLayout bottomSheetContainer, ImageView directionArrow,
      ImageView directionArrowLandscape, DirectionSelectorBinding directionSelector,
      DirectionSelectorBinding directionSelectorLandscape, SeekBar distanceSlider,
      SeekBar distanceSliderLandscape, FrameLayout fragmentContainer,
      ButtonWithIconBinding generateButtonLandscape, LinearLayout listContainerLandscape,
      CoordinatorLayout roundTripFragment, LinearLayout roundTripFragmentLandscape,
      DefaultToolbarBinding roundTripToolbar, DefaultToolbarBinding roundTripToolbarLandscape,
      LinearLayout settingsSideBarLandscape, ConstraintLayout waypointContainer,
      ConstraintLayout waypointContainerLandscape, FrameLayout waypointIconContainer,
      FrameLayout waypointIconContainerLandscape, TextView waypointTitle,
      TextView waypointTitleLandscape) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avoidFerriesSwitch = avoidFerriesSwitch;
    this.avoidTollsSwitch = avoidTollsSwitch;
    this.avoidUnpavedSwitch = avoidUnpavedSwitch;
    this.bottomSheet = bottomSheet;
    this.bottomSheetContainer = bottomSheetContainer;
    this.directionArrow = directionArrow;
    this.directionArrowLandscape = directionArrowLandscape;
    this.directionSelector = directionSelector;
    this.directionSelectorLandscape = directionSelectorLandscape;
    this.distanceSlider = distanceSlider;
    this.distanceSliderLandscape = distanceSliderLandscape;
    this.fragmentContainer = fragmentContainer;
    this.generateButtonLandscape = generateButtonLandscape;
    this.listContainerLandscape = listContainerLandscape;
    this.roundTripFragment = roundTripFragment;
    this.roundTripFragmentLandscape = roundTripFragmentLandscape;
    this.roundTripToolbar = roundTripToolbar;
    this.roundTripToolbarLandscape = roundTripToolbarLandscape;
    this.settingsSideBarLandscape = settingsSideBarLandscape;
    this.waypointContainer = waypointContainer;
    this.waypointContainerLandscape = waypointContainerLandscape;
    this.waypointIconContainer = waypointIconContainer;
    this.waypointIconContainerLandscape = waypointIconContainerLandscape;
    this.waypointTitle = waypointTitle;
    this.waypointTitleLandscape = waypointTitleLandscape;
  }

  /**
   * Abstract, so how a new view model reaches the views, and whether null is accepted, depends on
   * the implementing class.
   */
  public abstract void setViewModel(@Nullable RoundTripGeneratorViewModel viewModel);

  @Nullable
  public RoundTripGeneratorViewModel getViewModel() {
    // Returns the last stored view model, null until setViewModel has run.
    return mViewModel;
  }

  @NonNull
  public static RoundTripGeneratorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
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
  public static RoundTripGeneratorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated views are added to root; with false, root only provides
    // layout parameters and the caller must add the returned root view.
    return ViewDataBinding.<RoundTripGeneratorBinding>inflateInternal(inflater, R.layout.round_trip_generator, root, attachToRoot, component);
  }

  @NonNull
  public static RoundTripGeneratorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static RoundTripGeneratorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent and false, so the returned hierarchy has no parent and no parent-derived
    // layout parameters until the caller adds it somewhere.
    return ViewDataBinding.<RoundTripGeneratorBinding>inflateInternal(inflater, R.layout.round_trip_generator, null, false, component);
  }

  @NonNull
  public static RoundTripGeneratorBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static RoundTripGeneratorBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view is the root of a round_trip_generator hierarchy, so that the binding
    // returned for that layout id has this type.
    return (RoundTripGeneratorBinding)bind(component, view, R.layout.round_trip_generator);
  }
}
