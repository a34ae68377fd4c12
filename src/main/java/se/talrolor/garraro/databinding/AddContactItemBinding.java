/*
 * Typed binding for the add_contact_item layout, exposing its card view and a bindable click
 * listener. The listener is set through the abstract setOnClick and read back with getOnClick. The
 * static inflate and bind overloads route to the data binding library with
 * R.layout.add_contact_item.
 */
package se.talrolor.garraro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import se.talrolor.garraro.R;

public abstract class AddContactItemBinding extends ViewDataBinding {
  @NonNull
  public final CardView cardView2;

  /**
   * Bindable, so the layout's expressions can read the listener. It may be null, meaning no
   * listener is set.
   */
  @Bindable
  protected View.OnClickListener mOnClick;

  /**
   * The card reference is fixed here. The click listener is set separately through setOnClick.
   */
  protected AddContactItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cardView2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardView2 = cardView2;
  }

  /**
   * Abstract: the concrete binding decides how a new listener reaches the views. Passing null is
   * allowed.
   */
  public abstract void setOnClick(@Nullable View.OnClickListener onClick);

  @Nullable
  public View.OnClickListener getOnClick() {
    // Returns the stored field as is, so before any setOnClick call it is null.
    return mOnClick;
  }

  @NonNull
  public static AddContactItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Forwards with the default component, leaving only parent and attach choices to the caller.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AddContactItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Every parent-taking inflation of add_contact_item ends here.
    return ViewDataBinding.<AddContactItemBinding>inflateInternal(inflater, R.layout.add_contact_item, root, attachToRoot, component);
  }

  @NonNull
  public static AddContactItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, through the overload below.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AddContactItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // The root has no parent. It is typically handed to a list or container that attaches it.
    return ViewDataBinding.<AddContactItemBinding>inflateInternal(inflater, R.layout.add_contact_item, null, false, component);
  }

  @NonNull
  public static AddContactItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AddContactItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from add_contact_item for this cast to hold.
    return (AddContactItemBinding)bind(component, view, R.layout.add_contact_item);
  }
}
