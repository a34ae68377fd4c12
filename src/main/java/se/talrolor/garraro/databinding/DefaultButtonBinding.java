/*
 * Declares the typed binding for the default_button layout. It holds one Button and five bindable
 * inputs: background color, title, click listener, and the enabled and disabled flags. Getters are
 * here, and the setters are left abstract for the implementing class. The Boolean flags are boxed
 * and may be null, so the implementation decides how null maps to a button state. The inflate and
 * bind factories build or attach the binding, and the short overloads supply DataBindingUtil's
 * default component.
 */
package se.talrolor.garraro.databinding;

import android.graphics.Color;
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

public abstract class DefaultButtonBinding extends ViewDataBinding {
  @NonNull
  public final Button button;

  @Bindable
  protected Color mBackgroundColor;

  @Bindable
  protected String mTitle;

  @Bindable
  protected View.OnClickListener mOnClick;

  /**
   * mEnabled and mDisabled are separate inputs; DefaultButtonBindingImpl combines both when it
   * sets the button's enabled state.
   */
  @Bindable
  protected Boolean mEnabled;

  @Bindable
  protected Boolean mDisabled;

  /**
   * The Button comes from the implementing class's mapped bindings array and is fixed for the life
   * of the binding.
   */
  protected DefaultButtonBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button button) {
    super(_bindingComponent, _root, _localFieldCount);
    this.button = button;
  }

  public abstract void setBackgroundColor(@Nullable Color backgroundColor);

  @Nullable
  public Color getBackgroundColor() {
    return mBackgroundColor;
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

  /**
   * Accepts null, and so does setDisabled; the implementation unboxes both when it resolves the
   * enabled state.
   */
  public abstract void setEnabled(@Nullable Boolean enabled);

  @Nullable
  public Boolean getEnabled() {
    return mEnabled;
  }

  public abstract void setDisabled(@Nullable Boolean disabled);

  @Nullable
  public Boolean getDisabled() {
    return mDisabled;
  }

  @NonNull
  public static DefaultButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DefaultButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // Each inflate path ends here or at the parentless overload below, with the default_button
    // resource id; attachToRoot true adds the view to root.
    return ViewDataBinding.<DefaultButtonBinding>inflateInternal(inflater, R.layout.default_button, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static DefaultButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DefaultButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Inflates with no parent, so the view starts detached and gets no parent layout params.
    return ViewDataBinding.<DefaultButtonBinding>inflateInternal(inflater, R.layout.default_button, null, false, bindingComponent);
  }

  @NonNull
  public static DefaultButtonBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DefaultButtonBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // The layout id tells ViewDataBinding which binding to create for an already inflated view;
    // the result is cast to this type.
    return (DefaultButtonBinding)bind(bindingComponent, view, R.layout.default_button);
  }
}
