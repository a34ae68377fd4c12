/*
 * Holds the views of the garraro_text_input_alert layout, including the text input, two buttons,
 * title, description and two containers, together with the GarraroTextInputAlert they display. The
 * static inflate and bind overloads all resolve to R.layout.garraro_text_input_alert.
 * DataBindingUtil.getDefaultComponent() stands in when no component is given. Setting the alert is
 * abstract and is done by GarraroTextInputAlertBindingImpl, which writes the texts.
 */
package se.talrolor.garraro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputLayout;

import se.talrolor.garraro.R;
import se.talrolor.garraro.ui.common.GarraroTextInputAlert;

/**
 * Binding for garraro_text_input_alert with one variable, alertData. topContainer, textInput and
 * buttonsContainer are exposed only for direct use, since no expression writes to them.
 */
public abstract class GarraroTextInputAlertBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout buttonsContainer;

  @NonNull
  public final TextView description;

  /**
   * Read by getAlertData. It stays null until setAlertData stores a value.
   */
  @Bindable
  protected GarraroTextInputAlert mAlertData;

  @NonNull
  public final Button primaryButton;

  @NonNull
  public final Button secondaryButton;

  @NonNull
  public final TextInputLayout textInput;

  @NonNull
  public final TextView title;

  @NonNull
  public final LinearLayout topContainer;

  /**
   * All seven views arrive already located and stay fixed. The parameters are in alphabetical
   * order, not in the order of the layout's binding slots, so a subclass must map each slot to the
   * right parameter.
   */
  protected GarraroTextInputAlertBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout buttonsContainer, TextView description,
      Button primaryButton, Button secondaryButton, TextInputLayout textInput, TextView title,
      LinearLayout topContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonsContainer = buttonsContainer;
    this.description = description;
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    this.textInput = textInput;
    this.title = title;
    this.topContainer = topContainer;
  }

  public abstract void setAlertData(@Nullable GarraroTextInputAlert alertData);

  @Nullable
  public GarraroTextInputAlert getAlertData() {
    return mAlertData;
  }

  @NonNull
  public static GarraroTextInputAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passing true for attachToRoot adds the inflated tree to root, while false only borrows
    // root's layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GarraroTextInputAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object bindingComponent) {
    return ViewDataBinding.<GarraroTextInputAlertBinding>inflateInternal(inflater, R.layout.garraro_text_input_alert, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static GarraroTextInputAlertBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GarraroTextInputAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Inflates with no parent and attachToRoot false, so the caller adds the returned root to a
    // container itself.
    return ViewDataBinding.<GarraroTextInputAlertBinding>inflateInternal(inflater, R.layout.garraro_text_input_alert, null, false, bindingComponent);
  }

  @NonNull
  public static GarraroTextInputAlertBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GarraroTextInputAlertBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // Fails if the view was not inflated from garraro_text_input_alert.
    return (GarraroTextInputAlertBinding)bind(bindingComponent, view, R.layout.garraro_text_input_alert);
  }
}
