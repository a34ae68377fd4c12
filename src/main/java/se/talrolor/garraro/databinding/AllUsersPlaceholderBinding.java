/*
 * Typed holder for the all_users_placeholder layout: a ConstraintLayout root with a Group, an
 * image, two text views and two buttons. The static inflate and bind overloads resolve the layout
 * through ViewDataBinding by resource id, and the ones without a component argument add
 * DataBindingUtil's default. A concrete subclass fills the final fields through the protected
 * constructor.
 */
package se.talrolor.garraro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import se.talrolor.garraro.R;

/**
 * Abstract so that the concrete binding supplies the views; AllUsersFragmentBinding holds one of
 * these for its included placeholder block.
 */
public abstract class AllUsersPlaceholderBinding extends ViewDataBinding {
  // fields
  @NonNull
  public final ConstraintLayout container;
  @NonNull
  public final Button facebookButton;
  /**
   * Group is a ConstraintLayout helper whose visibility applies to the views it references; those
   * references are set in the layout, not here.
   */
  @NonNull
  public final Group group;
  @NonNull
  public final ImageView imageView2;
  @NonNull
  public final Button shareAppButton;
  @NonNull
  public final TextView textView2;
  @NonNull
  public final TextView textView3;

  /**
   * The subclass passes a _localFieldCount of 0, since this block observes nothing.
   */
  protected AllUsersPlaceholderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout container, Button facebookButton, Group group, ImageView imageView2,
      Button shareAppButton, TextView textView2, TextView textView3) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.facebookButton = facebookButton;
    this.group = group;
    this.imageView2 = imageView2;
    this.shareAppButton = shareAppButton;
    this.textView2 = textView2;
    this.textView3 = textView3;
  }

  // methods
  public static AllUsersPlaceholderBinding bind(@NonNull View view) {
    // Uses DataBindingUtil's default component, which may be null.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AllUsersPlaceholderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AllUsersPlaceholderBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates without a parent, so the caller must attach the returned root.
    return (AllUsersPlaceholderBinding) ViewDataBinding.inflateInternal(inflater, R.layout.all_users_placeholder,
        null, false, component);
  }

  @NonNull
  public static AllUsersPlaceholderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Forwards the parent and the attach flag unchanged.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AllUsersPlaceholderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return (AllUsersPlaceholderBinding) ViewDataBinding.inflateInternal(inflater, R.layout.all_users_placeholder,
        root, attachToRoot, component);
  }

  @Deprecated
  public static AllUsersPlaceholderBinding bind(@NonNull View view, @Nullable Object component) {
    // The inherited bind takes the component, then the view, then the layout id.
    return (AllUsersPlaceholderBinding) bind(component, view, R.layout.all_users_placeholder);
  }
}
