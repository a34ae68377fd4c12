/*
 * Declares the views and bindable values of the cancel_alarm_reason_item layout, a container
 * holding one button, plus the static entry points that inflate or bind it. The two views are
 * fixed at construction. title and active live in protected fields that the abstract setters write
 * and the getters return as is. The inflate and bind overloads all end in the data-binding
 * library, with the shorter ones using DataBindingUtil's default component.
 */
package se.talrolor.garraro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import se.talrolor.garraro.R;

public abstract class CancelAlarmReasonItemBinding extends ViewDataBinding {
  @NonNull
  public final Button button;

  @NonNull
  public final LinearLayout container;

  @Bindable
  protected String mTitle;

  @Bindable
  protected Boolean mActive;

  /**
   * Both views are passed in by the subclass from its view map, and _localFieldCount gives the
   * number of observable fields it tracks.
   */
  protected CancelAlarmReasonItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button button, LinearLayout container) {
    super(_bindingComponent, _root, _localFieldCount);
    this.button = button;
    this.container = container;
  }

  public abstract void setTitle(@Nullable String title);

  public abstract void setActive(@Nullable Boolean active);

  @Nullable
  public String getTitle() {
    return mTitle;
  }

  @Nullable
  public Boolean getActive() {
    return mActive;
  }

  /**
   * With attachToRoot true, the inflated item is added to root. With false, root is used only for
   * layout parameters.
   */
  @NonNull
  public static CancelAlarmReasonItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CancelAlarmReasonItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CancelAlarmReasonItemBinding>inflateInternal(inflater, R.layout.cancel_alarm_reason_item, root, attachToRoot, component);
  }

  /**
   * There is no parent and no attachment, so the caller must place the returned root view itself.
   */
  @NonNull
  public static CancelAlarmReasonItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CancelAlarmReasonItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<CancelAlarmReasonItemBinding>inflateInternal(inflater, R.layout.cancel_alarm_reason_item, null, false, component);
  }

  /**
   * The view must come from cancel_alarm_reason_item, or the cast fails.
   */
  @NonNull
  public static CancelAlarmReasonItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CancelAlarmReasonItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (CancelAlarmReasonItemBinding)bind(component, view, R.layout.cancel_alarm_reason_item);
  }
}
