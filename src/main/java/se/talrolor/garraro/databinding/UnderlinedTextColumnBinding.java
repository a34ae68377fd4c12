/*
 * Typed binding for the underlined_text_column layout. It exposes two bindable strings, the top
 * text and the bottom text, with getters that read the fields and setters left to the subclass.
 * The static inflate and bind overloads create or attach the binding, using DataBindingUtil's
 * default component when none is given.
 */
package se.talrolor.garraro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import se.talrolor.garraro.R;

public abstract class UnderlinedTextColumnBinding extends ViewDataBinding {
  @Bindable
  protected String mTopText;

  @Bindable
  protected String mBottomText;

  /**
   * No view references are passed up; the subclass keeps its views private.
   */
  protected UnderlinedTextColumnBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setTopText(String topText);

  public String getTopText() {
    return mTopText;
  }

  public abstract void setBottomText(String bottomText);

  public String getBottomText() {
    return mBottomText;
  }

  @NonNull
  public static UnderlinedTextColumnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static UnderlinedTextColumnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the inflated view is added to root. When it is false, root only
    // lends its layout parameters.
    return ViewDataBinding.<UnderlinedTextColumnBinding>inflateInternal(inflater, R.layout.underlined_text_column, root, attachToRoot, component);
  }

  @NonNull
  public static UnderlinedTextColumnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static UnderlinedTextColumnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the inflated view is not attached anywhere and uses no parent layout
    // parameters.
    return ViewDataBinding.<UnderlinedTextColumnBinding>inflateInternal(inflater, R.layout.underlined_text_column, null, false, component);
  }

  public static UnderlinedTextColumnBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static UnderlinedTextColumnBinding bind(@NonNull View view, @Nullable Object component) {
    return (UnderlinedTextColumnBinding)bind(component, view, R.layout.underlined_text_column);
  }
}
