/*
 * Holds typed references to every view of the select_waypoint_bottom_sheet layout and provides the
 * static ways to obtain them. The inflate overloads build the view tree from the layout resource,
 * while bind wraps a tree that already exists. Every path ends in ViewDataBinding's
 * inflateInternal or bind with this layout id, and those calls return a concrete subclass. That
 * subclass locates the views and fills these final fields through the protected constructor, so
 * the references stay fixed for the life of the binding. Overloads without a component argument
 * pass DataBindingUtil's default component.
 */
package se.talrolor.garraro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import se.talrolor.garraro.R;

public abstract class SelectWaypointBottomSheetBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout backWaypointContainer;

  @NonNull
  public final ImageView backWaypointIcon;

  @NonNull
  public final TextView backWaypointIndex;

  @NonNull
  public final LinearLayout buttonsContainer;

  @NonNull
  public final LinearLayout closeButtonContainer;

  @NonNull
  public final TextView curvyDescription;

  @NonNull
  public final LinearLayout deleteBtnContainer;

  @NonNull
  public final ImageView deleteIcon;

  @NonNull
  public final View dragHandle;

  @NonNull
  public final FrameLayout forwardWaypointContainer;

  @NonNull
  public final ImageView forwardWaypointIcon;

  @NonNull
  public final TextView forwardWaypointIndex;

  @NonNull
  public final LinearLayout moveBackButton;

  @NonNull
  public final LinearLayout moveForwardButton;

  @NonNull
  public final ImageView routingPointIcon;

  @NonNull
  public final FrameLayout waypointContainer;

  @NonNull
  public final ImageView waypointIcon;

  @NonNull
  public final TextView waypointIndex;

  @NonNull
  public final TextView waypointTitle;

  /**
   * Called by the concrete subclass once it has located each view in the inflated tree.
   * _localFieldCount is the number of observable fields the subclass tracks; for this layout the
   * subclass passes zero.
   */
  protected SelectWaypointBottomSheetBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout backWaypointContainer, ImageView backWaypointIcon, TextView backWaypointIndex,
      LinearLayout buttonsContainer, LinearLayout closeButtonContainer, TextView curvyDescription,
      LinearLayout deleteBtnContainer, ImageView deleteIcon, View dragHandle,
      FrameLayout forwardWaypointContainer, ImageView forwardWaypointIcon,
      TextView forwardWaypointIndex, LinearLayout moveBackButton, LinearLayout moveForwardButton,
      ImageView routingPointIcon, FrameLayout waypointContainer, ImageView waypointIcon,
      TextView waypointIndex, TextView waypointTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backWaypointContainer = backWaypointContainer;
    this.backWaypointIcon = backWaypointIcon;
    this.backWaypointIndex = backWaypointIndex;
    this.buttonsContainer = buttonsContainer;
    this.closeButtonContainer = closeButtonContainer;
    this.curvyDescription = curvyDescription;
    this.deleteBtnContainer = deleteBtnContainer;
    this.deleteIcon = deleteIcon;
    this.dragHandle = dragHandle;
    this.forwardWaypointContainer = forwardWaypointContainer;
    this.forwardWaypointIcon = forwardWaypointIcon;
    this.forwardWaypointIndex = forwardWaypointIndex;
    this.moveBackButton = moveBackButton;
    this.moveForwardButton = moveForwardButton;
    this.routingPointIcon = routingPointIcon;
    this.waypointContainer = waypointContainer;
    this.waypointIcon = waypointIcon;
    this.waypointIndex = waypointIndex;
    this.waypointTitle = waypointTitle;
  }

  @NonNull
  public static SelectWaypointBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the returned root is detached and gets no layout params from any
    // parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SelectWaypointBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument form, with the default component filled in.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SelectWaypointBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id decides which binding type inflateInternal builds; the generic type argument
    // only fixes the static return type.
    return ViewDataBinding.<SelectWaypointBottomSheetBinding>inflateInternal(inflater, R.layout.select_waypoint_bottom_sheet, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static SelectWaypointBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with attachToRoot false leaves the inflated view unattached, matching the
    // one-argument inflate.
    return ViewDataBinding.<SelectWaypointBottomSheetBinding>inflateInternal(inflater, R.layout.select_waypoint_bottom_sheet, null, false, component);
  }

  public static SelectWaypointBottomSheetBinding bind(@NonNull View view) {
    // Wraps a view that already exists instead of inflating a new one, using the default
    // component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SelectWaypointBottomSheetBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast succeeds only if view is the root of a select_waypoint_bottom_sheet layout, because
    // the base bind picks the binding for the layout id passed here.
    return (SelectWaypointBottomSheetBinding)bind(component, view, R.layout.select_waypoint_bottom_sheet);
  }
}
