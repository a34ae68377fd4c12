/*
 * Declares typed fields for the views of the follow-safety-tracking screen, so the fragment can
 * reach them without lookups. A concrete subclass gathers them from the inflated tree and passes
 * them to the protected constructor in declaration order. The battery and GPS indicators are
 * non-null nested bindings of included layouts. The four text column bindings for distance,
 * duration, position and speed are nullable and must be null-checked. The inflate and bind methods
 * without a component supply DataBindingUtil's default component and delegate to the deprecated
 * overloads, which inflate or bind by this layout's id.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import se.talrolor.garraro.R;

public abstract class FollowSafetyTrackingFragmentBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backButton;

  @NonNull
  public final LinearLayout backButtonContainer;

  /**
   * A nested binding for an included layout, not a view; the indicator's own views are reached
   * through it.
   */
  @NonNull
  public final BatteryIndicatorBinding batteryIndicator;

  @NonNull
  public final LinearLayout bottomInfo;

  @NonNull
  public final ConstraintLayout bottomView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final FrameLayout crashHeader;

  @NonNull
  public final TextView crashHeaderStatus;

  /**
   * Nullable, like the other three column bindings, so callers must check it for null before
   * touching its views.
   */
  @Nullable
  public final TextColumnBinding distanceColumn;

  @Nullable
  public final TextColumnBinding durationColumn;

  @NonNull
  public final FrameLayout followButtonContainer;

  @NonNull
  public final ImageButton followButtonIcon;

  @NonNull
  public final FrameLayout fragmentContainer;

  /**
   * Like batteryIndicator, this is a non-null nested binding of an included layout.
   */
  @NonNull
  public final GpsIndicatorBinding gpsIndicator;

  @NonNull
  public final LinearLayout infoCard;

  @NonNull
  public final LinearLayout nameContainer;

  @NonNull
  public final TextView nameText;

  @Nullable
  public final TextColumnBinding positionColumn;

  @NonNull
  public final ImageView profileImage;

  @Nullable
  public final TextColumnBinding speedColumn;

  @NonNull
  public final TextView title;

  @NonNull
  public final ConstraintLayout topBar;

  @NonNull
  public final ConstraintLayout topInfo;

  @NonNull
  public final TextView trackingStatus;

  /**
   * _localFieldCount is the number of observable objects the subclass tracks. Parameters must
   * arrive in this exact order: many neighbours share a type (four TextColumnBindings, several
   * LinearLayouts, ConstraintLayouts and FrameLayouts), so a swapped argument would compile but
   * point a field at the wrong view.
   */
  protected FollowSafetyTrackingFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView backButton, LinearLayout backButtonContainer,
      BatteryIndicatorBinding batteryIndicator, LinearLayout bottomInfo,
      ConstraintLayout bottomView, ConstraintLayout container, FrameLayout crashHeader,
      TextView crashHeaderStatus, TextColumnBinding distanceColumn,
      TextColumnBinding durationColumn, FrameLayout followButtonContainer,
      ImageButton followButtonIcon, FrameLayout fragmentContainer,
      GpsIndicatorBinding gpsIndicator, LinearLayout infoCard, LinearLayout nameContainer,
      TextView nameText, TextColumnBinding positionColumn, ImageView profileImage,
      TextColumnBinding speedColumn, TextView title, ConstraintLayout topBar,
      ConstraintLayout topInfo, TextView trackingStatus) {
    // Hands the component, root and observed-field count to ViewDataBinding before the view fields
    // are stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.backButton = backButton;
    this.backButtonContainer = backButtonContainer;
    this.batteryIndicator = batteryIndicator;
    this.bottomInfo = bottomInfo;
    this.bottomView = bottomView;
    this.container = container;
    this.crashHeader = crashHeader;
    this.crashHeaderStatus = crashHeaderStatus;
    this.distanceColumn = distanceColumn;
    this.durationColumn = durationColumn;
    this.followButtonContainer = followButtonContainer;
    this.followButtonIcon = followButtonIcon;
    this.fragmentContainer = fragmentContainer;
    this.gpsIndicator = gpsIndicator;
    this.infoCard = infoCard;
    this.nameContainer = nameContainer;
    this.nameText = nameText;
    this.positionColumn = positionColumn;
    this.profileImage = profileImage;
    this.speedColumn = speedColumn;
    this.title = title;
    this.topBar = topBar;
    this.topInfo = topInfo;
    this.trackingStatus = trackingStatus;
  }

  @NonNull
  public static FollowSafetyTrackingFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, without attaching, and with the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FollowSafetyTrackingFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument overload, but with DataBindingUtil's default component filled in.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FollowSafetyTrackingFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.follow_safety_tracking_fragment and returns the binding made for that
    // layout; the view is attached to root only when attachToRoot is true.
    return ViewDataBinding.<FollowSafetyTrackingFragmentBinding>inflateInternal(inflater, R.layout.follow_safety_tracking_fragment, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FollowSafetyTrackingFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FollowSafetyTrackingFragmentBinding>inflateInternal(inflater, R.layout.follow_safety_tracking_fragment, null, false, component);
  }

  @NonNull
  public static FollowSafetyTrackingFragmentBinding bind(@NonNull View view) {
    // Uses the default component, as the inflate shortcuts do.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FollowSafetyTrackingFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The binding is looked up by this layout's id, so the cast holds only for a view inflated
    // from follow_safety_tracking_fragment.
    return (FollowSafetyTrackingFragmentBinding)bind(component, view, R.layout.follow_safety_tracking_fragment);
  }
}
