/*
 * Declares the typed view fields of the rounded_corner_image layout and static factories that
 * either inflate that layout or bind an existing view of it through ViewDataBinding, leaving the
 * binding logic to the concrete subclass.
 */
package se.talrolor.garraro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import se.talrolor.garraro.R;

public abstract class RoundedCornerImageBinding extends ViewDataBinding {
  @NonNull
  public final CardView container;

  @NonNull
  public final FrameLayout noImagePlaceholder;

  @NonNull
  public final ImageView routeImage;

  /**
   * The subclass passes in the views it resolved from the layout, and each final field is assigned
   * once here.
   */
  protected RoundedCornerImageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView container, FrameLayout noImagePlaceholder, ImageView routeImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.noImagePlaceholder = noImagePlaceholder;
    this.routeImage = routeImage;
  }

  @NonNull
  public static RoundedCornerImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the deprecated overload with DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RoundedCornerImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<RoundedCornerImageBinding>inflateInternal(inflater, R.layout.rounded_corner_image, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent (root null, attachToRoot false), so the caller must add the returned
   * root view to a parent itself.
   */
  @NonNull
  public static RoundedCornerImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RoundedCornerImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<RoundedCornerImageBinding>inflateInternal(inflater, R.layout.rounded_corner_image, null, false, component);
  }

  /**
   * Wraps a view already inflated from rounded_corner_image; the cast in the overload below relies
   * on the layout id matching this binding type.
   */
  public static RoundedCornerImageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RoundedCornerImageBinding bind(@NonNull View view, @Nullable Object component) {
    return (RoundedCornerImageBinding)bind(component, view, R.layout.rounded_corner_image);
  }
}
