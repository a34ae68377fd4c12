/*
 * Declares the data-binding holder for the default_text_input layout, exposing its EditText and
 * two bindable String variables, placeholder and value. The setters are abstract, so only a
 * subclass decides how a new value reaches the view; the getters simply return the last stored
 * field, which is null until set. Creation goes through the static inflate and bind overloads,
 * each of which ends in ViewDataBinding with R.layout.default_text_input, using the default
 * component when none is given.
 */
package se.talrolor.garraro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import se.talrolor.garraro.R;

public abstract class DefaultTextInputBinding extends ViewDataBinding {
  @NonNull
  public final EditText editText;

  @Bindable
  protected String mPlaceholder;

  @Bindable
  protected String mValue;

  protected DefaultTextInputBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText editText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.editText = editText;
  }

  /**
   * Abstract here; a subclass must both store the value in mPlaceholder and arrange for the view
   * to be updated.
   */
  public abstract void setPlaceholder(@Nullable String placeholder);

  @Nullable
  public String getPlaceholder() {
    return mPlaceholder;
  }

  /**
   * Same contract as setPlaceholder, for mValue.
   */
  public abstract void setValue(@Nullable String value);

  @Nullable
  public String getValue() {
    return mValue;
  }

  @NonNull
  public static DefaultTextInputBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DefaultTextInputBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates default_text_input and returns the binding for its root, with root
    // and attachToRoot acting as in LayoutInflater.inflate.
    return ViewDataBinding.<DefaultTextInputBinding>inflateInternal(inflater, R.layout.default_text_input, root, attachToRoot, component);
  }

  @NonNull
  public static DefaultTextInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DefaultTextInputBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and leaves the view detached, so the caller adds getRoot() to a
    // hierarchy.
    return ViewDataBinding.<DefaultTextInputBinding>inflateInternal(inflater, R.layout.default_text_input, null, false, component);
  }

  @NonNull
  public static DefaultTextInputBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DefaultTextInputBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from default_text_input.
    return (DefaultTextInputBinding)bind(component, view, R.layout.default_text_input);
  }
}
