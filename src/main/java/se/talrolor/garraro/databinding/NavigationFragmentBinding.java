/*
 * Declares typed references to every view with an id in the navigation_fragment layout for data
 * binding, plus static factories that inflate or bind that layout. The factories go through
 * ViewDataBinding.inflateInternal or bind with R.layout.navigation_fragment. The object returned
 * is a concrete subclass that passes each view to the protected constructor, which stores it in a
 * public final field. Many views come in pairs, one name with a Landscape suffix and one without,
 * so both arrangements are reachable from one binding. Several fields are typed as other binding
 * classes rather than views, so their inner views are reached through those objects.
 */
package se.talrolor.garraro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mapbox.navigation.ui.maneuver.view.MapboxTurnIconManeuver;

import se.talrolor.garraro.R;

public abstract class NavigationFragmentBinding extends ViewDataBinding {
  /**
   * Each of the three add-hazard views has a Landscape twin in its own field. The twins are
   * separate view objects, so setting one leaves the other unchanged.
   */
  @NonNull
  public final FrameLayout addHazardContainer;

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
   * The arrival and duration views have no Landscape twin among these fields.
   */
  @NonNull
  public final TextView arrival;

  @NonNull
  public final LinearLayout arrivalContainer;

  @NonNull
  public final TextView arrivalTime;

  @NonNull
  public final LinearLayout autoPauseTopBar;

  /**
   * Typed as a plain View, so only View methods are available without a cast. horizontalDivider
   * and verticalDivider are typed the same way.
   */
  @NonNull
  public final View autoPauseTopBarDividerLandscape;

  @NonNull
  public final LinearLayout autoPauseTopBarLandscape;

  @NonNull
  public final LinearLayout bottomBar;

  @NonNull
  public final LinearLayout bottomBottomContainer;

  @NonNull
  public final LinearLayout bottomContainer;

  /**
   * bottomContainer1 is a separate field from bottomContainer, each tied to its own id, so check
   * which one code means before changing either.
   */
  @NonNull
  public final LinearLayout bottomContainer1;

  @NonNull
  public final LinearLayout bottomLeftContainerLandscape;

  @NonNull
  public final LinearLayout bottomTopContainer;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final LinearLayout durationContainer;

  @NonNull
  public final TextView durationTitle;

  @NonNull
  public final TextView durationValue;

  /**
   * Typed as another binding class rather than a view, so its root and inner views are reached
   * through this object. resumeRideLandscape has the same type.
   */
  @NonNull
  public final ButtonWithIconBinding endRideLandscape;

  /**
   * A ComposeView, so its content is set from Compose code rather than by adding child views.
   */
  @NonNull
  public final ComposeView explorerContainer;

  /**
   * Another nested binding, with no Landscape twin among the fields.
   */
  @NonNull
  public final GpsInfoBinding gpsInfo;

  /**
   * The hazard-warning container, distance, icon, title and title-only text each have a Landscape
   * twin. Title and title-only are distinct TextViews, so setting text on one does not touch the
   * other.
   */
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

  @NonNull
  public final TextView hazardWarningTitleOnly;

  @NonNull
  public final TextView hazardWarningTitleOnlyLandscape;

  /**
   * header and headerBottomContent have no twin, while headerTopContent does.
   */
  @NonNull
  public final LinearLayout header;

  @NonNull
  public final LinearLayout headerBottomContent;

  @NonNull
  public final LinearLayout headerTopContent;

  @NonNull
  public final LinearLayout headerTopContentLandscape;

  @NonNull
  public final View horizontalDivider;

  @NonNull
  public final LinearLayout iconsContainer;

  /**
   * Instruction text and its distance text are separate TextViews, each with its own Landscape
   * twin.
   */
  @NonNull
  public final TextView instructionDistanceText;

  @NonNull
  public final TextView instructionDistanceTextLandscape;

  @NonNull
  public final TextView instructionText;

  @NonNull
  public final TextView instructionTextLandscape;

  @NonNull
  public final LinearLayout leftIconsContainer;

  /**
   * Left and right info boxes, each with a Landscape twin, all share one binding type, so code
   * that fills one card can fill any of the four.
   */
  @NonNull
  public final NavigationInfoCardBinding leftInfoBox;

  @NonNull
  public final NavigationInfoCardBinding leftInfoBoxLandscape;

  @NonNull
  public final LinearLayout leftItemOptionLandscape;

  @NonNull
  public final FrameLayout loadingCover;

  @NonNull
  public final LinearLayout loadingCoverLandscape;

  @NonNull
  public final ImageView loadingSpinner;

  @NonNull
  public final FrameLayout loadingSpinnerCover;

  @NonNull
  public final ImageView loadingSpinnerLandscape;

