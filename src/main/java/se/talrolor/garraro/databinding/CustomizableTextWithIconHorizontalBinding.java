/*
 * Typed binding for the customizable_text_with_icon_horizontal layout. It exposes a LinearLayout
 * container, an icon, a value text and a bindable isLight flag. The views are fixed at
 * construction, and the flag goes through the abstract setIsLight and is read back with
 * getIsLight. The static inflate and bind overloads route to the data binding library with this
 * layout id.
 */
package se.talrolor.garraro.databinding;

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

public abstract class CustomizableTextWithIconHorizontalBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView value;

  /**
   * A boxed Boolean, so it has three states: null when never set, true and false. Layout
   * expressions reading it must handle null.
   */
  @Bindable
  protected Boolean mIsLight;

  /**
   * The container, icon and text are fixed here. Only isLight changes afterwards.
   */
  protected CustomizableTextWithIconHorizontalBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout container, ImageView icon, TextView value) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.icon = icon;
    this.value = value;
  }

  /**
   * Abstract: the concrete binding stores the flag and decides how the views react to it. Null is
   * accepted.
   */
  public abstract void setIsLight(@Nullable Boolean isLight);

  @Nullable
  public Boolean getIsLight() {
    // Returns the stored flag as is, which may be null.
    return mIsLight;
  }

  @NonNull
  public static CustomizableTextWithIconHorizontalBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Forwards with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CustomizableTextWithIconHorizontalBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Every parent-taking inflate ends here, fixed to this layout id.
    return ViewDataBinding.<CustomizableTextWithIconHorizontalBinding>inflateInternal(inflater, R.layout.customizable_text_with_icon_horizontal, root, attachToRoot, component);
  }

  @NonNull
  public static CustomizableTextWithIconHorizontalBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, through the overload below.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CustomizableTextWithIconHorizontalBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // The returned root has no parent until the caller adds it.
    return ViewDataBinding.<CustomizableTextWithIconHorizontalBinding>inflateInternal(inflater, R.layout.customizable_text_with_icon_horizontal, null, false, component);
  }

  @NonNull
  public static CustomizableTextWithIconHorizontalBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CustomizableTextWithIconHorizontalBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from this layout for the cast to hold.
    return (CustomizableTextWithIconHorizontalBinding)bind(component, view, R.layout.customizable_text_with_icon_horizontal);
  }
}
