/*
 * Holds the button, image and title views of the garraro_image_alert layout, together with the
 * GarraroImageAlert to show in them. The static inflate and bind overloads all resolve to
 * R.layout.garraro_image_alert, and those without a binding component pass
 * DataBindingUtil.getDefaultComponent(). The views are fixed at construction; only the alert can
 * change, through the abstract setAlertData.
 */
package se.talrolor.garraro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import se.talrolor.garraro.R;
import se.talrolor.garraro.ui.common.GarraroImageAlert;

/**
 * Binding for garraro_image_alert with one variable, alertData; the generated Impl class does the
 * view writes.
 */
public abstract class GarraroImageAlertBinding extends ViewDataBinding {
  @NonNull
  public final Button button;

  @NonNull
  public final ImageView image;

  /**
   * Read by getAlertData. It stays null until setAlertData stores a value.
   */
  @Bindable
  protected GarraroImageAlert mAlertData;

  @NonNull
  public final TextView title;

  /**
   * The three views come already located. The description text view has no field here and is kept
   * privately by GarraroImageAlertBindingImpl.
   */
  protected GarraroImageAlertBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button button, ImageView image, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.button = button;
    this.image = image;
    this.title = title;
  }

  public abstract void setAlertData(@Nullable GarraroImageAlert alertData);

  @Nullable
  public GarraroImageAlert getAlertData() {
    return mAlertData;
  }

  @NonNull
  public static GarraroImageAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the inflated tree to root; false uses root only for layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GarraroImageAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object bindingComponent) {
    return ViewDataBinding.<GarraroImageAlertBinding>inflateInternal(inflater, R.layout.garraro_image_alert, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static GarraroImageAlertBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GarraroImageAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Inflated without a parent, so the caller must attach the returned root view itself.
    return ViewDataBinding.<GarraroImageAlertBinding>inflateInternal(inflater, R.layout.garraro_image_alert, null, false, bindingComponent);
  }

  @NonNull
  public static GarraroImageAlertBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GarraroImageAlertBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // Fails if the view was not inflated from garraro_image_alert.
    return (GarraroImageAlertBinding)bind(bindingComponent, view, R.layout.garraro_image_alert);
  }
}
