/*
 * Binds a layout holding one Button together with two bindable values, a title string and a click
 * listener. The setters are abstract, so a subclass decides how each value reaches the button. The
 * getters here return the protected fields, which read null until something assigns them.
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

public abstract class SecondaryButtonBinding extends ViewDataBinding {
  @NonNull
  public final Button button;

  /**
   * Read back by getTitle. Since setTitle is abstract here, this class itself never writes it.
   */
  @Bindable
  protected String mTitle;

  @Bindable
  protected View.OnClickListener mOnClick;

  protected SecondaryButtonBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button button) {
    super(_bindingComponent, _root, _localFieldCount);
    this.button = button;
  }

  /**
   * Takes a nullable title. How a null title is shown is left to the implementing subclass.
   */
  public abstract void setTitle(@Nullable String Title);

  public abstract void setOnClick(@Nullable View.OnClickListener OnClick);

  @Nullable
  public String getTitle() {
    return mTitle;
  }

  @Nullable
  public View.OnClickListener getOnClick() {
    return mOnClick;
  }

  /**
   * Inflates secondary_button. The overloads without a component argument forward with the default
   * component, and bind wraps a view already inflated from this layout.
   */
  @NonNull
  public static SecondaryButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SecondaryButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SecondaryButtonBinding>inflateInternal(inflater, R.layout.secondary_button, root, attachToRoot, component);
  }

  @NonNull
  public static SecondaryButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SecondaryButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<SecondaryButtonBinding>inflateInternal(inflater, R.layout.secondary_button, null, false, component);
  }

  public static SecondaryButtonBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SecondaryButtonBinding bind(@NonNull View view, @Nullable Object component) {
    return (SecondaryButtonBinding)bind(component, view, R.layout.secondary_button);
  }
}
