/*
 * Declares typed fields for the six views of the route_image_preview layout, plus static factories
 * that inflate or bind it through the data binding library. Every factory overload without a
 * component forwards to its component-taking form with DataBindingUtil.getDefaultComponent().
 * Those forms end in ViewDataBinding.inflateInternal or ViewDataBinding.bind, given this layout
 * id, and each result is cast to this abstract type.
 */
package se.talrolor.garraro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import se.talrolor.garraro.R;

public abstract class RouteImagePreviewBinding extends ViewDataBinding {
  @NonNull
  public final ImageView deleteBtn;

  @NonNull
  public final ImageView errorIcon;

  @NonNull
  public final FrameLayout loadingOverlay;

  @NonNull
  public final ProgressBar loadingSpinner;

  @NonNull
  public final FrameLayout noImagePlaceholder;

  @NonNull
  public final ImageView routeImage;

  /**
   * _localFieldCount is passed straight to the superclass, which sizes its observed-field tracking
   * from it. The six view fields are final and set only here.
   */
  protected RouteImagePreviewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      @NonNull ImageView deleteBtn, @NonNull ImageView errorIcon,
      @NonNull FrameLayout loadingOverlay, @NonNull ProgressBar loadingSpinner,
      @NonNull FrameLayout noImagePlaceholder, @NonNull ImageView routeImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.deleteBtn = deleteBtn;
    this.errorIcon = errorIcon;
    this.loadingOverlay = loadingOverlay;
    this.loadingSpinner = loadingSpinner;
    this.noImagePlaceholder = noImagePlaceholder;
    this.routeImage = routeImage;
  }

  @NonNull
  public static RouteImagePreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RouteImagePreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // Inflates route_image_preview with the given parent and attach flag and binds the result
    // through the supplied component; the type argument fixes the returned binding type.
    return ViewDataBinding.<RouteImagePreviewBinding>inflateInternal(inflater, R.layout.route_image_preview, parent, attachToParent, component);
  }

  @NonNull
  public static RouteImagePreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RouteImagePreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses a null parent and no attachment, so the inflated root gets no layout params from a
    // parent.
    return ViewDataBinding.<RouteImagePreviewBinding>inflateInternal(inflater, R.layout.route_image_preview, null, false, component);
  }

  public static RouteImagePreviewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RouteImagePreviewBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for an existing view by this layout id through the given component; the
    // cast narrows the returned ViewDataBinding to this type.
    return (RouteImagePreviewBinding)bind(component, view, R.layout.route_image_preview);
  }
}
