/*
 * Declares the views and bindable values of the button_with_icon layout, plus the static entry
 * points that inflate or bind it. The background container, icon and text views are fixed at
 * construction. The eight values are held in protected fields that subclasses set through the
 * abstract setters, and the getters simply return them. Each inflate and bind overload ends in the
 * data-binding library, with the shorter ones supplying DataBindingUtil's default component.
 */
package se.talrolor.garraro.databinding;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import se.talrolor.garraro.R;
import se.talrolor.garraro.data.extensions.SafeClickListener;

public abstract class ButtonWithIconBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout background;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView text;

  /**
   * These are the bindable values. Each is nullable, and its getter hands back whatever was last
   * stored, or null before any set.
   */
  @Bindable
  protected Integer mTextColorResource;

  @Bindable
  protected Drawable mBackgroundDrawable;

  @Bindable
  protected Boolean mDisabled;

  @Bindable
  protected Boolean mWithElevation;

  @Bindable
  protected Integer mBackgroundTintColorResource;

  @Bindable
  protected Drawable mIconDrawable;

  @Bindable
  protected String mButtonText;

  @Bindable
  protected SafeClickListener mOnClick;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks. The three views are
   * passed in by the subclass from its view map.
   */
  protected ButtonWithIconBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout background, ImageView icon, TextView text) {
    super(_bindingComponent, _root, _localFieldCount);
    this.background = background;
    this.icon = icon;
    this.text = text;
  }

  public abstract void setTextColorResource(@Nullable Integer textColorResource);

  public abstract void setBackgroundDrawable(@Nullable Drawable backgroundDrawable);

  public abstract void setDisabled(@Nullable Boolean disabled);

  public abstract void setWithElevation(@Nullable Boolean withElevation);

  public abstract void setBackgroundTintColorResource(@Nullable Integer backgroundTintColorResource);

  public abstract void setIconDrawable(@Nullable Drawable iconDrawable);

  public abstract void setButtonText(@Nullable String buttonText);

  public abstract void setOnClick(@Nullable SafeClickListener onClick);

  @Nullable
  public Integer getTextColorResource() {
    return mTextColorResource;
  }

  @Nullable
  public Drawable getBackgroundDrawable() {
    return mBackgroundDrawable;
  }

  @Nullable
  public Boolean getDisabled() {
    return mDisabled;
  }

  @Nullable
  public Boolean getWithElevation() {
    return mWithElevation;
  }

  @Nullable
  public Integer getBackgroundTintColorResource() {
    return mBackgroundTintColorResource;
  }

  @Nullable
  public Drawable getIconDrawable() {
    return mIconDrawable;
  }

  @Nullable
  public String getButtonText() {
    return mButtonText;
  }

  @Nullable
  public SafeClickListener getOnClick() {
    return mOnClick;
  }

  /**
   * With attachToRoot true, the inflated views are added to root. With false, root only supplies
   * layout parameters.
   */
  @NonNull
  public static ButtonWithIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ButtonWithIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ButtonWithIconBinding>inflateInternal(inflater, R.layout.button_with_icon, root, attachToRoot, component);
  }

  /**
   * There is no parent and no attachment, so the caller must add the returned root view itself.
   */
  @NonNull
  public static ButtonWithIconBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ButtonWithIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ButtonWithIconBinding>inflateInternal(inflater, R.layout.button_with_icon, null, false, component);
  }

  /**
   * For a view already inflated from button_with_icon. The cast assumes the view came from that
   * layout.
   */
  @NonNull
  public static ButtonWithIconBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ButtonWithIconBinding bind(@NonNull View view, @Nullable Object component) {
    return (ButtonWithIconBinding)bind(component, view, R.layout.button_with_icon);
  }
}
