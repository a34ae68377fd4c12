/*
 * Exposes the widgets of the route root layout: a root frame with a container plus two message
 * groups. One group has its own title, body text and nested button binding; the other has an
 * image, main text and body text. The class also offers factories that inflate fragment_route_root
 * or bind to an existing view. The constructor stores each reference once, and every factory
 * passes through ViewDataBinding with DataBindingUtil's default component unless one is supplied.
 */
package se.talrolor.garraro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentRouteRootBinding extends ViewDataBinding {
  public final ConstraintLayout container;

  public final ConstraintLayout currentProfileRoutesEmpty;

  public final TextView currentProfileRoutesEmptyBody;

  public final TextView currentProfileRoutesEmptyTitle;

  /**
   * Holds a DefaultButtonBinding rather than a view, so the button's widgets are reached through
   * that binding's own fields.
   */
  public final DefaultButtonBinding currentProfileRoutesEmptyTrackRide;

  public final ConstraintLayout missingRoute;

  public final TextView missingRouteBodyText;

  public final ImageView missingRouteImage;

  public final TextView missingRouteMainText;

  public final ConstraintLayout rootFrame;

  /**
   * Stores the ten references, including the nested button binding, after the base class receives
   * _localFieldCount.
   */
  protected FragmentRouteRootBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout container, ConstraintLayout currentProfileRoutesEmpty,
      TextView currentProfileRoutesEmptyBody, TextView currentProfileRoutesEmptyTitle,
      DefaultButtonBinding currentProfileRoutesEmptyTrackRide, ConstraintLayout missingRoute,
      TextView missingRouteBodyText, ImageView missingRouteImage, TextView missingRouteMainText,
      ConstraintLayout rootFrame) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.currentProfileRoutesEmpty = currentProfileRoutesEmpty;
    this.currentProfileRoutesEmptyBody = currentProfileRoutesEmptyBody;
    this.currentProfileRoutesEmptyTitle = currentProfileRoutesEmptyTitle;
    this.currentProfileRoutesEmptyTrackRide = currentProfileRoutesEmptyTrackRide;
    this.missingRoute = missingRoute;
    this.missingRouteBodyText = missingRouteBodyText;
    this.missingRouteImage = missingRouteImage;
    this.missingRouteMainText = missingRouteMainText;
    this.rootFrame = rootFrame;
  }

  /**
   * attachToParent chooses between adding the root to parent and using parent only for layout
   * parameters.
   */
  @NonNull
  public static FragmentRouteRootBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRouteRootBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<FragmentRouteRootBinding>inflateInternal(inflater, se.talrolor.garraro.R.layout.fragment_route_root, parent, attachToParent, component);
  }

  /**
   * Inflates without a parent, leaving the root unattached.
   */
  @NonNull
  public static FragmentRouteRootBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRouteRootBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentRouteRootBinding>inflateInternal(inflater, se.talrolor.garraro.R.layout.fragment_route_root, null, false, component);
  }

  /**
   * The view must come from fragment_route_root; the result of ViewDataBinding.bind for that
   * layout id is cast to this type.
   */
  @NonNull
  public static FragmentRouteRootBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes the component, typed as Object, straight through.
   */
  @Deprecated
  public static FragmentRouteRootBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentRouteRootBinding)bind(component, view, se.talrolor.garraro.R.layout.fragment_route_root);
  }
}
