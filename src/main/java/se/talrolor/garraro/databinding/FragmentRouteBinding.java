/*
 * Declares the binding type for fragment_route and holds final references to its views: plain
 * widgets, a ComposeView, a RecyclerView paired with a page indicator, and nine
 * TextWithIconVerticalBinding children that are bindings rather than views. The protected
 * constructor first lets the base class record the root and the count of observed local fields. It
 * then stores each reference handed in by a concrete subclass. The static inflate and bind
 * overloads all resolve to R.layout.fragment_route, and the short forms add DataBindingUtil's
 * default component.
 */
package se.talrolor.garraro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import se.talrolor.garraro.R;

import ru.tinkoff.scrollingpagerindicator.ScrollingPagerIndicator;

public abstract class FragmentRouteBinding extends ViewDataBinding {
  /**
   * A nested binding, not a view: its own views are reached through its fields, and its top view
   * through getRoot().
   */
  @NonNull
  public final TextWithIconVerticalBinding altitude;

  /**
   * A ComposeView, so its content comes from a composable set on it, not from anything this
   * binding assigns.
   */
  @NonNull
  public final ComposeView avatar;

  @NonNull
  public final TextWithIconVerticalBinding commentIcon;

  @NonNull
  public final TextView content;

  @NonNull
  public final TextWithIconVerticalBinding distance;

  @NonNull
  public final TextWithIconVerticalBinding duration;

  @NonNull
  public final LinearLayout falafelContainer;

  @NonNull
  public final TextWithIconVerticalBinding heartIcon;

  /**
   * Nothing here links this list to imagePagerIndicator; code using the binding has to connect the
   * two.
   */
  @NonNull
  public final RecyclerView imagePager;

  @NonNull
  public final ScrollingPagerIndicator imagePagerIndicator;

  @NonNull
  public final TextView importedGpxView;

  @NonNull
  public final LinearLayout likeCommentContainer;

  @NonNull
  public final CardView routeCard;

  @NonNull
  public final TextView routeName;

  @NonNull
  public final TextWithIconVerticalBinding scenery1;

  @NonNull
  public final TextWithIconVerticalBinding scenery2;

  @NonNull
  public final TextWithIconVerticalBinding scenery3;

  @NonNull
  public final LinearLayout sceneryContainer;

  @NonNull
  public final TextWithIconVerticalBinding shareIcon;

  /**
   * Arguments arrive in field order. Swapping two of the nine same-typed
   * TextWithIconVerticalBinding arguments, or two of the LinearLayouts, still compiles but points
   * a field at the wrong view.
   */
  protected FragmentRouteBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextWithIconVerticalBinding altitude, ComposeView avatar,
      TextWithIconVerticalBinding commentIcon, TextView content,
      TextWithIconVerticalBinding distance, TextWithIconVerticalBinding duration,
      LinearLayout falafelContainer, TextWithIconVerticalBinding heartIcon,
      RecyclerView imagePager, ScrollingPagerIndicator imagePagerIndicator,
      TextView importedGpxView, LinearLayout likeCommentContainer, CardView routeCard,
      TextView routeName, TextWithIconVerticalBinding scenery1,
      TextWithIconVerticalBinding scenery2, TextWithIconVerticalBinding scenery3,
      LinearLayout sceneryContainer, TextWithIconVerticalBinding shareIcon) {
    // The base constructor must run before the fields are set; it keeps the root and sizes the
    // table of observed local fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.altitude = altitude;
    this.avatar = avatar;
    this.commentIcon = commentIcon;
    this.content = content;
    this.distance = distance;
    this.duration = duration;
    this.falafelContainer = falafelContainer;
    this.heartIcon = heartIcon;
    this.imagePager = imagePager;
    this.imagePagerIndicator = imagePagerIndicator;
    this.importedGpxView = importedGpxView;
    this.likeCommentContainer = likeCommentContainer;
    this.routeCard = routeCard;
    this.routeName = routeName;
    this.scenery1 = scenery1;
    this.scenery2 = scenery2;
    this.scenery3 = scenery3;
    this.sceneryContainer = sceneryContainer;
    this.shareIcon = shareIcon;
  }

  @NonNull
  public static FragmentRouteBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRouteBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root still lends its layout parameters to the inflated view.
    return ViewDataBinding.<FragmentRouteBinding>inflateInternal(inflater, R.layout.fragment_route, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentRouteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRouteBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent, so the view is detached and lacks parent layout parameters.
    return ViewDataBinding.<FragmentRouteBinding>inflateInternal(inflater, R.layout.fragment_route, null, false, component);
  }

  @NonNull
  public static FragmentRouteBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRouteBinding bind(@NonNull View view, @Nullable Object component) {
    // Valid only for a view that is the root of a fragment_route layout; otherwise the cast cannot
    // hold.
    return (FragmentRouteBinding)bind(component, view, R.layout.fragment_route);
  }
}
