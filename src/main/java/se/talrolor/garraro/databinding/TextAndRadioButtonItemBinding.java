/*
 * Declares the binding for the text_and_radio_button_item layout. It holds one bindable
 * CheckableWithInfoText value and keeps no view references of its own. The subclass implements
 * setData, while getData reads the protected field. Every inflate and bind overload ends in
 * ViewDataBinding's inflateInternal or bind with this layout's id, using DataBindingUtil's default
 * component when none is given.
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
import se.talrolor.garraro.data.interfaces.CheckableWithInfoText;

public abstract class TextAndRadioButtonItemBinding extends ViewDataBinding {
  /**
   * May be null; the subclass then binds empty text and an unchecked row without a border.
   */
  @Bindable
  protected CheckableWithInfoText mData;

  /**
   * No named views are handed to this constructor, so callers see the row only through its root.
   */
  protected TextAndRadioButtonItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setData(@Nullable CheckableWithInfoText data);

  @Nullable
  public CheckableWithInfoText getData() {
    return mData;
  }

  @NonNull
  public static TextAndRadioButtonItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TextAndRadioButtonItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<TextAndRadioButtonItemBinding>inflateInternal(inflater, R.layout.text_and_radio_button_item, root, attachToRoot, component);
  }

  /**
   * Inflates detached; the caller must add the root to a parent itself.
   */
  @NonNull
  public static TextAndRadioButtonItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TextAndRadioButtonItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<TextAndRadioButtonItemBinding>inflateInternal(inflater, R.layout.text_and_radio_button_item, null, false, component);
  }

  /**
   * Binds a view already inflated from this layout rather than creating one.
   */
  public static TextAndRadioButtonItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TextAndRadioButtonItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (TextAndRadioButtonItemBinding)bind(component, view, R.layout.text_and_radio_button_item);
  }
}
