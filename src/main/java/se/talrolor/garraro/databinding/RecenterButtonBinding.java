/*
 * Holds typed references to the views of the recenter_button layout: an AnimatedRoundedBorderView,
 * a LinearLayout background, an ImageView icon and a TextView label. It provides static ways to
 * obtain them. inflate creates the view tree from the layout resource through
 * ViewDataBinding.inflateInternal, and bind wraps a tree that already exists. The overloads
 * without a component delegate to the ones that take DataBindingUtil's default component. The
 * concrete binding supplies the four views through the constructor, and the fields stay fixed
 * afterwards.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import se.talrolor.garraro.R;
import se.talrolor.garraro.ui.common.AnimatedRoundedBorderView;

public abstract class RecenterButtonBinding extends ViewDataBinding {
  @NonNull
  public final AnimatedRoundedBorderView animatedBorder;

  @NonNull
  public final LinearLayout background;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView text;

  /**
   * Arguments are in field order, not in the slot order the concrete binding uses, so the concrete
   * class casts each slot into the matching position.
   */
  protected RecenterButtonBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AnimatedRoundedBorderView animatedBorder, LinearLayout background, ImageView icon,
      TextView text) {
    super(_bindingComponent, _root, _localFieldCount);
    this.animatedBorder = animatedBorder;
    this.background = background;
    this.icon = icon;
    this.text = text;
  }

  @NonNull
  public static RecenterButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot decides whether the inflated views are added to root, or whether root only
    // lends layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RecenterButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<RecenterButtonBinding>inflateInternal(inflater, R.layout.recenter_button, root, attachToRoot, component);
  }

  @NonNull
  public static RecenterButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RecenterButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the views come back detached and without parent layout parameters.
    return ViewDataBinding.<RecenterButtonBinding>inflateInternal(inflater, R.layout.recenter_button, null, false, component);
  }

  public static RecenterButtonBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RecenterButtonBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind returns the binding for the recenter_button layout id and the cast narrows it;
    // the view has to be that layout's root.
    return (RecenterButtonBinding)bind(component, view, R.layout.recenter_button);
  }
}
