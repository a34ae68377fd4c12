/*
 * Declares the binding for the text_and_x_button_item layout, with a single bindable
 * TextAndClickListener value and no public view fields. The subclass implements setData, and
 * getData returns the stored field. Inflate overloads without a component use DataBindingUtil's
 * default. Every path ends in ViewDataBinding's inflateInternal or bind with this layout's id.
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
import se.talrolor.garraro.data.interfaces.TextAndClickListener;

public abstract class TextAndXButtonItemBinding extends ViewDataBinding {
  /**
   * Null is allowed; the subclass then shows no text and removes the click listener.
   */
  @Bindable
  protected TextAndClickListener mData;

  protected TextAndXButtonItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setData(@Nullable TextAndClickListener data);

  @Nullable
  public TextAndClickListener getData() {
    return mData;
  }

  /**
   * With attachToRoot false, root still lends layout parameters but the view is not added to it.
   */
  @NonNull
  public static TextAndXButtonItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TextAndXButtonItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<TextAndXButtonItemBinding>inflateInternal(inflater, R.layout.text_and_x_button_item, root, attachToRoot, component);
  }

  @NonNull
  public static TextAndXButtonItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TextAndXButtonItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<TextAndXButtonItemBinding>inflateInternal(inflater, R.layout.text_and_x_button_item, null, false, component);
  }

  /**
   * Binds a view already inflated from this layout.
   */
  public static TextAndXButtonItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TextAndXButtonItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (TextAndXButtonItemBinding)bind(component, view, R.layout.text_and_x_button_item);
  }
}
