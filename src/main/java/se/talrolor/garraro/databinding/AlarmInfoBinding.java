/*
 * Defines the binding for the alarm_info layout. It exposes the layout's title and value text
 * views, containers and divider, plus five bindable string properties: address, name, phone
 * number, date and time. Getters return the stored protected fields. Setters are abstract: the
 * subclass stores the value, marks it dirty and schedules a rebind that copies it into the
 * matching value text view. Static inflate and bind factories resolve to ViewDataBinding's
 * inflateInternal or bind with R.layout.alarm_info, using DataBindingUtil's default component when
 * none is given.
 */
package se.talrolor.garraro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import se.talrolor.garraro.R;

public abstract class AlarmInfoBinding extends ViewDataBinding {
  @NonNull
  public final TextView addressTitle;

  @NonNull
  public final TextView addressValue;

  @NonNull
  public final ConstraintLayout bottomContainer;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView dateValue;

  /**
   * Typed only as a View; the subclass fills it from slot 7.
   */
  @NonNull
  public final View dividerLine;

  @NonNull
  public final LinearLayout namePhoneContainer;

  @NonNull
  public final TextView nameTitle;

  @NonNull
  public final TextView nameValue;

  @NonNull
  public final TextView phoneTitle;

  @NonNull
  public final TextView phoneValue;

  @NonNull
  public final LinearLayout timeContainer;

  @NonNull
  public final TextView timeTitle;

  @NonNull
  public final TextView timeValue;

  @Bindable
  protected String mAddress;

  @Bindable
  protected String mName;

  @Bindable
  protected String mPhoneNumber;

  @Bindable
  protected String mDate;

  @Bindable
  protected String mTime;

  /**
   * The parameters follow the field order and the subclass passes its casts in the same order.
   * Most are TextViews, so swapping two would compile but bind the wrong views.
   */
  protected AlarmInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView addressTitle, TextView addressValue, ConstraintLayout bottomContainer,
      LinearLayout container, TextView dateValue, View dividerLine, LinearLayout namePhoneContainer,
      TextView nameTitle, TextView nameValue, TextView phoneTitle, TextView phoneValue,
      LinearLayout timeContainer, TextView timeTitle, TextView timeValue) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addressTitle = addressTitle;
    this.addressValue = addressValue;
    this.bottomContainer = bottomContainer;
    this.container = container;
    this.dateValue = dateValue;
    this.dividerLine = dividerLine;
    this.namePhoneContainer = namePhoneContainer;
    this.nameTitle = nameTitle;
    this.nameValue = nameValue;
    this.phoneTitle = phoneTitle;
    this.phoneValue = phoneValue;
    this.timeContainer = timeContainer;
    this.timeTitle = timeTitle;
    this.timeValue = timeValue;
  }

  /**
   * The subclass stores the value and schedules a rebind, so the addressValue text changes only
   * after the next bind pass.
   */
  public abstract void setAddress(@Nullable String address);

  /**
   * Returns the last value passed to setAddress, even before the view has been updated; it is null
   * until one is set.
   */
  @Nullable
  public String getAddress() {
    return mAddress;
  }

  /**
   * Each of the five setters follows the same pattern. This one feeds nameValue.
   */
  public abstract void setName(@Nullable String name);

  @Nullable
  public String getName() {
    return mName;
  }

  public abstract void setPhoneNumber(@Nullable String phoneNumber);

  @Nullable
  public String getPhoneNumber() {
    return mPhoneNumber;
  }

  public abstract void setDate(@Nullable String date);

  @Nullable
  public String getDate() {
    return mDate;
  }

  public abstract void setTime(@Nullable String time);

  @Nullable
  public String getTime() {
    return mTime;
  }

  /**
   * Inflates into an optional parent; with attachToRoot false the parent only supplies layout
   * parameters.
   */
  @NonNull
  public static AlarmInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Both inflate paths end in inflateInternal with this layout id, which selects the concrete
   * subclass.
   */
  @NonNull
  @Deprecated
  public static AlarmInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AlarmInfoBinding>inflateInternal(inflater, R.layout.alarm_info, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so the caller attaches the returned root view.
   */
  @NonNull
  public static AlarmInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AlarmInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<AlarmInfoBinding>inflateInternal(inflater, R.layout.alarm_info, null, false, component);
  }

  /**
   * Wraps an already inflated view instead of creating one.
   */
  @NonNull
  public static AlarmInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AlarmInfoBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from alarm_info, since bind picks the binding class
    // by that layout id.
    return (AlarmInfoBinding)bind(component, view, R.layout.alarm_info);
  }
}
