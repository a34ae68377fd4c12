/*
 * Declares the binding contract for the switch_setting layout. It exposes the switch view and five
 * bindable values: checked state, title, description, image and change listener. A subclass must
 * implement the setters, while the getters just read the protected fields. Every static inflate
 * and bind method ends in ViewDataBinding's inflateInternal or bind with the switch_setting layout
 * id, so callers get an instance without naming the subclass. Overloads without a component
 * argument fill in DataBindingUtil's default component.
 */
package se.talrolor.garraro.databinding;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import se.talrolor.garraro.R;

public abstract class SwitchSettingBinding extends ViewDataBinding {
  /**
   * Switch view handed in by the subclass constructor; being final, it stays the same view for the
   * whole life of the binding.
   */
  @NonNull
  public final SwitchCompat settingsSwitch;

  /**
   * Boxed so that null is a possible value; the subclass unboxes it with safeUnbox, which turns
   * null into false.
   */
  @Bindable
  protected Boolean mChecked;

  @Bindable
  protected String mTitle;

  @Bindable
  protected String mDescription;

  @Bindable
  protected Drawable mImage;

  @Bindable
  protected CompoundButton.OnCheckedChangeListener mOnCheckedChangedListener;

  /**
   * The local field count is passed straight through; settingsSwitch is the only view kept at this
   * level.
   */
  protected SwitchSettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SwitchCompat settingsSwitch) {
    super(_bindingComponent, _root, _localFieldCount);
    this.settingsSwitch = settingsSwitch;
  }

  public abstract void setChecked(@Nullable Boolean checked);

  @Nullable
  public Boolean getChecked() {
    return mChecked;
  }

  public abstract void setTitle(@Nullable String title);

  @Nullable
  public String getTitle() {
    return mTitle;
  }

  public abstract void setDescription(@Nullable String description);

  @Nullable
  public String getDescription() {
    return mDescription;
  }

  public abstract void setImage(@Nullable Drawable image);

  @Nullable
  public Drawable getImage() {
    return mImage;
  }

  public abstract void setOnCheckedChangedListener(
      @Nullable CompoundButton.OnCheckedChangeListener onCheckedChangedListener);

  @Nullable
  public CompoundButton.OnCheckedChangeListener getOnCheckedChangedListener() {
    return mOnCheckedChangedListener;
  }

  /**
   * With attachToRoot true the inflated layout is added to root right away; with false, root only
   * supplies layout parameters.
   */
  @NonNull
  public static SwitchSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SwitchSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SwitchSettingBinding>inflateInternal(inflater, R.layout.switch_setting, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the root view has no container layout parameters until someone
   * adds it.
   */
  @NonNull
  public static SwitchSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SwitchSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<SwitchSettingBinding>inflateInternal(inflater, R.layout.switch_setting, null, false, component);
  }

  /**
   * Wraps a view already inflated from switch_setting instead of inflating a new one.
   */
  public static SwitchSettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SwitchSettingBinding bind(@NonNull View view, @Nullable Object component) {
    return (SwitchSettingBinding)bind(component, view, R.layout.switch_setting);
  }
}
