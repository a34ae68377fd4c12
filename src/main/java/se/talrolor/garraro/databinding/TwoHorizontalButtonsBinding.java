/*
 * Binds the two_horizontal_buttons layout: a cancel Button, a spacer View and a saveButton that is
 * itself the binding of an included layout (DefaultButtonBinding). There are five observable
 * variables: title, click listener, disabled, enabled and a DataMC value. Each pairs a protected
 * @Bindable field, read by its getter, with an abstract setter. The inflate and bind overloads all
 * funnel into inflateInternal or the static bind with R.layout.two_horizontal_buttons. The shorter
 * overloads pass DataBindingUtil.getDefaultComponent() as the component.
 */
package se.talrolor.garraro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import se.talrolor.garraro.R;
import se.talrolor.garraro.data.local.DataMC;

public abstract class TwoHorizontalButtonsBinding extends ViewDataBinding {
  @NonNull
  public final Button cancelButton;

  /**
   * Child binding of an included layout, so its own views and variables are reached through this
   * field rather than through the root view's direct children.
   */
  @NonNull
  public final DefaultButtonBinding saveButton;

  @NonNull
  public final View spacer;

  @Bindable
  protected String mTitle;

  @Bindable
  protected View.OnClickListener mOnClick;

  /**
   * Boolean rather than boolean, so null, false and true are three distinct states. mDisabled and
   * mEnabled are separate fields with separate setters, so each can be null independently.
   */
  @Bindable
  protected Boolean mDisabled;

  /**
   * Holds the DataMC last passed to setData, and stays null until setData is called.
   */
  @Bindable
  protected DataMC mData;

  @Bindable
  protected Boolean mEnabled;

  protected TwoHorizontalButtonsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button cancelButton, DefaultButtonBinding saveButton, View spacer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelButton = cancelButton;
    this.saveButton = saveButton;
    this.spacer = spacer;
  }

  public abstract void setTitle(@Nullable String title);

  @Nullable
  public String getTitle() {
    return mTitle;
  }

  public abstract void setOnClick(@Nullable View.OnClickListener onClick);

  @Nullable
  public View.OnClickListener getOnClick() {
    return mOnClick;
  }

  public abstract void setDisabled(@Nullable Boolean disabled);

  @Nullable
  public Boolean getDisabled() {
    return mDisabled;
  }

  public abstract void setData(@Nullable DataMC data);

  @Nullable
  public DataMC getData() {
    return mData;
  }

  public abstract void setEnabled(@Nullable Boolean enabled);

  @Nullable
  public Boolean getEnabled() {
    return mEnabled;
  }

  @NonNull
  public static TwoHorizontalButtonsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TwoHorizontalButtonsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Deprecated form taking an explicit component. When non-null, the component supplies the
    // binding adapters used by this layout's expressions.
    return ViewDataBinding.<TwoHorizontalButtonsBinding>inflateInternal(inflater, R.layout.two_horizontal_buttons, root, attachToRoot, component);
  }

  @NonNull
  public static TwoHorizontalButtonsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TwoHorizontalButtonsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passing a null root and false creates the views detached, so the caller adds getRoot() to a
    // parent itself.
    return ViewDataBinding.<TwoHorizontalButtonsBinding>inflateInternal(inflater, R.layout.two_horizontal_buttons, null, false, component);
  }

  @NonNull
  public static TwoHorizontalButtonsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TwoHorizontalButtonsBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on view being the root of a two_horizontal_buttons layout.
    return (TwoHorizontalButtonsBinding)bind(component, view, R.layout.two_horizontal_buttons);
  }
}
