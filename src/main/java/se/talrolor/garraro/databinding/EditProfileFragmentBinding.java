/*
 * Holds typed references to the views of the edit_profile_fragment layout, including name, city
 * and bio fields, distance-unit buttons, a privacy switch, separators and the included toolbar's
 * own binding. It also exposes two bindable variables, an enabled flag and a click listener for
 * the add-image button. Subclasses implement the setters, and the getters here return the
 * protected fields those setters write. Every inflate overload ends in inflateInternal with this
 * layout id, and bind wraps an already inflated view, so callers get this type either way.
 */
package se.talrolor.garraro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import se.talrolor.garraro.R;

public abstract class EditProfileFragmentBinding extends ViewDataBinding {
  /**
   * Each view field is final and assigned once in the constructor from the array of mapped views
   * the subclass passes in.
   */
  @NonNull
  public final Button addImage;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final TextView distanceUnit;

  @NonNull
  public final LinearLayout distanceUnitContainer;

  @NonNull
  public final EditText editBio;

  @NonNull
  public final EditText editCity;

  @NonNull
  public final EditText editFirstName;

  @NonNull
  public final EditText editLastName;

  /**
   * The included toolbar is held as a binding object rather than a view, so its own variables and
   * bindings run through it.
   */
  @NonNull
  public final DefaultToolbarBinding editProfileToolbar;

  @NonNull
  public final Button kmButton;

  @NonNull
  public final View lineSeperator;

  @NonNull
  public final View lineSeperator2;

  @NonNull
  public final View lineSeperator3;

  @NonNull
  public final View lineSeperator4;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final LinearLayout linearLayoutSwitch;

  @NonNull
  public final Button milesButton;

  @NonNull
  public final TextView privateContent;

  @NonNull
  public final TextView privateHeader;

  @NonNull
  public final LinearLayout privateProfileContainer;

  @NonNull
  public final Switch privateSwitch;

  @NonNull
  public final LinearLayout profile;

  @NonNull
  public final TextView textCounter;

  /**
   * Written by setEnabled; getEnabled returns the last stored value, or null before any call.
   */
  @Bindable
  protected Boolean mEnabled;

  /**
   * Written by setOnAddImageClick and read by the subclass when it binds the add-image button.
   */
  @Bindable
  protected View.OnClickListener mOnAddImageClick;

  /**
   * _localFieldCount tells the base class how many observable slots to reserve; the implementation
   * passes 1, used for the toolbar.
   */
  protected EditProfileFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button addImage, ImageView avatar, TextView distanceUnit, LinearLayout distanceUnitContainer,
      EditText editBio, EditText editCity, EditText editFirstName, EditText editLastName,
      DefaultToolbarBinding editProfileToolbar, Button kmButton, View lineSeperator,
      View lineSeperator2, View lineSeperator3, View lineSeperator4, LinearLayout linearLayout,
      LinearLayout linearLayoutSwitch, Button milesButton, TextView privateContent,
      TextView privateHeader, LinearLayout privateProfileContainer, Switch privateSwitch,
      LinearLayout profile, TextView textCounter) {
    // Java requires the super call first, before any final field is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.addImage = addImage;
    this.avatar = avatar;
    this.distanceUnit = distanceUnit;
    this.distanceUnitContainer = distanceUnitContainer;
    this.editBio = editBio;
    this.editCity = editCity;
    this.editFirstName = editFirstName;
    this.editLastName = editLastName;
    this.editProfileToolbar = editProfileToolbar;
    this.kmButton = kmButton;
    this.lineSeperator = lineSeperator;
    this.lineSeperator2 = lineSeperator2;
    this.lineSeperator3 = lineSeperator3;
    this.lineSeperator4 = lineSeperator4;
    this.linearLayout = linearLayout;
    this.linearLayoutSwitch = linearLayoutSwitch;
    this.milesButton = milesButton;
    this.privateContent = privateContent;
    this.privateHeader = privateHeader;
    this.privateProfileContainer = privateProfileContainer;
    this.privateSwitch = privateSwitch;
    this.profile = profile;
    this.textCounter = textCounter;
  }

  /**
   * Abstract, so the subclass decides whether and how a new value reaches the views.
   */
  public abstract void setEnabled(@Nullable Boolean enabled);

  @Nullable
  public Boolean getEnabled() {
    return mEnabled;
  }

  public abstract void setOnAddImageClick(@Nullable View.OnClickListener onAddImageClick);

  @Nullable
  public View.OnClickListener getOnAddImageClick() {
    return mOnAddImageClick;
  }

  @NonNull
  public static EditProfileFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default component, which is the same as passing it to the four-argument
    // overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EditProfileFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root still supplies layout params for the inflated view without the
    // view being added to it.
    return ViewDataBinding.<EditProfileFragmentBinding>inflateInternal(inflater, R.layout.edit_profile_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static EditProfileFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the inflated root gets no layout params from a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EditProfileFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and attachToRoot false to inflateInternal.
    return ViewDataBinding.<EditProfileFragmentBinding>inflateInternal(inflater, R.layout.edit_profile_fragment, null, false, component);
  }

  public static EditProfileFragmentBinding bind(@NonNull View view) {
    // Binds to a view that has already been inflated, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static EditProfileFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the base bind which binding to build, and the result is cast to this
    // type.
    return (EditProfileFragmentBinding)bind(component, view, R.layout.edit_profile_fragment);
  }
}
