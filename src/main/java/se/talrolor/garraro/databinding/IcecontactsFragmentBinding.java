/*
 * Holds the views of the icecontacts_fragment layout for data binding. It exposes those views and
 * the bindings of its included layouts as final fields, and offers static factories that inflate
 * the layout or attach to a view that is already inflated. The constructor sets each field once,
 * with values a concrete subclass supplies. Each non-deprecated factory passes DataBindingUtil's
 * default component to its deprecated counterpart. That counterpart calls
 * ViewDataBinding.inflateInternal or bind with the icecontacts_fragment resource.
 */
package se.talrolor.garraro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import se.talrolor.garraro.R;

public abstract class IcecontactsFragmentBinding extends ViewDataBinding {
  /**
   * Fields typed as another binding wrap an included layout, so that layout's own views are
   * reached through the nested object and not directly from here.
   */
  @NonNull
  public final AddContactItemBinding addContact;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final DefaultButtonBinding continueButton;

  @NonNull
  public final TextView emergencyContacts;

  @NonNull
  public final TextView friends;

  @NonNull
  public final DefaultToolbarBinding iceContactsToolbar;

  @NonNull
  public final IceInfoTextviewBinding info2;

  @NonNull
  public final TextView profile;

  @NonNull
  public final CoordinatorLayout rootLayout;

  /**
   * _localFieldCount is how many observable local fields the base class tracks for this layout;
   * the concrete subclass chooses the value and the views to pass in.
   */
  protected IcecontactsFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AddContactItemBinding addContact, AppBarLayout appBarLayout,
      CollapsingToolbarLayout collapsingToolbar, ConstraintLayout container,
      DefaultButtonBinding continueButton, TextView emergencyContacts, TextView friends,
      DefaultToolbarBinding iceContactsToolbar, IceInfoTextviewBinding info2, TextView profile,
      CoordinatorLayout rootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addContact = addContact;
    this.appBarLayout = appBarLayout;
    this.collapsingToolbar = collapsingToolbar;
    this.container = container;
    this.continueButton = continueButton;
    this.emergencyContacts = emergencyContacts;
    this.friends = friends;
    this.iceContactsToolbar = iceContactsToolbar;
    this.info2 = info2;
    this.profile = profile;
    this.rootLayout = rootLayout;
  }

  /**
   * With attachToRoot true the inflated tree is added to root; with false, root only supplies
   * layout parameters.
   */
  @NonNull
  public static IcecontactsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // A null component here is just the default; it is not stored on this class.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static IcecontactsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.icecontacts_fragment and returns its binding typed as this
    // class.
    return ViewDataBinding.<IcecontactsFragmentBinding>inflateInternal(inflater, R.layout.icecontacts_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static IcecontactsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static IcecontactsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false mean the tree is inflated detached, without parent layout
    // parameters.
    return ViewDataBinding.<IcecontactsFragmentBinding>inflateInternal(inflater, R.layout.icecontacts_fragment, null, false, component);
  }

  /**
   * The view must already be the root of an inflated icecontacts_fragment layout, because the base
   * bind is keyed by that layout id.
   */
  public static IcecontactsFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static IcecontactsFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    return (IcecontactsFragmentBinding)bind(component, view, R.layout.icecontacts_fragment);
  }
}