  @NonNull
  public final TextView loadingText;

  @NonNull
  public final TextView loadingTextLandscape;

  /**
   * Turn-icon views from the navigation UI library, one per arrangement, held as separate objects.
   */
  @NonNull
  public final MapboxTurnIconManeuver maneuverView;

  @NonNull
  public final MapboxTurnIconManeuver maneuverViewLandscape;

  @NonNull
  public final FrameLayout navigationFragment;

  @NonNull
  public final FrameLayout navigationFragmentLandscape;

  /**
   * pauseButton and resumeButton are plain Buttons, but the fields named for the same actions in
   * landscape differ in type. pauseRideLandscape is a FrameLayout and resumeRideLandscape is a
   * nested binding, so handler code written for the Buttons has to be adapted to each of those
   * types.
   */
  @NonNull
  public final Button pauseButton;

  @NonNull
  public final FrameLayout pauseRideLandscape;

  /**
   * Recenter control as a nested binding pair, reached through each object rather than as a single
   * view.
   */
  @NonNull
  public final RecenterButtonBinding recenterButton;

  @NonNull
  public final RecenterButtonBinding recenterButtonLandscape;

  @NonNull
  public final Button resumeButton;

  @NonNull
  public final ButtonWithIconBinding resumeRideLandscape;

  @NonNull
  public final LinearLayout rideButtonsLandscape;

  @NonNull
  public final NavigationInfoCardBinding rightInfoBox;

  @NonNull
  public final NavigationInfoCardBinding rightInfoBoxLandscape;

  @NonNull
  public final LinearLayout rightItemOptionLandscape;

  /**
   * safetyIcon, skipWaypointIcon and soundIcon are ImageButtons, each inside its own FrameLayout
   * container. searchIcon is a plain ImageView in a container.
   */
  @NonNull
  public final ImageButton safetyIcon;

  @NonNull
  public final FrameLayout safetyIconContainer;

  @NonNull
  public final ImageView searchIcon;

  @NonNull
  public final FrameLayout searchIconContainer;

  @NonNull
  public final FrameLayout skipWaypointContainer;

  @NonNull
  public final ImageButton skipWaypointIcon;

  @NonNull
  public final FrameLayout soundContainer;

  @NonNull
  public final ImageButton soundIcon;

  /**
   * The paired and solo speed-limit containers have Landscape twins. The solo container is a
   * RelativeLayout in one arrangement and a FrameLayout in the other, so layout parameters set on
   * its children must use the type that matches each parent.
   */
  @NonNull
  public final RelativeLayout speedLimitContainer;

  @NonNull
  public final RelativeLayout speedLimitContainerLandscape;

  @NonNull
  public final RelativeLayout speedLimitSoloContainer;

  @NonNull
  public final FrameLayout speedLimitSoloContainerLandscape;

  @NonNull
  public final TextView speedLimitSoloText;

  @NonNull
  public final TextView speedLimitSoloTextLandscape;

  @NonNull
  public final TextView speedLimitText;

  @NonNull
  public final TextView speedLimitTextLandscape;

  /**
   * Speedometer views as a nested binding pair, one per arrangement.
   */
  @NonNull
  public final SpeedometerBinding speedometer;

  @NonNull
  public final SpeedometerBinding speedometerLandscape;

  /**
   * svedeaContainer and its Landscape twin are both LinearLayouts.
   */
  @NonNull
  public final LinearLayout svedeaContainer;

  @NonNull
  public final LinearLayout svedeaContainerLandscape;

  @NonNull
  public final LinearLayout topContainerLandscape;

  /**
   * The top view, its container, icon and text each have a Landscape twin. topContainerLandscape
   * has no counterpart without the suffix.
   */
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
  public final TextView topViewText;

  @NonNull
  public final TextView topViewTextLandscape;

  @NonNull
  public final View verticalDivider;

