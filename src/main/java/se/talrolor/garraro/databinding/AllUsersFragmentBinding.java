/*
 * Typed holder for the all_users_fragment layout: a RecyclerView, a TextView, and the nested
 * AllUsersPlaceholderBinding of the included placeholder block. Instances come from the static
 * inflate or bind overloads, which resolve the layout resource through ViewDataBinding; the
 * overloads without a component argument supply DataBindingUtil's default. A concrete subclass
 * sets the three final fields through the protected constructor.
 */
package se.talrolor.garraro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import se.talrolor.garraro.R;

/**
 * Abstract because the view references are supplied by the concrete subclass built for this
 * layout.
 */
public abstract class AllUsersFragmentBinding extends ViewDataBinding {
  // fields
  @NonNull
  public final AllUsersPlaceholderBinding placeholderContainer;
  @NonNull
  public final TextView textView;
  @NonNull
  public final RecyclerView usersList;

  /**
   * Stores the three references; _localFieldCount tells the base class how many observed fields to
   * track, and the subclass passes 1 for the placeholder include.
   */
  protected AllUsersFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AllUsersPlaceholderBinding placeholderContainer, TextView textView, RecyclerView usersList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.placeholderContainer = placeholderContainer;
    this.textView = textView;
    this.usersList = usersList;
  }

  // methods
  public static AllUsersFragmentBinding bind(@NonNull View view) {
    // Uses DataBindingUtil's default component, which may be null.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AllUsersFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AllUsersFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Uses a null parent and no attach, so the caller adds the returned root to a container.
    return (AllUsersFragmentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.all_users_fragment, null,
        false, component);
  }

  @NonNull
  public static AllUsersFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Forwards the parent and the attach flag unchanged.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AllUsersFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return (AllUsersFragmentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.all_users_fragment, root,
        attachToRoot, component);
  }

  @Deprecated
  public static AllUsersFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The inherited bind takes the component, the view and the layout id, in that order.
    return (AllUsersFragmentBinding) bind(component, view, R.layout.all_users_fragment);
  }
}
