/*
 * Holds references to the widgets of the route map news layout, which has a title, three text
 * blocks, four images and an OK button inside a ConstraintLayout. It also provides factories that
 * inflate the layout or bind an existing view. The constructor stores each widget once. Every
 * factory passes the fragment_route_map_news layout id to ViewDataBinding and falls back to
 * DataBindingUtil's default component when none is given.
 */
package se.talrolor.garraro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentRouteMapNewsBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView content1;

  @NonNull
  public final TextView content2;

  @NonNull
  public final TextView content3;

  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final ImageView imageView4;

  @NonNull
  public final ImageView imageView5;

  @NonNull
  public final ImageView imageView6;

  @NonNull
  public final Button okButton;

  @NonNull
  public final TextView title;

  /**
   * Passes _localFieldCount to the base class and stores the ten widgets in the fields of the same
   * names.
   */
  protected FragmentRouteMapNewsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout container, TextView content1, TextView content2, TextView content3,
      ImageView imageView3, ImageView imageView4, ImageView imageView5, ImageView imageView6,
      Button okButton, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.content1 = content1;
    this.content2 = content2;
    this.content3 = content3;
    this.imageView3 = imageView3;
    this.imageView4 = imageView4;
    this.imageView5 = imageView5;
    this.imageView6 = imageView6;
    this.okButton = okButton;
    this.title = title;
  }

  /**
   * attachToParent decides whether the new root is added to parent or only takes layout parameters
   * from it.
   */
  @NonNull
  public static FragmentRouteMapNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRouteMapNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<FragmentRouteMapNewsBinding>inflateInternal(inflater, se.talrolor.garraro.R.layout.fragment_route_map_news, parent, attachToParent, component);
  }

  /**
   * Inflates with no parent and leaves the root unattached.
   */
  @NonNull
  public static FragmentRouteMapNewsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRouteMapNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentRouteMapNewsBinding>inflateInternal(inflater, se.talrolor.garraro.R.layout.fragment_route_map_news, null, false, component);
  }

  /**
   * Expects the root of a fragment_route_map_news view tree and casts the result of
   * ViewDataBinding.bind to this type.
   */
  @NonNull
  public static FragmentRouteMapNewsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentRouteMapNewsBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentRouteMapNewsBinding)bind(component, view, se.talrolor.garraro.R.layout.fragment_route_map_news);
  }
}
