/*
 * Declares the typed view of the profile_image_fragment layout: a FrameLayout container and an
 * ImageView image, both final public fields assigned once in the constructor. The static inflate
 * and bind overloads all end in ViewDataBinding calls with R.layout.profile_image_fragment, using
 * DataBindingUtil's default component when the caller gives none. The result is cast to this type.
 */
package se.talrolor.garraro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import se.talrolor.garraro.R;

public abstract class ProfileImageFragmentBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ImageView image;

  /**
   * Views come from the subclass already located; they are stored unchanged.
   */
  protected ProfileImageFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout container, ImageView image) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.image = image;
  }

  @NonNull
  public static ProfileImageFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Fills in the default component and delegates.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ProfileImageFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // root may be null, and attachToRoot decides whether the inflated view joins it.
    return ViewDataBinding.<ProfileImageFragmentBinding>inflateInternal(inflater, R.layout.profile_image_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static ProfileImageFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with the default component to the parentless variant.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ProfileImageFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Null parent and false: the new view is returned on its own.
    return ViewDataBinding.<ProfileImageFragmentBinding>inflateInternal(inflater, R.layout.profile_image_fragment, null, false, component);
  }

  @NonNull
  public static ProfileImageFragmentBinding bind(@NonNull View view) {
    // Binds an already inflated view of this layout with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ProfileImageFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast narrows the library result to this layout's binding type.
    return (ProfileImageFragmentBinding)bind(component, view, R.layout.profile_image_fragment);
  }
}
