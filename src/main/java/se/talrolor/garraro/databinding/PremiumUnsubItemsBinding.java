/*
 * Abstract data-binding type for premium_unsub_items, exposing an AppCompatCheckBox, a
 * LinearLayout container and a TextView, with no bindable variables. Each non-deprecated inflate
 * or bind overload supplies DataBindingUtil's default component and calls its deprecated
 * counterpart, which passes R.layout.premium_unsub_items to ViewDataBinding. The result is the
 * binding registered for that layout, cast to this type.
 */
package se.talrolor.garraro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import se.talrolor.garraro.R;

public abstract class PremiumUnsubItemsBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatCheckBox checkbox;

  /**
   * The layout's root view; the implementation fills it from slot 0 of the mapped views.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView textInfo;

  /**
   * Fields are final and assigned once from views the concrete subclass has already resolved.
   */
  protected PremiumUnsubItemsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatCheckBox checkbox, LinearLayout container, TextView textInfo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkbox = checkbox;
    this.container = container;
    this.textInfo = textInfo;
  }

  @NonNull
  public static PremiumUnsubItemsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Supplies the default component and forwards to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PremiumUnsubItemsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates premium_unsub_items and returns the binding registered for it.
    return ViewDataBinding.<PremiumUnsubItemsBinding>inflateInternal(inflater, R.layout.premium_unsub_items, root, attachToRoot, component);
  }

  @NonNull
  public static PremiumUnsubItemsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PremiumUnsubItemsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent and no attachment, so the root gets no container layout params.
    return ViewDataBinding.<PremiumUnsubItemsBinding>inflateInternal(inflater, R.layout.premium_unsub_items, null, false, component);
  }

  @NonNull
  public static PremiumUnsubItemsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PremiumUnsubItemsBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on view having been inflated from premium_unsub_items.
    return (PremiumUnsubItemsBinding)bind(component, view, R.layout.premium_unsub_items);
  }
}
