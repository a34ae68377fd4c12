/*
 * Declares the data binding type for the likes fragment layout: a back button, its container, a
 * top bar with a bottom border and a list of likes. It has no bound variables, so the static
 * factories only create or attach a binding. inflate creates the view tree, bind wraps an existing
 * one, and both hand the layout id to the data binding library. The overloads without a component
 * pass DataBindingUtil's default component.
 */
package se.talrolor.garraro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import se.talrolor.garraro.R;

public abstract class SocialFeedLikesFragmentBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backBtn;

  @NonNull
  public final LinearLayout backBtnContainer;

  @NonNull
  public final RecyclerView likesList;

  @NonNull
  public final ConstraintLayout topBar;

  @NonNull
  public final View topBarBorder;

  /**
   * _localFieldCount tells the base class how many observable fields subclasses will track; the
   * view references come from the subclass's slot array.
   */
  protected SocialFeedLikesFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backBtn, LinearLayout backBtnContainer, RecyclerView likesList,
      ConstraintLayout topBar, View topBarBorder) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backBtn = backBtn;
    this.backBtnContainer = backBtnContainer;
    this.likesList = likesList;
    this.topBar = topBar;
    this.topBarBorder = topBarBorder;
  }

  @NonNull
  public static SocialFeedLikesFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default component through to the four-argument overload, so both paths inflate
    // the same layout.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.social_feed_likes_fragment, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static SocialFeedLikesFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SocialFeedLikesFragmentBinding>inflateInternal(inflater, R.layout.social_feed_likes_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static SocialFeedLikesFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form, but with no parent and without attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.social_feed_likes_fragment, null, false, component)
   */
  @NonNull
  @Deprecated
  public static SocialFeedLikesFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<SocialFeedLikesFragmentBinding>inflateInternal(inflater, R.layout.social_feed_likes_fragment, null, false, component);
  }

  public static SocialFeedLikesFragmentBinding bind(@NonNull View view) {
    // Wraps a view that is already inflated, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static SocialFeedLikesFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The library picks the binding class from the layout id, and the result is cast to this type.
    return (SocialFeedLikesFragmentBinding)bind(component, view, R.layout.social_feed_likes_fragment);
  }
}
