/*
 * Typed binding for the gallery profile item layout, exposing its image view and static factories
 * that inflate the layout or wrap an inflated root. It declares no bindable variables, so callers
 * set the image themselves through galleryProfileImage, which the concrete subclass fills from the
 * mapped views.
 */
package se.talrolor.garraro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import se.talrolor.garraro.R;

public abstract class GalleryProfileItemBinding extends ViewDataBinding {
  /**
   * Non-null because the concrete binding takes it from a fixed slot found by its id during
   * mapping.
   */
  @NonNull
  public final ImageView galleryProfileImage;

  protected GalleryProfileItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView galleryProfileImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.galleryProfileImage = galleryProfileImage;
  }

  /**
   * Uses the default binding component from DataBindingUtil.
   */
  @NonNull
  public static GalleryProfileItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GalleryProfileItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // With attachToParent true the inflated root is added to parent; the binding is still for that
    // root.
    return ViewDataBinding.<GalleryProfileItemBinding>inflateInternal(inflater, R.layout.gallery_profile_item, parent, attachToParent, component);
  }

  @NonNull
  public static GalleryProfileItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GalleryProfileItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and no attach, the returned root stands alone until the caller adds it.
    return ViewDataBinding.<GalleryProfileItemBinding>inflateInternal(inflater, R.layout.gallery_profile_item, null, false, component);
  }

  /**
   * Returns the binding already stored on the view if there is one, otherwise maps the view as
   * this layout.
   */
  public static GalleryProfileItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static GalleryProfileItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects the concrete class, which makes the cast hold.
    return (GalleryProfileItemBinding)bind(component, view, R.layout.gallery_profile_item);
  }
}
