/*
 * Declares the data-binding base type for the planned-route layout. It exposes public fields for
 * its views and for three included layouts' bindings, which a subclass fills through the protected
 * constructor. The static factories either inflate fragment_planned_route or bind an existing view
 * through ViewDataBinding. The non-deprecated overloads pass
 * DataBindingUtil.getDefaultComponent(), while the deprecated ones take the component as an
 * argument.
 */
package se.talrolor.garraro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import se.talrolor.garraro.R;

public abstract class FragmentPlannedRouteBinding extends ViewDataBinding {
  @NonNull
  public final ComposeView avatar;

  @NonNull
  public final TextView content;

  /**
   * distance, duration and both button fields hold bindings of included layouts, not plain views.
   */
  @NonNull
  public final TextWithIconVerticalBinding distance;

  @NonNull
  public final TextWithIconVerticalBinding duration;

  @NonNull
  public final TextView importedGpxView;

  @NonNull
  public final ImageView mapImage;

  @NonNull
  public final ButtonWithIconBinding rideThisRouteButton;

  @NonNull
  public final CardView routeCard;

  @NonNull
  public final TextView routeName;

  @NonNull
  public final ButtonWithIconBinding shareButton;

  /**
   * _localFieldCount is passed to the superclass and sets how many observed fields it tracks. The
   * subclass chooses this number.
   */
  protected FragmentPlannedRouteBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ComposeView avatar, TextView content, TextWithIconVerticalBinding distance,
      TextWithIconVerticalBinding duration, TextView importedGpxView, ImageView mapImage,
      ButtonWithIconBinding rideThisRouteButton, CardView routeCard, TextView routeName,
      ButtonWithIconBinding shareButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatar = avatar;
    this.content = content;
    this.distance = distance;
    this.duration = duration;
    this.importedGpxView = importedGpxView;
    this.mapImage = mapImage;
    this.rideThisRouteButton = rideThisRouteButton;
    this.routeCard = routeCard;
    this.routeName = routeName;
    this.shareButton = shareButton;
  }

  @NonNull
  public static FragmentPlannedRouteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPlannedRouteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout, attaches it to root only when attachToRoot is true and
    // returns the binding created for it.
    return ViewDataBinding.<FragmentPlannedRouteBinding>inflateInternal(inflater, R.layout.fragment_planned_route, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPlannedRouteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPlannedRouteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The same as the four-argument overload, with no parent and no attaching.
    return ViewDataBinding.<FragmentPlannedRouteBinding>inflateInternal(inflater, R.layout.fragment_planned_route, null, false, component);
  }

  public static FragmentPlannedRouteBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPlannedRouteBinding bind(@NonNull View view, @Nullable Object component) {
    // Calls the static bind of ViewDataBinding with this layout's id and casts the resulting
    // binding to this type.
    return (FragmentPlannedRouteBinding)bind(component, view, R.layout.fragment_planned_route);
  }
}
