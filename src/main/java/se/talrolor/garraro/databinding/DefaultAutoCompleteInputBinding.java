/*
 * Declares the typed binding for the default_auto_complete_input layout. It holds the text input
 * layout and the auto-complete field inside it, plus two bindable strings, placeholder and value,
 * whose setters an implementing class supplies. The static inflate and bind factories create a
 * binding from a LayoutInflater or attach one to an existing view. The overloads without a
 * component pass DataBindingUtil's default component on to the deprecated overloads, which call
 * ViewDataBinding with this layout's resource id.
 */
package se.talrolor.garraro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputLayout;

import se.talrolor.garraro.R;

public abstract class DefaultAutoCompleteInputBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatAutoCompleteTextView autoComplete;

  @NonNull
  public final TextInputLayout autoCompleteLayout;

  @Bindable
  protected String mPlaceholder;

  @Bindable
  protected String mValue;

  /**
   * _localFieldCount is handed to ViewDataBinding for observable-field tracking; the two views
   * come from the implementing class's mapped bindings array.
   */
  protected DefaultAutoCompleteInputBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatAutoCompleteTextView autoComplete, TextInputLayout autoCompleteLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.autoComplete = autoComplete;
    this.autoCompleteLayout = autoCompleteLayout;
  }

  /**
   * The implementation stores the string, sets a dirty bit and schedules a rebind; getPlaceholder
   * returns the stored field.
   */
  public abstract void setPlaceholder(@Nullable String placeholder);

  @Nullable
  public String getPlaceholder() {
    return mPlaceholder;
  }

  /**
   * The implementation stores the string and schedules a rebind that copies it into autoComplete's
   * text.
   */
  public abstract void setValue(@Nullable String value);

  @Nullable
  public String getValue() {
    return mValue;
  }

  @NonNull
  public static DefaultAutoCompleteInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DefaultAutoCompleteInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // With attachToRoot true the inflated view is added to root; with false, a non-null root only
    // supplies layout params.
    return ViewDataBinding.<DefaultAutoCompleteInputBinding>inflateInternal(inflater, R.layout.default_auto_complete_input, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static DefaultAutoCompleteInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DefaultAutoCompleteInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Inflates with no parent, so the view starts detached and gets no parent layout params.
    return ViewDataBinding.<DefaultAutoCompleteInputBinding>inflateInternal(inflater, R.layout.default_auto_complete_input, null, false, bindingComponent);
  }

  @NonNull
  public static DefaultAutoCompleteInputBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DefaultAutoCompleteInputBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The layout id tells ViewDataBinding which binding to create for the view; the result is cast
    // to this type.
    return (DefaultAutoCompleteInputBinding)bind(bindingComponent, view, R.layout.default_auto_complete_input);
  }
}
