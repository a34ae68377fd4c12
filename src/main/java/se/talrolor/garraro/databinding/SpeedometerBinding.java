/*
 * Declares the binding for the speedometer layout: final fields for a progress-bar circle, the
 * root constraint layout, two images, the speed and unit texts, and the button container and its
 * content. It declares no bindable variables. Subclasses pass the views through the protected
 * constructor, and the static inflate and bind overloads go through ViewDataBinding, using
 * DataBindingUtil's default component when none is given.
 */
package se.talrolor.garraro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import se.talrolor.garraro.R;

public abstract class SpeedometerBinding extends ViewDataBinding {
  @NonNull
  public final ProgressBar animatingCircle;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final ImageView imageViewLightmode;

  @NonNull
  public final ImageView innerBackgroundFence;

  @NonNull
  public final TextView speedText;

  @NonNull
  public final TextView speedUnitText;

  @NonNull
  public final FrameLayout speedometerButtonContainer;

  @NonNull
  public final LinearLayout speedometerButtonContent;

  /**
   * Each view argument is stored in the final field of the same name. _localFieldCount goes to the
   * base class.
   */
  protected SpeedometerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ProgressBar animatingCircle, ConstraintLayout constraintLayout, ImageView imageViewLightmode,
      ImageView innerBackgroundFence, TextView speedText, TextView speedUnitText,
      FrameLayout speedometerButtonContainer, LinearLayout speedometerButtonContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.animatingCircle = animatingCircle;
    this.constraintLayout = constraintLayout;
    this.imageViewLightmode = imageViewLightmode;
    this.innerBackgroundFence = innerBackgroundFence;
    this.speedText = speedText;
    this.speedUnitText = speedUnitText;
    this.speedometerButtonContainer = speedometerButtonContainer;
    this.speedometerButtonContent = speedometerButtonContent;
  }

  @NonNull
  public static SpeedometerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument form, using the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SpeedometerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.speedometer and returns its binding as this type.
    return ViewDataBinding.<SpeedometerBinding>inflateInternal(inflater, R.layout.speedometer, root, attachToRoot, component);
  }

  @NonNull
  public static SpeedometerBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflate with no parent, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SpeedometerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<SpeedometerBinding>inflateInternal(inflater, R.layout.speedometer, null, false, component);
  }

  @NonNull
  public static SpeedometerBinding bind(@NonNull View view) {
    // Binds an already inflated speedometer view with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SpeedometerBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from R.layout.speedometer.
    return (SpeedometerBinding)bind(component, view, R.layout.speedometer);
  }
}
