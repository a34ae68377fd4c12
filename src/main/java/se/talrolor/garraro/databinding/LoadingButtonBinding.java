/*
 * Abstract data-binding type for loading_button: it exposes an alert TextView and a Button, and
 * holds seven bindable values covering loading state, background colour, disabled and enabled
 * flags, alert text, title and a click listener. Every setter is abstract and every getter returns
 * its protected field, so a concrete subclass must assign the field for the getter to reflect a
 * set value. Factory methods delegate to ViewDataBinding with R.layout.loading_button, passing the
 * default component when none is given.
 */
package se.talrolor.garraro.databinding;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import se.talrolor.garraro.R;

public abstract class LoadingButtonBinding extends ViewDataBinding {
  @NonNull
  public final TextView alertText;

  @NonNull
  public final Button button;

  /**
   * Boxed Boolean, so null (unset) is a distinct state from false.
   */
  @Bindable
  protected Boolean mLoading;

  /**
   * Holds a Color object, not a packed int colour; null when unset.
   */
  @Bindable
  protected Color mBackgroundColor;

  @Bindable
  protected Boolean mDisabled;

  @Bindable
  protected String mAlert;

  @Bindable
  protected String mTitle;

  /**
   * Returned unchanged by getOnClick; null means no listener has been stored.
   */
  @Bindable
  protected View.OnClickListener mOnClick;

  /**
   * Kept separately from mDisabled, with its own setter and getter.
   */
  @Bindable
  protected Boolean mEnabled;

  protected LoadingButtonBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView alertText, Button button) {
    super(_bindingComponent, _root, _localFieldCount);
    this.alertText = alertText;
    this.button = button;
  }

  /**
   * getLoading reads mLoading, so the subclass implementation must store the value there for the
   * getter to return it.
   */
  public abstract void setLoading(@Nullable Boolean loading);

  @Nullable
  public Boolean getLoading() {
    return mLoading;
  }

  public abstract void setBackgroundColor(@Nullable Color backgroundColor);

  @Nullable
  public Color getBackgroundColor() {
    return mBackgroundColor;
  }

  public abstract void setDisabled(@Nullable Boolean disabled);

  @Nullable
  public Boolean getDisabled() {
    return mDisabled;
  }

  public abstract void setAlert(@Nullable String alert);

  @Nullable
  public String getAlert() {
    return mAlert;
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

  public abstract void setEnabled(@Nullable Boolean enabled);

  @Nullable
  public Boolean getEnabled() {
    return mEnabled;
  }

  @NonNull
  public static LoadingButtonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the default component so the deprecated four-argument overload is not needed by
    // callers.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LoadingButtonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Inflates loading_button and returns the binding registered for that layout ID.
    return ViewDataBinding.<LoadingButtonBinding>inflateInternal(inflater, R.layout.loading_button, root, attachToRoot, component);
  }

  @NonNull
  public static LoadingButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LoadingButtonBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent and no attachment, so the root receives no container layout params.
    return ViewDataBinding.<LoadingButtonBinding>inflateInternal(inflater, R.layout.loading_button, null, false, component);
  }

  @NonNull
  public static LoadingButtonBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LoadingButtonBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on view having been inflated from loading_button, because the binding is
    // found by that layout ID.
    return (LoadingButtonBinding)bind(component, view, R.layout.loading_button);
  }
}
