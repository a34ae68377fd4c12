/*
 * Declares the binding type for fragment_tracked_and_planned_root. It holds final references to a
 * ConstraintLayout, two Buttons, three LinearLayouts and a nested RouteUploadItemBinding, plus one
 * bindable RideUploadViewModel variable. The getter returns the stored mViewModel, while storing
 * and reacting to a new model is left to the abstract setViewModel of a concrete subclass. The
 * static inflate and bind overloads resolve to R.layout.fragment_tracked_and_planned_root, and the
 * short ones add DataBindingUtil's default component.
 */
package se.talrolor.garraro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import se.talrolor.garraro.R;
import se.talrolor.garraro.ui.viewmodels.RideUploadViewModel;

public abstract class FragmentTrackedAndPlannedRootBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final Button plannedButton;

  @NonNull
  public final LinearLayout routesContainer;

  @NonNull
  public final Button trackedButton;

  /**
   * A nested binding rather than a view; its own views are reached through its fields.
   */
  @NonNull
  public final RouteUploadItemBinding uploadBar;

  @NonNull
  public final LinearLayout uploadMenu;

  /**
   * Null until a model is set; getViewModel returns whatever is stored here, null included.
   */
  @Bindable
  protected RideUploadViewModel mViewModel;

  /**
   * Same-typed arguments, the three LinearLayouts and the two Buttons, must stay in field order,
   * since a swap still compiles.
   */
  protected FragmentTrackedAndPlannedRootBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout container, LinearLayout linearLayout,
      Button plannedButton, LinearLayout routesContainer, Button trackedButton,
      RouteUploadItemBinding uploadBar, LinearLayout uploadMenu) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.linearLayout = linearLayout;
    this.plannedButton = plannedButton;
    this.routesContainer = routesContainer;
    this.trackedButton = trackedButton;
    this.uploadBar = uploadBar;
    this.uploadMenu = uploadMenu;
  }

  /**
   * getViewModel reads only mViewModel, so an implementation has to store the model there for the
   * getter to see it.
   */
  public abstract void setViewModel(@Nullable RideUploadViewModel viewModel);

  @Nullable
  public RideUploadViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentTrackedAndPlannedRootBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTrackedAndPlannedRootBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters to the inflated view.
    return ViewDataBinding.<FragmentTrackedAndPlannedRootBinding>inflateInternal(inflater, R.layout.fragment_tracked_and_planned_root, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentTrackedAndPlannedRootBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTrackedAndPlannedRootBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent, so the view is detached and has no parent layout parameters.
    return ViewDataBinding.<FragmentTrackedAndPlannedRootBinding>inflateInternal(inflater, R.layout.fragment_tracked_and_planned_root, null, false, component);
  }

  @NonNull
  public static FragmentTrackedAndPlannedRootBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTrackedAndPlannedRootBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for the root view of a fragment_tracked_and_planned_root layout.
    return (FragmentTrackedAndPlannedRootBinding)bind(component, view, R.layout.fragment_tracked_and_planned_root);
  }
}
