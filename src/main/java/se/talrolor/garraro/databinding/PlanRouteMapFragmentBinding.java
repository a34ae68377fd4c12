/*
 * Declares the typed views of the plan_route_map_fragment layout and the static ways to create
 * them. The protected constructor stores each already-resolved view in a public final field for
 * direct access. inflate builds a new view tree from R.layout.plan_route_map_fragment, and bind
 * attaches to an existing one, both through ViewDataBinding helpers. The default DataBindingUtil
 * component is filled in when the caller gives none. Every field here is a plain view; there are
 * no included child bindings.
 */
package se.talrolor.garraro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import se.talrolor.garraro.R;

/**
 * Abstract: a subclass resolves the twelve views and passes them in.
 */
public abstract class PlanRouteMapFragmentBinding extends ViewDataBinding {
  @NonNull
  public final TextView arrival;

  @NonNull
  public final LinearLayout arrivalContainer;

  @NonNull
  public final TextView arrivalTime;

  @NonNull
  public final ImageButton bottomSheetDragger;

  @NonNull
  public final ConstraintLayout bottomSheetFragment;

  @NonNull
  public final LinearLayout buttonsContainer;

  @NonNull
  public final LinearLayout destinationSummaryList;

  @NonNull
  public final TextView durationTitle;

  @NonNull
  public final Button editButton;

  @NonNull
  public final CoordinatorLayout mainContainer;

  @NonNull
  public final TextView routeTitle;

  @NonNull
  public final Button startButton;

  /**
   * The arguments are taken by position, so a subclass must pass them in this order for each view
   * to reach its field.
   */
  protected PlanRouteMapFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView arrival, LinearLayout arrivalContainer, TextView arrivalTime,
      ImageButton bottomSheetDragger, ConstraintLayout bottomSheetFragment,
      LinearLayout buttonsContainer, LinearLayout destinationSummaryList, TextView durationTitle,
      Button editButton, CoordinatorLayout mainContainer, TextView routeTitle, Button startButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.arrival = arrival;
    this.arrivalContainer = arrivalContainer;
    this.arrivalTime = arrivalTime;
    this.bottomSheetDragger = bottomSheetDragger;
    this.bottomSheetFragment = bottomSheetFragment;
    this.buttonsContainer = buttonsContainer;
    this.destinationSummaryList = destinationSummaryList;
    this.durationTitle = durationTitle;
    this.editButton = editButton;
    this.mainContainer = mainContainer;
    this.routeTitle = routeTitle;
    this.startButton = startButton;
  }

  @NonNull
  public static PlanRouteMapFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component so that callers need not pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PlanRouteMapFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the inflated tree is added to root; with false, root only
    // supplies layout parameters.
    return ViewDataBinding.<PlanRouteMapFragmentBinding>inflateInternal(inflater, R.layout.plan_route_map_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static PlanRouteMapFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PlanRouteMapFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so the root view comes back detached.
    return ViewDataBinding.<PlanRouteMapFragmentBinding>inflateInternal(inflater, R.layout.plan_route_map_fragment, null, false, component);
  }

  public static PlanRouteMapFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PlanRouteMapFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // Gets the binding for a view inflated from plan_route_map_fragment and casts it to this type.
    return (PlanRouteMapFragmentBinding)bind(component, view, R.layout.plan_route_map_fragment);
  }
}
