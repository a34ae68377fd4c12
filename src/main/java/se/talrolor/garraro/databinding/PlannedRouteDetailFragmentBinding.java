/*
 * Holds typed references to every view with an id in the planned route detail layout. Three fields
 * of each of the included types (text inputs, icon buttons and separators) are nested bindings
 * rather than views. The protected constructor stores each reference, so a concrete subclass must
 * pass the views in exactly this parameter order. The static inflate and bind methods create or
 * attach an instance for R.layout.planned_route_detail_fragment through ViewDataBinding. Their
 * overloads without a component argument fall back to DataBindingUtil.getDefaultComponent().
 */
package se.talrolor.garraro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import se.talrolor.garraro.R;

public abstract class PlannedRouteDetailFragmentBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout MapOverFragment;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final LinearLayout backButtonContainer;

  @NonNull
  public final FrameLayout biggerMapFragment;

  @NonNull
  public final ImageView biggerMapIcon;

  @NonNull
  public final View coverView;

  @NonNull
  public final TextView creationDate;

  @NonNull
  public final LinearLayout dateSelector;

  @NonNull
  public final FrameLayout dateSelectorContainer;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final LinearLayout datesContainer;

  @NonNull
  public final Button datesSelectorDoneButton;

  @NonNull
  public final TextView description;

  /**
   * A nested binding for an included input layout; reach its inner views through its own fields,
   * not by searching this hierarchy.
   */
  @NonNull
  public final DefaultTextInputBinding descriptionInput;

  @NonNull
  public final TextView distance;

  @NonNull
  public final TextView duration;

  @NonNull
  public final TextView endTimestamp;

  @NonNull
  public final LinearLayout endTimestampContainer;

  @NonNull
  public final TextView fromAddress;

  @NonNull
  public final LinearLayout fullDayContainer;

  @NonNull
  public final Switch fullDaySwitch;

  @NonNull
  public final LinearLayout inputsContainer;

  @NonNull
  public final FrameLayout mainContainer;

  @NonNull
  public final ImageView mapImage;

  @NonNull
  public final FrameLayout mapImageContainer;

  @NonNull
  public final ProgressBar mapImageSpinner;

  @NonNull
  public final FrameLayout mapView;

  @NonNull
  public final DefaultTextInputBinding nameInput;

  @NonNull
  public final LinearLayout ownerButtonContainer;

  @NonNull
  public final LinearLayout recipientButtonContainer;

  @NonNull
  public final TextView region;

  @NonNull
  public final DefaultTextInputBinding regionInput;

  /**
   * Each of the four ButtonWithIconBinding fields is a separate inclusion of the same layout, so
   * each must be addressed through its own field.
   */
  @NonNull
  public final ButtonWithIconBinding rideButton;

  @NonNull
  public final ButtonWithIconBinding rideOrSaveButton;

  @NonNull
  public final ConstraintLayout routeDetailFragment;

  @NonNull
  public final ButtonWithIconBinding saveAsCopyButton;

  /**
   * The three separators are independent SeparatorViewBinding instances.
   */
  @NonNull
  public final SeparatorViewBinding separator1;

  @NonNull
  public final SeparatorViewBinding separator2;

  @NonNull
  public final SeparatorViewBinding separator3;

  @NonNull
  public final ButtonWithIconBinding shareButton;

  @NonNull
  public final TextView startTimestamp;

  @NonNull
  public final LinearLayout startTimestampContainer;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView toAddress;

  @NonNull
  public final Toolbar toolbar2;

  @NonNull
  public final TextView topBarTitle;

  @NonNull
  public final LinearLayout topInfo;

  /**
   * A ComposeView, so this slot renders Compose content inside the view-based layout.
   */
  @NonNull
  public final ComposeView userImage;

  @NonNull
  public final ConstraintLayout userInfoContainer;

  @NonNull
  public final LinearLayout userInfoOrInputsContainer;

  @NonNull
  public final TextView userName;

  /**
   * Parameters follow the alphabetical field order, and a subclass passing views in a different
   * order would assign them to the wrong fields. _localFieldCount is forwarded unchanged to
   * ViewDataBinding as the number of observable fields to track.
   */
  protected PlannedRouteDetailFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout MapOverFragment, ImageView backButton,
      LinearLayout backButtonContainer, FrameLayout biggerMapFragment, ImageView biggerMapIcon,
      View coverView, TextView creationDate, LinearLayout dateSelector,
      FrameLayout dateSelectorContainer, TextView dateText, LinearLayout datesContainer,
      Button datesSelectorDoneButton, TextView description,
      DefaultTextInputBinding descriptionInput, TextView distance, TextView duration,
      TextView endTimestamp, LinearLayout endTimestampContainer, TextView fromAddress,
      LinearLayout fullDayContainer, Switch fullDaySwitch, LinearLayout inputsContainer,
      FrameLayout mainContainer, ImageView mapImage, FrameLayout mapImageContainer,
      ProgressBar mapImageSpinner, FrameLayout mapView, DefaultTextInputBinding nameInput,
      LinearLayout ownerButtonContainer, LinearLayout recipientButtonContainer, TextView region,
      DefaultTextInputBinding regionInput, ButtonWithIconBinding rideButton,
      ButtonWithIconBinding rideOrSaveButton, ConstraintLayout routeDetailFragment,
      ButtonWithIconBinding saveAsCopyButton, SeparatorViewBinding separator1,
      SeparatorViewBinding separator2, SeparatorViewBinding separator3,
      ButtonWithIconBinding shareButton, TextView startTimestamp,
      LinearLayout startTimestampContainer, TextView timeText, TextView toAddress, Toolbar toolbar2,
      TextView topBarTitle, LinearLayout topInfo, ComposeView userImage,
      ConstraintLayout userInfoContainer, LinearLayout userInfoOrInputsContainer,
      TextView userName) {
    // The superclass must be initialised first, as Java requires, before any field is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.MapOverFragment = MapOverFragment;
    this.backButton = backButton;
    this.backButtonContainer = backButtonContainer;
    this.biggerMapFragment = biggerMapFragment;
    this.biggerMapIcon = biggerMapIcon;
    this.coverView = coverView;
    this.creationDate = creationDate;
    this.dateSelector = dateSelector;
    this.dateSelectorContainer = dateSelectorContainer;
    this.dateText = dateText;
    this.datesContainer = datesContainer;
    this.datesSelectorDoneButton = datesSelectorDoneButton;
    this.description = description;
    this.descriptionInput = descriptionInput;
    this.distance = distance;
    this.duration = duration;
    this.endTimestamp = endTimestamp;
    this.endTimestampContainer = endTimestampContainer;
    this.fromAddress = fromAddress;
    this.fullDayContainer = fullDayContainer;
    this.fullDaySwitch = fullDaySwitch;
    this.inputsContainer = inputsContainer;
    this.mainContainer = mainContainer;
    this.mapImage = mapImage;
    this.mapImageContainer = mapImageContainer;
    this.mapImageSpinner = mapImageSpinner;
    this.mapView = mapView;
    this.nameInput = nameInput;
    this.ownerButtonContainer = ownerButtonContainer;
    this.recipientButtonContainer = recipientButtonContainer;
    this.region = region;
    this.regionInput = regionInput;
    this.rideButton = rideButton;
    this.rideOrSaveButton = rideOrSaveButton;
    this.routeDetailFragment = routeDetailFragment;
    this.saveAsCopyButton = saveAsCopyButton;
    this.separator1 = separator1;
    this.separator2 = separator2;
    this.separator3 = separator3;
    this.shareButton = shareButton;
    this.startTimestamp = startTimestamp;
    this.startTimestampContainer = startTimestampContainer;
    this.timeText = timeText;
    this.toAddress = toAddress;
    this.toolbar2 = toolbar2;
    this.topBarTitle = topBarTitle;
    this.topInfo = topInfo;
    this.userImage = userImage;
    this.userInfoContainer = userInfoContainer;
    this.userInfoOrInputsContainer = userInfoOrInputsContainer;
    this.userName = userName;
  }

  @NonNull
  public static PlannedRouteDetailFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the component overload with the default component, so callers without a custom
    // DataBindingComponent never pass one explicitly.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PlannedRouteDetailFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Inflates with no parent and attachToRoot false, so the returned root is detached. Because
    // LayoutInflater has no parent here, layout parameters declared on the root element are not
    // applied.
    return ViewDataBinding.<PlannedRouteDetailFragmentBinding>inflateInternal(inflater, R.layout.planned_route_detail_fragment, null, false, bindingComponent);
  }

  @NonNull
  public static PlannedRouteDetailFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Like the parent-less overload, but the caller's parent is used for layout parameters and for
    // attaching when attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PlannedRouteDetailFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // With attachToRoot true the inflated hierarchy is added to root, and the binding still wraps
    // the layout's own root view.
    return ViewDataBinding.<PlannedRouteDetailFragmentBinding>inflateInternal(inflater, R.layout.planned_route_detail_fragment, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static PlannedRouteDetailFragmentBinding bind(@NonNull View view) {
    // Wraps an already inflated view, using the default component, instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PlannedRouteDetailFragmentBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The cast assumes the view was inflated from planned_route_detail_fragment; binding a view
    // from any other layout yields an object of another binding type.
    return (PlannedRouteDetailFragmentBinding) bind(bindingComponent, view, R.layout.planned_route_detail_fragment);
  }
}