  /**
   * Parameters follow the field order and must be passed in exactly this order by the subclass.
   * Many neighbouring parameters share a type, such as TextView or LinearLayout, so a swapped
   * argument still compiles and binds the wrong view. _localFieldCount goes to the base class
   * unchanged.
   */
  protected NavigationFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout addHazardContainer, FrameLayout addHazardContainerLandscape,
      ImageView addHazardIcon, ImageView addHazardIconLandscape, ProgressBar addHazardSpinner,
      ProgressBar addHazardSpinnerLandscape, TextView arrival, LinearLayout arrivalContainer,
      TextView arrivalTime, LinearLayout autoPauseTopBar, View autoPauseTopBarDividerLandscape,
      LinearLayout autoPauseTopBarLandscape, LinearLayout bottomBar,
      LinearLayout bottomBottomContainer, LinearLayout bottomContainer,
      LinearLayout bottomContainer1, LinearLayout bottomLeftContainerLandscape,
      LinearLayout bottomTopContainer, FrameLayout container, LinearLayout durationContainer,
      TextView durationTitle, TextView durationValue, ButtonWithIconBinding endRideLandscape,
      ComposeView explorerContainer, GpsInfoBinding gpsInfo, LinearLayout hazardWarningContainer,
      LinearLayout hazardWarningContainerLandscape, TextView hazardWarningDistance,
      TextView hazardWarningDistanceLandscape, ImageView hazardWarningIcon,
      ImageView hazardWarningIconLandscape, TextView hazardWarningTitle,
      TextView hazardWarningTitleLandscape, TextView hazardWarningTitleOnly,
      TextView hazardWarningTitleOnlyLandscape, LinearLayout header,
      LinearLayout headerBottomContent, LinearLayout headerTopContent,
      LinearLayout headerTopContentLandscape, View horizontalDivider,
      LinearLayout iconsContainer, TextView instructionDistanceText,
      TextView instructionDistanceTextLandscape, TextView instructionText,
      TextView instructionTextLandscape, LinearLayout leftIconsContainer,
      NavigationInfoCardBinding leftInfoBox, NavigationInfoCardBinding leftInfoBoxLandscape,
      LinearLayout leftItemOptionLandscape, FrameLayout loadingCover,
      LinearLayout loadingCoverLandscape, ImageView loadingSpinner,
      FrameLayout loadingSpinnerCover, ImageView loadingSpinnerLandscape, TextView loadingText,
      TextView loadingTextLandscape, MapboxTurnIconManeuver maneuverView,
      MapboxTurnIconManeuver maneuverViewLandscape, FrameLayout navigationFragment,
      FrameLayout navigationFragmentLandscape, Button pauseButton, FrameLayout pauseRideLandscape,
      RecenterButtonBinding recenterButton, RecenterButtonBinding recenterButtonLandscape,
      Button resumeButton, ButtonWithIconBinding resumeRideLandscape,
      LinearLayout rideButtonsLandscape, NavigationInfoCardBinding rightInfoBox,
      NavigationInfoCardBinding rightInfoBoxLandscape, LinearLayout rightItemOptionLandscape,
      ImageButton safetyIcon, FrameLayout safetyIconContainer, ImageView searchIcon,
      FrameLayout searchIconContainer, FrameLayout skipWaypointContainer,
      ImageButton skipWaypointIcon, FrameLayout soundContainer, ImageButton soundIcon,
      RelativeLayout speedLimitContainer, RelativeLayout speedLimitContainerLandscape,
      RelativeLayout speedLimitSoloContainer, FrameLayout speedLimitSoloContainerLandscape,
      TextView speedLimitSoloText, TextView speedLimitSoloTextLandscape, TextView speedLimitText,
      TextView speedLimitTextLandscape, SpeedometerBinding speedometer,
      SpeedometerBinding speedometerLandscape, LinearLayout svedeaContainer,
      LinearLayout svedeaContainerLandscape, LinearLayout topContainerLandscape,
      LinearLayout topView, FrameLayout topViewContainer,
      FrameLayout topViewContainerLandscape, ImageView topViewIcon,
      ImageView topViewIconLandscape, LinearLayout topViewLandscape, TextView topViewText,
      TextView topViewTextLandscape, View verticalDivider) {
    // Base class setup runs first. Every field is then assigned exactly once, since all are final.
    super(_bindingComponent, _root, _localFieldCount);
    this.addHazardContainer = addHazardContainer;
    this.addHazardContainerLandscape = addHazardContainerLandscape;
    this.addHazardIcon = addHazardIcon;
    this.addHazardIconLandscape = addHazardIconLandscape;
    this.addHazardSpinner = addHazardSpinner;
    this.addHazardSpinnerLandscape = addHazardSpinnerLandscape;
    this.arrival = arrival;
    this.arrivalContainer = arrivalContainer;
    this.arrivalTime = arrivalTime;
    this.autoPauseTopBar = autoPauseTopBar;
    this.autoPauseTopBarDividerLandscape = autoPauseTopBarDividerLandscape;
    this.autoPauseTopBarLandscape = autoPauseTopBarLandscape;
    this.bottomBar = bottomBar;
    this.bottomBottomContainer = bottomBottomContainer;
    this.bottomContainer = bottomContainer;
    this.bottomContainer1 = bottomContainer1;
    this.bottomLeftContainerLandscape = bottomLeftContainerLandscape;
    this.bottomTopContainer = bottomTopContainer;
    this.container = container;
    this.durationContainer = durationContainer;
    this.durationTitle = durationTitle;
    this.durationValue = durationValue;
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
    this.header = header;
    this.headerBottomContent = headerBottomContent;
    this.headerTopContent = headerTopContent;
    this.headerTopContentLandscape = headerTopContentLandscape;
    this.horizontalDivider = horizontalDivider;
    this.iconsContainer = iconsContainer;
    this.instructionDistanceText = instructionDistanceText;
    this.instructionDistanceTextLandscape = instructionDistanceTextLandscape;
    this.instructionText = instructionText;
    this.instructionTextLandscape = instructionTextLandscape;
    this.leftIconsContainer = leftIconsContainer;
    this.leftInfoBox = leftInfoBox;
    this.leftInfoBoxLandscape = leftInfoBoxLandscape;
    this.leftItemOptionLandscape = leftItemOptionLandscape;
    this.loadingCover = loadingCover;
    this.loadingCoverLandscape = loadingCoverLandscape;
    this.loadingSpinner = loadingSpinner;
    this.loadingSpinnerCover = loadingSpinnerCover;
    this.loadingSpinnerLandscape = loadingSpinnerLandscape;
    this.loadingText = loadingText;
    this.loadingTextLandscape = loadingTextLandscape;
    this.maneuverView = maneuverView;
    this.maneuverViewLandscape = maneuverViewLandscape;
    this.navigationFragment = navigationFragment;
    this.navigationFragmentLandscape = navigationFragmentLandscape;
    this.pauseButton = pauseButton;
    this.pauseRideLandscape = pauseRideLandscape;
    this.recenterButton = recenterButton;
    this.recenterButtonLandscape = recenterButtonLandscape;
    this.resumeButton = resumeButton;
    this.resumeRideLandscape = resumeRideLandscape;
    this.rideButtonsLandscape = rideButtonsLandscape;
    this.rightInfoBox = rightInfoBox;
    this.rightInfoBoxLandscape = rightInfoBoxLandscape;
    this.rightItemOptionLandscape = rightItemOptionLandscape;
    this.safetyIcon = safetyIcon;
    this.safetyIconContainer = safetyIconContainer;
    this.searchIcon = searchIcon;
    this.searchIconContainer = searchIconContainer;
    this.skipWaypointContainer = skipWaypointContainer;
    this.skipWaypointIcon = skipWaypointIcon;
    this.soundContainer = soundContainer;
    this.soundIcon = soundIcon;
    this.speedLimitContainer = speedLimitContainer;
    this.speedLimitContainerLandscape = speedLimitContainerLandscape;
    this.speedLimitSoloContainer = speedLimitSoloContainer;
    this.speedLimitSoloContainerLandscape = speedLimitSoloContainerLandscape;
    this.speedLimitSoloText = speedLimitSoloText;
    this.speedLimitSoloTextLandscape = speedLimitSoloTextLandscape;
    this.speedLimitText = speedLimitText;
    this.speedLimitTextLandscape = speedLimitTextLandscape;
    this.speedometer = speedometer;
    this.speedometerLandscape = speedometerLandscape;
    this.svedeaContainer = svedeaContainer;
    this.svedeaContainerLandscape = svedeaContainerLandscape;
    this.topContainerLandscape = topContainerLandscape;
    this.topView = topView;
    this.topViewContainer = topViewContainer;
    this.topViewContainerLandscape = topViewContainerLandscape;
    this.topViewIcon = topViewIcon;
    this.topViewIconLandscape = topViewIconLandscape;
    this.topViewLandscape = topViewLandscape;
    this.topViewText = topViewText;
    this.topViewTextLandscape = topViewTextLandscape;
    this.verticalDivider = verticalDivider;
  }

  @NonNull
  public static NavigationFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Non-deprecated entry point that forwards to the overload taking a component, supplying the
    // default one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  @SuppressWarnings("unchecked")
  public static NavigationFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.navigation_fragment and returns the binding created for
    // it. It is typed through the explicit type argument, which is why the unchecked warning is
    // suppressed.
    return ViewDataBinding.<NavigationFragmentBinding>inflateInternal(inflater, R.layout.navigation_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static NavigationFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  @SuppressWarnings("unchecked")
  public static NavigationFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the root is neither attached nor given layout parameters
    // from a container.
    return ViewDataBinding.<NavigationFragmentBinding>inflateInternal(inflater, R.layout.navigation_fragment, null, false, component);
  }

  public static NavigationFragmentBinding bind(@NonNull View view) {
    // Wraps a view already inflated from this layout, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NavigationFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the base class which binding to create for view, and the cast narrows
    // the result to this type.
    return (NavigationFragmentBinding)bind(component, view, R.layout.navigation_fragment);
  }
}
