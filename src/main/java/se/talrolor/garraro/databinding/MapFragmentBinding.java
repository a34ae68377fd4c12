/*
 * Holds direct references to every view and nested binding of the map_fragment layout, and offers
 * the static entry points that produce such a holder, either by inflating R.layout.map_fragment or
 * by wrapping a view that already exists. Each overload without a component argument fetches
 * DataBindingUtil.getDefaultComponent() and forwards to its deprecated twin, which hands the fixed
 * layout id to the ViewDataBinding machinery. The class is abstract with a protected constructor,
 * so inflate and bind return subclass instances whose constructor supplies every reference already
 * resolved. The public final fields are the only state declared here, and they are fixed once
 * construction ends.
 */
package se.talrolor.garraro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import se.talrolor.garraro.R;

/**
 * Abstract, so any instance returned by inflate or bind is a subclass. Callers read the fields
 * directly; there are no getters.
 */
@SuppressWarnings("unchecked")
public abstract class MapFragmentBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout addHazardContainer;

  /**
   * Many fields ending in Landscape mirror a field with the same stem, e.g. addHazardContainer and
   * addHazardContainerLandscape. Both references are stored side by side, and nothing in this
   * class picks one over the other. Some Landscape fields, such as endRideLandscape or
   * pauseRideLandscape, have no unsuffixed partner.
   */
  @NonNull
  public final FrameLayout addHazardContainerLandscape;

  @NonNull
  public final ImageView addHazardIcon;

  @NonNull
  public final ImageView addHazardIconLandscape;

  @NonNull
  public final ProgressBar addHazardSpinner;

  @NonNull
  public final ProgressBar addHazardSpinnerLandscape;

  /**
   * The addHazardTracking group repeats the addHazard container, icon and spinner trio under a
   * second prefix. That gives six references per prefix once the Landscape twins are counted.
   */
  @NonNull
  public final FrameLayout addHazardTrackingContainer;

  @NonNull
  public final FrameLayout addHazardTrackingContainerLandscape;

  @NonNull
  public final ImageView addHazardTrackingIcon;

  @NonNull
  public final ImageView addHazardTrackingIconLandscape;

  @NonNull
  public final ProgressBar addHazardTrackingSpinner;

  @NonNull
  public final ProgressBar addHazardTrackingSpinnerLandscape;

  @NonNull
  public final LinearLayout autoPauseTopBar;

  /**
   * A plain View rather than a layout class. It has only a Landscape form, with no
   * autoPauseTopBarDivider partner field.
   */
  @NonNull
  public final View autoPauseTopBarDividerLandscape;

  @NonNull
  public final LinearLayout autoPauseTopBarLandscape;

  @NonNull
  public final LinearLayout bottomContainer;

  @NonNull
  public final LinearLayout bottomTrackingContainer;

  @NonNull
  public final LinearLayout bottomView;

  @NonNull
  public final LinearLayout centerButtonsLandscape;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final LinearLayout containerLandscape;

  @NonNull
  public final LinearLayout defaultButtonsContainer;

  @NonNull
  public final View dividingLine1;

  @NonNull
  public final View dividingLine2;

  /**
   * Typed as ButtonWithIconBinding, not as a widget, so this field is itself a binding object and
   * its members are reached through it. The same holds for every field typed as a *Binding class.
   */
  @NonNull
  public final ButtonWithIconBinding endRideLandscape;

  /**
   * The only ComposeView among the fields. This class sets no content on it.
   */
  @NonNull
  public final ComposeView explorerContainer;

  @NonNull
  public final GpsInfoBinding gpsInfo;

  @NonNull
  public final LinearLayout hazardWarningContainer;

  @NonNull
  public final LinearLayout hazardWarningContainerLandscape;

  @NonNull
  public final TextView hazardWarningDistance;

  @NonNull
  public final TextView hazardWarningDistanceLandscape;

  @NonNull
  public final ImageView hazardWarningIcon;

  @NonNull
  public final ImageView hazardWarningIconLandscape;

  @NonNull
  public final TextView hazardWarningTitle;

  @NonNull
  public final TextView hazardWarningTitleLandscape;

  /**
   * A TextView separate from hazardWarningTitle, with its own Landscape twin, so there are four
   * hazard-title references in all.
   */
  @NonNull
  public final TextView hazardWarningTitleOnly;

  @NonNull
  public final TextView hazardWarningTitleOnlyLandscape;

  @NonNull
  public final View horizontalDivider;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final LinearLayout iconsContainer;

  @NonNull
  public final FrameLayout mapFragment;

  @NonNull
  public final FrameLayout mapFragmentLandscape;

  @NonNull
  public final FrameLayout pauseRideLandscape;

  @NonNull
  public final ButtonWithIconBinding planRouteButton;

  @NonNull
  public final FrameLayout planRouteContainerLandscape;

  @NonNull
  public final RecenterButtonBinding recenterButton;

  @NonNull
  public final RecenterButtonBinding recenterButtonLandscape;

  @NonNull
  public final ImageButton removeLineIcon;

  @NonNull
  public final FrameLayout removeLineIconContainer;

  @NonNull
  public final ButtonWithIconBinding resumeRideLandscape;

  /**
   * rideButton1 and rideButton2 share the DefaultButtonBinding type with startRideLandscape and
   * startTrackingButton. Code that handles one can take any of the four.
   */
  @NonNull
  public final DefaultButtonBinding rideButton1;

  @NonNull
  public final DefaultButtonBinding rideButton2;

  @NonNull
  public final LinearLayout rideButtonsLandscape;

  /**
   * rideInfo1, rideInfo2 and rideInfo3 share one binding type, but only 1 and 3 have Landscape
   * twins. rideInfo2 has no landscape counterpart field.
   */
  @NonNull
  public final TextColumnRideInfoBinding rideInfo1;

  @NonNull
  public final TextColumnRideInfoBinding rideInfo1Landscape;

  @NonNull
  public final TextColumnRideInfoBinding rideInfo2;

  @NonNull
  public final TextColumnRideInfoBinding rideInfo3;

  @NonNull
  public final TextColumnRideInfoBinding rideInfo3Landscape;

  @NonNull
  public final LinearLayout rideInfoContainer;

  @NonNull
  public final FrameLayout roadTypeButtonContainer;

  @NonNull
  public final ImageButton roadTypeButtonIcon;

  @NonNull
  public final ButtonWithIconBinding roundTripButton;

  @NonNull
  public final FrameLayout roundTripContainerLandscape;

  @NonNull
  public final ImageButton safetyIcon;

  @NonNull
  public final FrameLayout safetyIconContainer;

  @NonNull
  public final LinearLayout searchBarContainer;

  @NonNull
  public final LinearLayout searchBarContainerLandscape;

  @NonNull
  public final TextView searchBarText;

  @NonNull
  public final TextView searchBarTextLandscape;

  @NonNull
  public final ImageView searchIcon;

  @NonNull
  public final ImageView searchIconLandscape;

  @NonNull
  public final SpeedometerBinding speedometer;

  @NonNull
  public final DefaultButtonBinding startRideLandscape;

  @NonNull
  public final DefaultButtonBinding startTrackingButton;

  @NonNull
  public final LinearLayout svedeaContainer;

  @NonNull
  public final LinearLayout svedeaContainerLandscape;

  @NonNull
  public final LinearLayout topView;

  @NonNull
  public final FrameLayout topViewContainer;

  @NonNull
  public final FrameLayout topViewContainerLandscape;

  @NonNull
  public final ImageView topViewIcon;

  @NonNull
  public final ImageView topViewIconLandscape;

  @NonNull
  public final LinearLayout topViewLandscape;

  @NonNull
  public final LinearLayout topViewLandscapeLeft;

  @NonNull
  public final LinearLayout topViewLandscapeRight;

  @NonNull
  public final TextView topViewText;

  @NonNull
  public final TextView topViewTextLandscape;

  @NonNull
  public final LinearLayout trackingButtonsContainer;

  @NonNull
  public final LinearLayout trackingLandscapeTopContainer;

  /**
   * Protected, so only subclasses construct it. Parameters run in the same name-sorted order as
   * the fields. Swapping two arguments of the same type, e.g. two FrameLayouts, still compiles but
   * stores each view under the other's name.
   */
  protected MapFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout addHazardContainer, FrameLayout addHazardContainerLandscape,
      ImageView addHazardIcon, ImageView addHazardIconLandscape, ProgressBar addHazardSpinner,
      ProgressBar addHazardSpinnerLandscape, FrameLayout addHazardTrackingContainer,
      FrameLayout addHazardTrackingContainerLandscape, ImageView addHazardTrackingIcon,
      ImageView addHazardTrackingIconLandscape, ProgressBar addHazardTrackingSpinner,
      ProgressBar addHazardTrackingSpinnerLandscape, LinearLayout autoPauseTopBar,
      View autoPauseTopBarDividerLandscape, LinearLayout autoPauseTopBarLandscape,
      LinearLayout bottomContainer, LinearLayout bottomTrackingContainer, LinearLayout bottomView,
      LinearLayout centerButtonsLandscape, FrameLayout container, LinearLayout containerLandscape,
      LinearLayout defaultButtonsContainer, View dividingLine1, View dividingLine2,
      ButtonWithIconBinding endRideLandscape, ComposeView explorerContainer, GpsInfoBinding gpsInfo,
      LinearLayout hazardWarningContainer, LinearLayout hazardWarningContainerLandscape,
      TextView hazardWarningDistance, TextView hazardWarningDistanceLandscape,
      ImageView hazardWarningIcon, ImageView hazardWarningIconLandscape,
      TextView hazardWarningTitle, TextView hazardWarningTitleLandscape,
      TextView hazardWarningTitleOnly, TextView hazardWarningTitleOnlyLandscape,
      View horizontalDivider, ImageView icon, LinearLayout iconsContainer, FrameLayout mapFragment,
      FrameLayout mapFragmentLandscape, FrameLayout pauseRideLandscape,
      ButtonWithIconBinding planRouteButton, FrameLayout planRouteContainerLandscape,
      RecenterButtonBinding recenterButton, RecenterButtonBinding recenterButtonLandscape,
      ImageButton removeLineIcon, FrameLayout removeLineIconContainer,
      ButtonWithIconBinding resumeRideLandscape, DefaultButtonBinding rideButton1,
      DefaultButtonBinding rideButton2, LinearLayout rideButtonsLandscape,
      TextColumnRideInfoBinding rideInfo1, TextColumnRideInfoBinding rideInfo1Landscape,
      TextColumnRideInfoBinding rideInfo2, TextColumnRideInfoBinding rideInfo3,
      TextColumnRideInfoBinding rideInfo3Landscape, LinearLayout rideInfoContainer,
      FrameLayout roadTypeButtonContainer, ImageButton roadTypeButtonIcon,
      ButtonWithIconBinding roundTripButton, FrameLayout roundTripContainerLandscape,
      ImageButton safetyIcon, FrameLayout safetyIconContainer, LinearLayout searchBarContainer,
      LinearLayout searchBarContainerLandscape, TextView searchBarText,
      TextView searchBarTextLandscape, ImageView searchIcon, ImageView searchIconLandscape,
      SpeedometerBinding speedometer, DefaultButtonBinding startRideLandscape,
      DefaultButtonBinding startTrackingButton, LinearLayout svedeaContainer,
      LinearLayout svedeaContainerLandscape, LinearLayout topView, FrameLayout topViewContainer,
      FrameLayout topViewContainerLandscape, ImageView topViewIcon,
      ImageView topViewIconLandscape, LinearLayout topViewLandscape,
      LinearLayout topViewLandscapeLeft, LinearLayout topViewLandscapeRight, TextView topViewText,
      TextView topViewTextLandscape, LinearLayout trackingButtonsContainer,
      LinearLayout trackingLandscapeTopContainer) {
    // Must run before any assignment, as the language requires. It passes the binding component,
    // the root view and _localFieldCount to ViewDataBinding, which keeps them for its own use; the
    // root is not stored in a field here.
    super(_bindingComponent, _root, _localFieldCount);
    // Plain reference copies with no checks or wrapping. Each argument becomes the public field of
    // the same name.
    this.addHazardContainer = addHazardContainer;
    this.addHazardContainerLandscape = addHazardContainerLandscape;
    this.addHazardIcon = addHazardIcon;
    this.addHazardIconLandscape = addHazardIconLandscape;
    this.addHazardSpinner = addHazardSpinner;
    this.addHazardSpinnerLandscape = addHazardSpinnerLandscape;
    this.addHazardTrackingContainer = addHazardTrackingContainer;
    this.addHazardTrackingContainerLandscape = addHazardTrackingContainerLandscape;
    this.addHazardTrackingIcon = addHazardTrackingIcon;
    this.addHazardTrackingIconLandscape = addHazardTrackingIconLandscape;
    this.addHazardTrackingSpinner = addHazardTrackingSpinner;
    this.addHazardTrackingSpinnerLandscape = addHazardTrackingSpinnerLandscape;
    this.autoPauseTopBar = autoPauseTopBar;
    this.autoPauseTopBarDividerLandscape = autoPauseTopBarDividerLandscape;
    this.autoPauseTopBarLandscape = autoPauseTopBarLandscape;
    this.bottomContainer = bottomContainer;
    this.bottomTrackingContainer = bottomTrackingContainer;
    this.bottomView = bottomView;
    this.centerButtonsLandscape = centerButtonsLandscape;
    this.container = container;
    this.containerLandscape = containerLandscape;
    this.defaultButtonsContainer = defaultButtonsContainer;
    this.dividingLine1 = dividingLine1;
    this.dividingLine2 = dividingLine2;
    // Nested bindings are stored exactly like views. The constructor does not inflate or bind them
    // itself, so they arrive already built.
    this.endRideLandscape = endRideLandscape;
    this.explorerContainer = explorerContainer;
    this.gpsInfo = gpsInfo;
    this.hazardWarningContainer = hazardWarningContainer;
    this.hazardWarningContainerLandscape = hazardWarningContainerLandscape;
    this.hazardWarningDistance = hazardWarningDistance;
    this.hazardWarningDistanceLandscape = hazardWarningDistanceLandscape;
    this.hazardWarningIcon = hazardWarningIcon;
    this.hazardWarningIconLandscape = hazardWarningIconLandscape;
    this.hazardWarningTitle = hazardWarningTitle;
    this.hazardWarningTitleLandscape = hazardWarningTitleLandscape;
    this.hazardWarningTitleOnly = hazardWarningTitleOnly;
    this.hazardWarningTitleOnlyLandscape = hazardWarningTitleOnlyLandscape;
    this.horizontalDivider = horizontalDivider;
    this.icon = icon;
    this.iconsContainer = iconsContainer;
    this.mapFragment = mapFragment;
    this.mapFragmentLandscape = mapFragmentLandscape;
    this.pauseRideLandscape = pauseRideLandscape;
    this.planRouteButton = planRouteButton;
    this.planRouteContainerLandscape = planRouteContainerLandscape;
    this.recenterButton = recenterButton;
    this.recenterButtonLandscape = recenterButtonLandscape;
    this.removeLineIcon = removeLineIcon;
    this.removeLineIconContainer = removeLineIconContainer;
    this.resumeRideLandscape = resumeRideLandscape;
    this.rideButton1 = rideButton1;
    this.rideButton2 = rideButton2;
    this.rideButtonsLandscape = rideButtonsLandscape;
    this.rideInfo1 = rideInfo1;
    this.rideInfo1Landscape = rideInfo1Landscape;
    this.rideInfo2 = rideInfo2;
    this.rideInfo3 = rideInfo3;
    this.rideInfo3Landscape = rideInfo3Landscape;
    this.rideInfoContainer = rideInfoContainer;
    this.roadTypeButtonContainer = roadTypeButtonContainer;
    this.roadTypeButtonIcon = roadTypeButtonIcon;
    this.roundTripButton = roundTripButton;
    this.roundTripContainerLandscape = roundTripContainerLandscape;
    this.safetyIcon = safetyIcon;
    this.safetyIconContainer = safetyIconContainer;
    this.searchBarContainer = searchBarContainer;
    this.searchBarContainerLandscape = searchBarContainerLandscape;
    this.searchBarText = searchBarText;
    this.searchBarTextLandscape = searchBarTextLandscape;
    this.searchIcon = searchIcon;
    this.searchIconLandscape = searchIconLandscape;
    this.speedometer = speedometer;
    this.startRideLandscape = startRideLandscape;
    this.startTrackingButton = startTrackingButton;
    this.svedeaContainer = svedeaContainer;
    this.svedeaContainerLandscape = svedeaContainerLandscape;
    this.topView = topView;
    this.topViewContainer = topViewContainer;
    this.topViewContainerLandscape = topViewContainerLandscape;
    this.topViewIcon = topViewIcon;
    this.topViewIconLandscape = topViewIconLandscape;
    this.topViewLandscape = topViewLandscape;
    this.topViewLandscapeLeft = topViewLandscapeLeft;
    this.topViewLandscapeRight = topViewLandscapeRight;
    this.topViewText = topViewText;
    this.topViewTextLandscape = topViewTextLandscape;
    this.trackingButtonsContainer = trackingButtonsContainer;
    this.trackingLandscapeTopContainer = trackingLandscapeTopContainer;
  }

  /**
   * Looks up DataBindingUtil.getDefaultComponent() and forwards to the four-argument overload, so
   * it behaves the same as passing that component explicitly. Following LayoutInflater rules,
   * attachToRoot has no effect when root is null.
   */
  @NonNull
  public static MapFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MapFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id is fixed here, so this overload always yields a binding for map_fragment
    // whatever component is passed; the component may be null. When attachToRoot is true, the
    // inflated layout is added to root.
    return ViewDataBinding.<MapFragmentBinding>inflateInternal(inflater, R.layout.map_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static MapFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Takes the default component and forwards to the two-argument overload. That overload
    // inflates with no parent, so the view is left detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MapFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same layout id with root fixed at null and attachToRoot at false. With no parent,
    // LayoutInflater does not apply the layout's root layout parameters, and the caller must add
    // the returned root view to a container.
    return ViewDataBinding.<MapFragmentBinding>inflateInternal(inflater, R.layout.map_fragment, null, false, component);
  }

  public static MapFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MapFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // Delegates to the inherited ViewDataBinding.bind with the component, view and map_fragment
    // id, then casts the result. If the returned binding is some other class, the cast throws
    // ClassCastException.
    return (MapFragmentBinding)bind(component, view, R.layout.map_fragment);
  }
}
