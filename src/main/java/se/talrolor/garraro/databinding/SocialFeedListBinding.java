/*
 * Declares the data binding type for the feed list layout: a pull-to-refresh container, the feed
 * RecyclerView, a second RecyclerView for the skeleton, and an included error-state binding named
 * empty. It has no bound variables, so the static factories only create or attach a binding. The
 * overloads without a component pass the default component. Every path ends in the data binding
 * library with the feed list layout id.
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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import se.talrolor.garraro.R;

public abstract class SocialFeedListBinding extends ViewDataBinding {
  /**
   * A child binding for an included layout, not a plain view; its own views are reached through
   * it.
   */
  @NonNull
  public final SocialFeedListErrorStateBinding empty;

  @NonNull
  public final SwipeRefreshLayout feedSwipeContainer;

  @NonNull
  public final RecyclerView socialFeedList;

  /**
   * A second list, separate from socialFeedList, held under a skeleton name.
   */
  @NonNull
  public final RecyclerView socialFeedListSkeleton;

  /**
   * The subclass passes its observed field count and the views it mapped; this constructor only
   * stores them.
   */
  protected SocialFeedListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SocialFeedListErrorStateBinding empty, SwipeRefreshLayout feedSwipeContainer,
      RecyclerView socialFeedList, RecyclerView socialFeedListSkeleton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.empty = empty;
    this.feedSwipeContainer = feedSwipeContainer;
    this.socialFeedList = socialFeedList;
    this.socialFeedListSkeleton = socialFeedListSkeleton;
  }

  @NonNull
  public static SocialFeedListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default component through to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.social_feed_list, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static SocialFeedListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SocialFeedListBinding>inflateInternal(inflater, R.layout.social_feed_list, root, attachToRoot, component);
  }

  @NonNull
  public static SocialFeedListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.social_feed_list, null, false, component)
   */
  @NonNull
  @Deprecated
  public static SocialFeedListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<SocialFeedListBinding>inflateInternal(inflater, R.layout.social_feed_list, null, false, component);
  }

  public static SocialFeedListBinding bind(@NonNull View view) {
    // Wraps a view that is already inflated, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static SocialFeedListBinding bind(@NonNull View view, @Nullable Object component) {
    // The library picks the binding class from the layout id, and the result is cast to this type.
    return (SocialFeedListBinding)bind(component, view, R.layout.social_feed_list);
  }
}
