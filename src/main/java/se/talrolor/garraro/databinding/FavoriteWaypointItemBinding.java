/*
 * Holds typed references to the four views of the favorite_waypoint_item layout: a container, an
 * edit indicator image, an image button and a text label. It provides static inflate and bind
 * entry points that return this type. Every inflate overload reaches inflateInternal with the same
 * layout id, and those without a component argument use the default binding component.
 */
package se.talrolor.garraro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import se.talrolor.garraro.R;

public abstract class FavoriteWaypointItemBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ImageView editIndicator;

  @NonNull
  public final ImageButton image;

  @NonNull
  public final TextView text;

  /**
   * The views arrive already located, and each is stored once in a final field.
   */
  protected FavoriteWaypointItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout container, ImageView editIndicator, ImageButton image, TextView text) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.editIndicator = editIndicator;
    this.image = image;
    this.text = text;
  }

  @NonNull
  public static FavoriteWaypointItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component, which is the same as the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FavoriteWaypointItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root still supplies layout params without the view being added to
    // it.
    return ViewDataBinding.<FavoriteWaypointItemBinding>inflateInternal(inflater, R.layout.favorite_waypoint_item, root, attachToRoot, component);
  }

  @NonNull
  public static FavoriteWaypointItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the item's root gets no layout params from a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FavoriteWaypointItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and attachToRoot false to inflateInternal.
    return ViewDataBinding.<FavoriteWaypointItemBinding>inflateInternal(inflater, R.layout.favorite_waypoint_item, null, false, component);
  }

  public static FavoriteWaypointItemBinding bind(@NonNull View view) {
    // Wraps an item view that has already been inflated, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FavoriteWaypointItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the base bind which binding to build, and the result is cast to this
    // type.
    return (FavoriteWaypointItemBinding)bind(component, view, R.layout.favorite_waypoint_item);
  }
}
