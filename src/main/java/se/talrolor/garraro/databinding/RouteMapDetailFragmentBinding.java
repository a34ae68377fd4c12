/*
 * Abstract data binding for the route map detail fragment layout. It exposes each bound view of
 * the layout as a final field, including a nested binding for an included button layout, and
 * declares three bindable values: a planned-route flag, a duration and a distance. The setters are
 * abstract and must store into the protected fields, which the getters only read back. The static
 * inflate and bind methods resolve the layout resource and default component, then leave creating
 * the concrete binding to ViewDataBinding.
 */
package se.talrolor.garraro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import se.talrolor.garraro.R;

public abstract class RouteMapDetailFragmentBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backButton;

  @NonNull
  public final LinearLayout backButtonContainer;

  @NonNull
  public final ImageButton centerRouteIcon;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final View horizontalDivider;

  @NonNull
  public final TextView leftInfoBottomText;

  @NonNull
  public final LinearLayout leftInfoBox;

  @NonNull
  public final TextView leftInfoTopText;

  @NonNull
  public final FrameLayout mapView;

  @NonNull
  public final ImageButton maxAngleIcon;

  @NonNull
  public final FrameLayout maxElevationContainer;

  @NonNull
  public final ImageButton maxElevationIcon;

  @NonNull
  public final FrameLayout maxSpeedContainer;

  @NonNull
  public final ImageButton maxSpeedIcon;

  @NonNull
  public final FrameLayout photoContainer;

  @NonNull
  public final ImageButton photoIcon;

  @NonNull
  public final LinearLayout plannedRouteHeader;

  @NonNull
  public final TextView rightInfoBottomText;

  @NonNull
  public final LinearLayout rightInfoBox;

  @NonNull
  public final TextView rightInfoTopText;

  @NonNull
  public final FrameLayout roadTypeButtonContainer;

  @NonNull
  public final ImageView roadTypeButtonIcon;

  @NonNull
  public final LinearLayout saveContainer;

  /**
   * A nested binding of an included layout, so this is a binding object rather than a View.
   */
  @NonNull
  public final DefaultButtonBinding savePlannedRoute;

  @NonNull
  public final TextView title;

  @NonNull
  public final ConstraintLayout topBar;

  @NonNull
  public final View verticalDivider;

  /**
   * Boxed, so it can be null before any value is set or when null is passed in.
   */
  @Bindable
  protected Boolean mIsPlannedRoute;

  /**
   * Text rather than a number, so any formatting has to happen before the setter is called.
   */
  @Bindable
  protected String mPlannedRouteDuration;

  @Bindable
  protected String mPlannedRouteDistance;

  /**
   * Takes every view already resolved; _localFieldCount tells the base class how many observed
   * fields the subclass tracks.
   */
  protected RouteMapDetailFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backButton, LinearLayout backButtonContainer, ImageButton centerRouteIcon,
      ConstraintLayout container, View horizontalDivider, TextView leftInfoBottomText,
      LinearLayout leftInfoBox, TextView leftInfoTopText, FrameLayout mapView,
      ImageButton maxAngleIcon, FrameLayout maxElevationContainer, ImageButton maxElevationIcon,
      FrameLayout maxSpeedContainer, ImageButton maxSpeedIcon, FrameLayout photoContainer,
      ImageButton photoIcon, LinearLayout plannedRouteHeader, TextView rightInfoBottomText,
      LinearLayout rightInfoBox, TextView rightInfoTopText, FrameLayout roadTypeButtonContainer,
      ImageView roadTypeButtonIcon, LinearLayout saveContainer, DefaultButtonBinding savePlannedRoute,
      TextView title, ConstraintLayout topBar, View verticalDivider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backButton = backButton;
    this.backButtonContainer = backButtonContainer;
    this.centerRouteIcon = centerRouteIcon;
    this.container = container;
    this.horizontalDivider = horizontalDivider;
    this.leftInfoBottomText = leftInfoBottomText;
    this.leftInfoBox = leftInfoBox;
    this.leftInfoTopText = leftInfoTopText;
    this.mapView = mapView;
    this.maxAngleIcon = maxAngleIcon;
    this.maxElevationContainer = maxElevationContainer;
    this.maxElevationIcon = maxElevationIcon;
    this.maxSpeedContainer = maxSpeedContainer;
    this.maxSpeedIcon = maxSpeedIcon;
    this.photoContainer = photoContainer;
    this.photoIcon = photoIcon;
    this.plannedRouteHeader = plannedRouteHeader;
    this.rightInfoBottomText = rightInfoBottomText;
    this.rightInfoBox = rightInfoBox;
    this.rightInfoTopText = rightInfoTopText;
    this.roadTypeButtonContainer = roadTypeButtonContainer;
    this.roadTypeButtonIcon = roadTypeButtonIcon;
    this.saveContainer = saveContainer;
    this.savePlannedRoute = savePlannedRoute;
    this.title = title;
    this.topBar = topBar;
    this.verticalDivider = verticalDivider;
  }

  /**
   * Implementations must write mIsPlannedRoute, because getIsPlannedRoute reads that field
   * directly.
   */
  public abstract void setIsPlannedRoute(@Nullable Boolean isPlannedRoute);

  @Nullable
  public Boolean getIsPlannedRoute() {
    // Returns the last stored value, or null if none has been set yet.
    return mIsPlannedRoute;
  }

  /**
   * Implementations must store into mPlannedRouteDuration for getPlannedRouteDuration to see the
   * value.
   */
  public abstract void setPlannedRouteDuration(@Nullable String plannedRouteDuration);

  @Nullable
  public String getPlannedRouteDuration() {
    return mPlannedRouteDuration;
  }

  /**
   * Implementations must store into mPlannedRouteDistance for getPlannedRouteDistance to see the
   * value.
   */
  public abstract void setPlannedRouteDistance(@Nullable String plannedRouteDistance);

  @Nullable
  public String getPlannedRouteDistance() {
    return mPlannedRouteDistance;
  }

  @NonNull
  public static RouteMapDetailFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent from DataBindingUtil, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RouteMapDetailFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The concrete binding is chosen from the route_map_detail_fragment layout resource and cast
    // to this type.
    return ViewDataBinding.<RouteMapDetailFragmentBinding>inflateInternal(inflater, R.layout.route_map_detail_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static RouteMapDetailFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RouteMapDetailFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the root view itself.
    return ViewDataBinding.<RouteMapDetailFragmentBinding>inflateInternal(inflater, R.layout.route_map_detail_fragment, null, false, component);
  }

  @NonNull
  public static RouteMapDetailFragmentBinding bind(@NonNull View view) {
    // For a view already inflated from this layout; it binds with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RouteMapDetailFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for this layout id on the view and casts it to this type.
    return (RouteMapDetailFragmentBinding)bind(component, view, R.layout.route_map_detail_fragment);
  }
}
