/*
 * Declares the typed view fields of the social feed comments screen, along with static factories
 * that inflate or bind R.layout.social_feed_comments_fragment. Each factory without a component
 * argument forwards to the deprecated overload that takes one, passing
 * DataBindingUtil.getDefaultComponent(). That overload then calls inflateInternal or the
 * ViewDataBinding bind method. A subclass supplies every view through the protected constructor,
 * so the fields are final and set once.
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

public abstract class SocialFeedCommentsFragmentBinding extends ViewDataBinding {
  // views
  @NonNull
  public final ImageView backBtn;
  @NonNull
  public final LinearLayout backBtnContainer;
  @NonNull
  public final RecyclerView commentsList;
  /**
   * This field holds the binding of the included comment input bar, not a plain view, so its own
   * views are reached through it.
   */
  @NonNull
  public final CommentInputBarBinding inputContainer;
  @NonNull
  public final View listSeparatorBottom;
  @NonNull
  public final ConstraintLayout topBar;
  @NonNull
  public final View topBarBorder;
  /**
   * Only stores the views it receives. _localFieldCount tells ViewDataBinding how many observed
   * fields the subclass tracks.
   */
  protected SocialFeedCommentsFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView backBtn, LinearLayout backBtnContainer,
      RecyclerView commentsList, CommentInputBarBinding inputContainer,
      View listSeparatorBottom, ConstraintLayout topBar, View topBarBorder) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backBtn = backBtn;
    this.backBtnContainer = backBtnContainer;
    this.commentsList = commentsList;
    this.inputContainer = inputContainer;
    this.listSeparatorBottom = listSeparatorBottom;
    this.topBar = topBar;
    this.topBarBorder = topBarBorder;
  }
  /**
   * With attachToRoot true, the inflated layout is added to root. With it false, root only
   * supplies layout parameters.
   */
  public static SocialFeedCommentsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  public static SocialFeedCommentsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // Inflates the layout with the given component. The binding it returns has its fields already
    // filled.
    return ViewDataBinding.<SocialFeedCommentsFragmentBinding>inflateInternal(inflater, se.talrolor.garraro.R.layout.social_feed_comments_fragment, root, attachToRoot, bindingComponent);
  }
  public static SocialFeedCommentsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  public static SocialFeedCommentsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Passes no parent and no attach, so the root's layout parameters from the XML are not applied
    // until the view is added somewhere.
    return ViewDataBinding.<SocialFeedCommentsFragmentBinding>inflateInternal(inflater, se.talrolor.garraro.R.layout.social_feed_comments_fragment, null, false, bindingComponent);
  }
  public static SocialFeedCommentsFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  public static SocialFeedCommentsFragmentBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // Binds a view that already exists and was inflated from this layout. The result is cast to
    // this type.
    return (SocialFeedCommentsFragmentBinding)bind(bindingComponent, view, se.talrolor.garraro.R.layout.social_feed_comments_fragment);
  }
}
