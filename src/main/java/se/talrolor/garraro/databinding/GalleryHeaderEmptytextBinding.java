/*
 * Typed binding for the gallery header empty-text layout, giving direct access to its TextView and
 * static factories that inflate the layout or wrap an inflated root. With no bindable variables it
 * is used only for typed view access, and the concrete subclass supplies the field.
 */
package se.talrolor.garraro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import se.talrolor.garraro.R;

public abstract class GalleryHeaderEmptytextBinding extends ViewDataBinding {
  /**
   * Non-null because the concrete binding sets it from the mapped root of the layout.
   */
  @NonNull
  public final TextView emptyGalleryText;

  protected GalleryHeaderEmptytextBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView emptyGalleryText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyGalleryText = emptyGalleryText;
  }

  /**
   * Uses the default binding component, which is null unless one was registered with
   * DataBindingUtil.
   */
  @NonNull
  public static GalleryHeaderEmptytextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GalleryHeaderEmptytextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // With attachToParent true the inflated view is added to parent before the binding is
    // returned.
    return ViewDataBinding.<GalleryHeaderEmptytextBinding>inflateInternal(inflater, R.layout.gallery_header_emptytext, parent, attachToParent, component);
  }

  @NonNull
  public static GalleryHeaderEmptytextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GalleryHeaderEmptytextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root's XML layout params are not resolved against a container.
    return ViewDataBinding.<GalleryHeaderEmptytextBinding>inflateInternal(inflater, R.layout.gallery_header_emptytext, null, false, component);
  }

  /**
   * Returns the binding already attached to the view if present, otherwise maps the view as this
   * layout.
   */
  public static GalleryHeaderEmptytextBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static GalleryHeaderEmptytextBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects the concrete class, which makes the cast hold.
    return (GalleryHeaderEmptytextBinding)bind(component, view, R.layout.gallery_header_emptytext);
  }
}
