/*
 * Typed binding for the gallery header layout, exposing its button and static factories that
 * either inflate the layout or wrap an already inflated root. It declares no bindable variables,
 * so it serves only as typed access to galleryButton, which the concrete subclass fills from the
 * mapped views.
 */
package se.talrolor.garraro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import se.talrolor.garraro.R;

public abstract class GalleryHeaderBinding extends ViewDataBinding {
  /**
   * Non-null because the concrete binding takes it from a fixed slot that is found by id when the
   * layout is mapped.
   */
  @NonNull
  public final Button galleryButton;

  protected GalleryHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button galleryButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.galleryButton = galleryButton;
  }

  /**
   * Uses the default binding component from DataBindingUtil.
   */
  @NonNull
  public static GalleryHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GalleryHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // The layout id passed here decides which binding class ViewDataBinding builds.
    return ViewDataBinding.<GalleryHeaderBinding>inflateInternal(inflater, R.layout.gallery_header, parent, attachToParent, component);
  }

  @NonNull
  public static GalleryHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GalleryHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and no attach, the returned root stands alone until the caller adds it to
    // a container.
    return ViewDataBinding.<GalleryHeaderBinding>inflateInternal(inflater, R.layout.gallery_header, null, false, component);
  }

  /**
   * Returns the binding already stored on the view if there is one, otherwise maps the view as
   * this layout.
   */
  public static GalleryHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static GalleryHeaderBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects the concrete class, which makes the cast hold.
    return (GalleryHeaderBinding)bind(component, view, R.layout.gallery_header);
  }
}
