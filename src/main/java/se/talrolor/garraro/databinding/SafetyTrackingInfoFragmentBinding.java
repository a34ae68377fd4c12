/*
 * Holds typed references to the views of the safety tracking info layout, so callers reach them
 * without looking them up. The static inflate overloads build that layout and return a binding for
 * it, and bind wraps a view that is already inflated. Each overload without a component argument
 * forwards to one that passes the default component. The constructor only stores what a subclass
 * hands it, and the final fields are never reassigned. Seven of the fields are bindings for nested
 * layouts rather than plain views.
 */
package se.talrolor.garraro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import se.talrolor.garraro.R;

public abstract class SafetyTrackingInfoFragmentBinding extends ViewDataBinding {
  /**
   * A nested binding rather than a view, so the battery indicator's own views are reached through
   * this object.
   */
  @NonNull
  public final BatteryIndicatorBinding batteryIndicator;

  @NonNull
  public final LinearLayout bottomInfo;

  @NonNull
  public final DefaultButtonBinding btn;

  @NonNull
  public final LinearLayout btnContainer;

  /**
   * The four TextColumnBinding fields share one nested layout type and differ only in where their
   * copy sits in the tree, so each column must be addressed through its own field.
   */
  @NonNull
  public final TextColumnBinding distanceColumn;

  @NonNull
  public final TextColumnBinding durationColumn;

  @NonNull
  public final GpsIndicatorBinding gpsIndicator;

  @NonNull
  public final LinearLayout infoCard;

  @NonNull
  public final LinearLayout nameContainer;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextColumnBinding positionColumn;

  @NonNull
  public final ImageView profileImage;

  @NonNull
  public final ImageView profileImageMap;

  @NonNull
  public final TextView safetyBodyText;

  @NonNull
  public final TextView safetyTrackingTitleText;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextColumnBinding speedColumn;

  @NonNull
  public final ConstraintLayout topInfo;

  @NonNull
  public final TextView trackingStatus;

  @NonNull
  public final ImageView waveImage;

  /**
   * Passes _localFieldCount to the base class untouched and stores every other argument as given,
   * with no check. A subclass must therefore supply them in the order of this parameter list.
   */
  protected SafetyTrackingInfoFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, BatteryIndicatorBinding batteryIndicator, LinearLayout bottomInfo,
      DefaultButtonBinding btn, LinearLayout btnContainer, TextColumnBinding distanceColumn,
      TextColumnBinding durationColumn, GpsIndicatorBinding gpsIndicator, LinearLayout infoCard,
      LinearLayout nameContainer, TextView nameText, TextColumnBinding positionColumn,
      ImageView profileImage, ImageView profileImageMap, TextView safetyBodyText,
      TextView safetyTrackingTitleText, ScrollView scrollView, TextColumnBinding speedColumn,
      ConstraintLayout topInfo, TextView trackingStatus, ImageView waveImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.batteryIndicator = batteryIndicator;
    this.bottomInfo = bottomInfo;
    this.btn = btn;
    this.btnContainer = btnContainer;
    this.distanceColumn = distanceColumn;
    this.durationColumn = durationColumn;
    this.gpsIndicator = gpsIndicator;
    this.infoCard = infoCard;
    this.nameContainer = nameContainer;
    this.nameText = nameText;
    this.positionColumn = positionColumn;
    this.profileImage = profileImage;
    this.profileImageMap = profileImageMap;
    this.safetyBodyText = safetyBodyText;
    this.safetyTrackingTitleText = safetyTrackingTitleText;
    this.scrollView = scrollView;
    this.speedColumn = speedColumn;
    this.topInfo = topInfo;
    this.trackingStatus = trackingStatus;
    this.waveImage = waveImage;
  }

  /**
   * The inflated tree is added to root only when attachToRoot is true. The returned binding is the
   * same either way.
   */
  @NonNull
  public static SafetyTrackingInfoFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SafetyTrackingInfoFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the fixed safety_tracking_info_fragment resource through the base class helper and
    // returns the binding typed to this class.
    return ViewDataBinding.<SafetyTrackingInfoFragmentBinding>inflateInternal(inflater, R.layout.safety_tracking_info_fragment, root, attachToRoot, component);
  }

  /**
   * Inflates detached: it forwards with a null parent and attachToRoot false, so the caller must
   * add the returned root view itself.
   */
  @NonNull
  public static SafetyTrackingInfoFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SafetyTrackingInfoFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<SafetyTrackingInfoFragmentBinding>inflateInternal(inflater, R.layout.safety_tracking_info_fragment, null, false, component);
  }

  /**
   * For a view that was already inflated from this layout. The overload below casts the base
   * result to this type, so it assumes the view came from safety_tracking_info_fragment.
   */
  public static SafetyTrackingInfoFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SafetyTrackingInfoFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (SafetyTrackingInfoFragmentBinding)bind(component, view, R.layout.safety_tracking_info_fragment);
  }
}
