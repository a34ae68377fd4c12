/*
 * Holds the views of the direction_selector layout and one bindable value, a RoundTripDirection,
 * for the data binding library. Every static inflate and bind method ends in
 * ViewDataBinding.inflateInternal or bind with R.layout.direction_selector. The overloads without
 * a component fill in DataBindingUtil.getDefaultComponent(). Writing the direction is left to a
 * concrete subclass through setDirection, while getDirection only reads the stored field.
 */
package se.talrolor.garraro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import se.talrolor.garraro.R;
import se.talrolor.garraro.data.enums.RoundTripDirection;

public abstract class DirectionSelectorBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout eButton;

  @NonNull
  public final FrameLayout nButton;

  @NonNull
  public final FrameLayout neButton;

  @NonNull
  public final FrameLayout nwButton;

  @NonNull
  public final FrameLayout randomButton;

  @NonNull
  public final LinearLayout roundTripSelectorContainer;

  @NonNull
  public final FrameLayout sButton;

  @NonNull
  public final FrameLayout seButton;

  @NonNull
  public final FrameLayout swButton;

  @NonNull
  public final FrameLayout wButton;

  /**
   * Read back by getDirection. It is null until setDirection stores a value, because this class
   * never assigns it.
   */
  @Bindable
  protected RoundTripDirection mDirection;

  /**
   * _localFieldCount goes on to ViewDataBinding. The ten views arrive already located and are kept
   * in final fields, so they stay fixed for the life of the binding.
   */
  protected DirectionSelectorBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout eButton, FrameLayout nButton, FrameLayout neButton, FrameLayout nwButton,
      FrameLayout randomButton, LinearLayout roundTripSelectorContainer, FrameLayout sButton,
      FrameLayout seButton, FrameLayout swButton, FrameLayout wButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.eButton = eButton;
    this.nButton = nButton;
    this.neButton = neButton;
    this.nwButton = nwButton;
    this.randomButton = randomButton;
    this.roundTripSelectorContainer = roundTripSelectorContainer;
    this.sButton = sButton;
    this.seButton = seButton;
    this.swButton = swButton;
    this.wButton = wButton;
  }

  public abstract void setDirection(@Nullable RoundTripDirection direction);

  @Nullable
  public RoundTripDirection getDirection() {
    return mDirection;
  }

  @NonNull
  public static DirectionSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated tree is added to root; with false, root only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DirectionSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object bindingComponent) {
    return ViewDataBinding.<DirectionSelectorBinding>inflateInternal(inflater, R.layout.direction_selector, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static DirectionSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DirectionSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // No parent is given, so the root view comes back detached and without parent-derived layout
    // parameters.
    return ViewDataBinding.<DirectionSelectorBinding>inflateInternal(inflater, R.layout.direction_selector, null, false, bindingComponent);
  }

  @NonNull
  public static DirectionSelectorBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DirectionSelectorBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The result is cast to this type, so view must be the root of a direction_selector layout.
    return (DirectionSelectorBinding)bind(bindingComponent, view, R.layout.direction_selector);
  }
}
