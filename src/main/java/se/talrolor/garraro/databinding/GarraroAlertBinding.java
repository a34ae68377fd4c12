/*
 * Base class for the garraro_alert layout: it exposes seven views (icon, title, description, a
 * don't-show-again check box, two buttons and their container) and holds the alert model in
 * mAlertData. The model is written through the abstract setAlertData that a subclass implements,
 * and getAlertData returns whatever is stored. The static inflate and bind methods create or
 * attach the binding through ViewDataBinding, and the shorter forms use DataBindingUtil's default
 * component.
 */
package se.talrolor.garraro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import se.talrolor.garraro.R;
import se.talrolor.garraro.ui.common.GarraroAlert;

/**
 * Data binding base for garraro_alert; the alert content comes from one bindable variable,
 * alertData.
 */
public abstract class GarraroAlertBinding extends ViewDataBinding {

  @NonNull
  public final LinearLayout buttonsContainer;

  @NonNull
  public final TextView description;

  @NonNull
  public final CheckBox dontShowAgain;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final Button primaryButton;

  @NonNull
  public final Button secondaryButton;

  @NonNull
  public final TextView title;

  /**
   * Stays null until a subclass stores a model here.
   */
  @Bindable
  protected GarraroAlert mAlertData;

  protected GarraroAlertBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout buttonsContainer, TextView description, CheckBox dontShowAgain, ImageView icon,
      Button primaryButton, Button secondaryButton, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonsContainer = buttonsContainer;
    this.description = description;
    this.dontShowAgain = dontShowAgain;
    this.icon = icon;
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    this.title = title;
  }

  /**
   * A subclass implements this; getAlertData reads back what it stores in mAlertData.
   */
  public abstract void setAlertData(@Nullable GarraroAlert alertData);

  @Nullable
  public GarraroAlert getAlertData() {
    // Returns null while no alert has been set.
    return mAlertData;
  }

  @NonNull
  public static GarraroAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passing root lets its layout params apply, and attachToRoot decides whether the view is
    // added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GarraroAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<GarraroAlertBinding>inflateInternal(inflater, R.layout.garraro_alert, root, attachToRoot, component);
  }

  @NonNull
  public static GarraroAlertBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GarraroAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflated without a parent, so the root gets no parent layout params.
    return ViewDataBinding.<GarraroAlertBinding>inflateInternal(inflater, R.layout.garraro_alert, null, false, component);
  }

  @NonNull
  public static GarraroAlertBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static GarraroAlertBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a garraro_alert layout; the result is cast to this type.
    return (GarraroAlertBinding)bind(component, view, R.layout.garraro_alert);
  }
}
