/*
 * Exposes the four views of the dt_text_input layout: an autocomplete text field inside a Material
 * TextInputLayout, a background view and a ConstraintLayout container. It also holds three
 * bindable values: darkOnly, placeholder and value. The setters are abstract, so a subclass stores
 * each value in its protected field and applies it. The getters here only read those fields back
 * and return null until something has been stored. The inflate and bind overloads follow the same
 * pattern as DroppedPinFragmentBinding, forwarding the default component and the dt_text_input
 * layout id to ViewDataBinding.
 */
package se.talrolor.garraro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputLayout;

import se.talrolor.garraro.R;

public abstract class DtTextInputBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatAutoCompleteTextView autoComplete;

  @NonNull
  public final TextInputLayout autoCompleteLayout;

  @NonNull
  public final View backgroundView;

  @NonNull
  public final ConstraintLayout inputContainer;

  /**
   * A boxed Boolean, so an unset value is null rather than false, and code reading getDarkOnly
   * must handle null.
   */
  @Bindable
  protected Boolean mDarkOnly;

  @Bindable
  protected String mPlaceholder;

  @Bindable
  protected String mValue;

  protected DtTextInputBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatAutoCompleteTextView autoComplete, TextInputLayout autoCompleteLayout,
      View backgroundView, ConstraintLayout inputContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.autoComplete = autoComplete;
    this.autoCompleteLayout = autoCompleteLayout;
    this.backgroundView = backgroundView;
    this.inputContainer = inputContainer;
  }

  /**
   * Abstract here; getDarkOnly returns only what an implementation has written to mDarkOnly, never
   * anything read from the views.
   */
  public abstract void setDarkOnly(@Nullable Boolean darkOnly);

  @Nullable
  public Boolean getDarkOnly() {
    return mDarkOnly;
  }

  public abstract void setPlaceholder(@Nullable String placeholder);

  @Nullable
  public String getPlaceholder() {
    return mPlaceholder;
  }

  /**
   * getValue reflects the last value passed in through the binding, not what the user has typed
   * into autoComplete, since nothing in this class copies text back.
   */
  public abstract void setValue(@Nullable String value);

  @Nullable
  public String getValue() {
    return mValue;
  }

  @NonNull
  public static DtTextInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.dt_text_input, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static DtTextInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Uses R.layout.dt_text_input; root and attachToRoot follow LayoutInflater's usual rules, and
    // the component may be null.
    return ViewDataBinding.<DtTextInputBinding>inflateInternal(inflater, R.layout.dt_text_input, root, attachToRoot, component);
  }

  @NonNull
  public static DtTextInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.dt_text_input, null, false, component)
   */
  @NonNull
  @Deprecated
  public static DtTextInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DtTextInputBinding>inflateInternal(inflater, R.layout.dt_text_input, null, false, component);
  }

  public static DtTextInputBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static DtTextInputBinding bind(@NonNull View view, @Nullable Object component) {
    // Passes R.layout.dt_text_input so the base class can match the view to this layout before the
    // result is narrowed to this type.
    return (DtTextInputBinding)bind(component, view, R.layout.dt_text_input);
  }
}
