/*
 * Declares the typed binding for the two_vertical_buttons layout. It exposes public references to
 * a cancel Button and to an included save button binding, bindable fields for data, enabled,
 * disabled, title and click listener, and static factories that either inflate the layout or bind
 * an existing view. Subclasses supply the setters, and the getters return the stored fields
 * directly.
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

public abstract class TwoVerticalButtonsBinding extends ViewDataBinding {
  @NonNull
  public final Button cancelButton;

  @NonNull
  public final DefaultButtonBinding saveButton;

  @Bindable
  protected DataMC mData;

  @Bindable
  protected Boolean mEnabled;

  @Bindable
  protected Boolean mDisabled;

  @Bindable
  protected String mTitle;

  @Bindable
  protected View.OnClickListener mOnClick;

  /**
   * The subclass has already located the views. This constructor only stores them after the base
   * class records the component, the root and the local field count.
   */
  protected TwoVerticalButtonsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button cancelButton, DefaultButtonBinding saveButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelButton = cancelButton;
    this.saveButton = saveButton;
  }

  public abstract void setData(DataMC data);

  public DataMC getData() {
    return mData;
  }

  public abstract void setEnabled(Boolean enabled);

  public Boolean getEnabled() {
    return mEnabled;
  }

  public abstract void setDisabled(Boolean disabled);

  public Boolean getDisabled() {
    return mDisabled;
  }

  public abstract void setTitle(String title);

  public String getTitle() {
    return mTitle;
  }

  public abstract void setOnClick(View.OnClickListener onClick);

  public View.OnClickListener getOnClick() {
    return mOnClick;
  }

  @NonNull
  public static TwoVerticalButtonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component from DataBindingUtil. When attachToRoot is false, root only
    // supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TwoVerticalButtonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<TwoVerticalButtonsBinding>inflateInternal(inflater, R.layout.two_vertical_buttons, root, attachToRoot, component);
  }

  @NonNull
  public static TwoVerticalButtonsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TwoVerticalButtonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<TwoVerticalButtonsBinding>inflateInternal(inflater, R.layout.two_vertical_buttons, null, false, component);
  }

  /**
   * Both bind overloads expect a view inflated from two_vertical_buttons and cast the result to
   * this type.
   */
  public static TwoVerticalButtonsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TwoVerticalButtonsBinding bind(@NonNull View view, @Nullable Object component) {
    return (TwoVerticalButtonsBinding)bind(component, view, R.layout.two_vertical_buttons);
  }
}
