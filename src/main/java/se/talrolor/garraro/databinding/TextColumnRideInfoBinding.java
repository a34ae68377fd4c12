/*
 * Declares the typed view and bindable text of the text_column_ride_info layout. It exposes two
 * TextViews and a LinearLayout container in final public fields, and holds two @Bindable strings
 * for the second top line and the bottom line. Setters are abstract, leaving a concrete subclass
 * to store each value and trigger rebinding, while getters read the protected fields back. The
 * static inflate and bind overloads all reach ViewDataBinding with R.layout.text_column_ride_info,
 * supplying DataBindingUtil's default component when the caller omits one.
 */
package se.talrolor.garraro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import se.talrolor.garraro.R;

public abstract class TextColumnRideInfoBinding extends ViewDataBinding {
  @NonNull
  public final TextView bottomTextView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView topTextViewSecond;

  @Bindable
  protected String mTopTextSecond;

  @Bindable
  protected String mBottomText;

  /**
   * Located views come from the subclass and are kept as given.
   */
  protected TextColumnRideInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView bottomTextView, LinearLayout container, TextView topTextViewSecond) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomTextView = bottomTextView;
    this.container = container;
    this.topTextViewSecond = topTextViewSecond;
  }

  /**
   * Abstract so the subclass can store the string and schedule a rebind; null is allowed.
   */
  public abstract void setTopTextSecond(@Nullable String topTextSecond);

  @Nullable
  public String getTopTextSecond() {
    // Returns the stored value without triggering any binding work.
    return mTopTextSecond;
  }

  /**
   * Abstract like setTopTextSecond; a null string is accepted.
   */
  public abstract void setBottomText(@Nullable String bottomText);

  @Nullable
  public String getBottomText() {
    return mBottomText;
  }

  @NonNull
  public static TextColumnRideInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Supplies the default component and delegates.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TextColumnRideInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the inflated view is added to root, which may be null.
    return ViewDataBinding.<TextColumnRideInfoBinding>inflateInternal(inflater, R.layout.text_column_ride_info, root, attachToRoot, component);
  }

  @NonNull
  public static TextColumnRideInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with the default component to the parentless overload.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TextColumnRideInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent and false return the inflated view without a parent.
    return ViewDataBinding.<TextColumnRideInfoBinding>inflateInternal(inflater, R.layout.text_column_ride_info, null, false, component);
  }

  @NonNull
  public static TextColumnRideInfoBinding bind(@NonNull View view) {
    // Binds an already inflated view of this layout using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TextColumnRideInfoBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast narrows the library result to this layout's binding type.
    return (TextColumnRideInfoBinding)bind(component, view, R.layout.text_column_ride_info);
  }
}
