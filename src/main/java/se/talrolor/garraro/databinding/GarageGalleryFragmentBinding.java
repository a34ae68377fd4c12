/*
 * Abstract binding for the garage_gallery_fragment layout, whose one view is exposed as the
 * RecyclerView garageList. Every static inflate and bind factory ends in
 * ViewDataBinding.inflateInternal or bind with R.layout.garage_gallery_fragment. When no component
 * is passed, the factories use DataBindingUtil's default component. The concrete subclass builds
 * the instance and supplies the view.
 */
package se.talrolor.garraro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import se.talrolor.garraro.R;

public abstract class GarageGalleryFragmentBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView garageList;

  /**
   * _localFieldCount tells the base class how many observable fields the subclass tracks.
   */
  protected GarageGalleryFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView garageList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.garageList = garageList;
  }

  @NonNull
  public static GarageGalleryFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is whatever the app registered with
    // DataBindingUtil.setDefaultComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GarageGalleryFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot follows LayoutInflater rules. When it is true, the inflated view is added to
    // root. When it is false, root only supplies layout parameters.
    return ViewDataBinding.<GarageGalleryFragmentBinding>inflateInternal(inflater, R.layout.garage_gallery_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static GarageGalleryFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GarageGalleryFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the layout's root layout parameters are not resolved against any container.
    return ViewDataBinding.<GarageGalleryFragmentBinding>inflateInternal(inflater, R.layout.garage_gallery_fragment, null, false, component);
  }

  public static GarageGalleryFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static GarageGalleryFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view that is already inflated. The cast holds only if the view came from
    // garage_gallery_fragment.
    return (GarageGalleryFragmentBinding)bind(component, view, R.layout.garage_gallery_fragment);
  }
}
