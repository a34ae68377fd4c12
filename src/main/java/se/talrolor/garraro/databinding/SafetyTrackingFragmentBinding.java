/*
 * Declares the binding for the safety tracking layout: public final references to its views and
 * its two nested bindings, all set once by the constructor, plus static factories that inflate
 * that layout or bind an existing view. Each factory without a component argument fills in
 * DataBindingUtil's default component and forwards to its deprecated counterpart.
 */
package se.talrolor.garraro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import se.talrolor.garraro.R;

public abstract class SafetyTrackingFragmentBinding extends ViewDataBinding {
  @NonNull
  public final AddContactItemBinding addContact;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView doneButton;

  @NonNull
  public final TextView emergencyContacts;

  @NonNull
  public final DefaultButtonBinding enableButton;

  @NonNull
  public final TextView friends;

  @NonNull
  public final ImageView headerLogo;

  @NonNull
  public final TextView infoText;

  @NonNull
  public final TextView profile;

  @NonNull
  public final TextView title;

  /**
   * The local field count is passed up unchanged, and the subclass supplies the views it found in
   * the inflated tree; every field keeps its value for the lifetime of the binding.
   */
  protected SafetyTrackingFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AddContactItemBinding addContact, ConstraintLayout container, TextView doneButton,
      TextView emergencyContacts, DefaultButtonBinding enableButton, TextView friends,
      ImageView headerLogo, TextView infoText, TextView profile, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addContact = addContact;
    this.container = container;
    this.doneButton = doneButton;
    this.emergencyContacts = emergencyContacts;
    this.enableButton = enableButton;
    this.friends = friends;
    this.headerLogo = headerLogo;
    this.infoText = infoText;
    this.profile = profile;
    this.title = title;
  }

  @NonNull
  public static SafetyTrackingFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SafetyTrackingFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.safety_tracking_fragment under root, attaching it only
    // when attachToRoot is true, and returns the binding created for it.
    return ViewDataBinding.<SafetyTrackingFragmentBinding>inflateInternal(inflater, R.layout.safety_tracking_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static SafetyTrackingFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SafetyTrackingFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the caller must add the returned root
    // view to a hierarchy itself.
    return ViewDataBinding.<SafetyTrackingFragmentBinding>inflateInternal(inflater, R.layout.safety_tracking_fragment, null, false, component);
  }

  public static SafetyTrackingFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SafetyTrackingFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view already inflated from this layout; the cast assumes the result is this binding
    // type.
    return (SafetyTrackingFragmentBinding)bind(component, view, R.layout.safety_tracking_fragment);
  }
}
