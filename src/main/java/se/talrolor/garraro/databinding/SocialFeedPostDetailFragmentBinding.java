/*
 * Declares the view fields for the data-binding layout social_feed_post_detail_fragment, plus the
 * static entry points that create a binding for it or attach one to an existing view. Every
 * inflate and bind overload ends in a ViewDataBinding call keyed by this layout's ID, which
 * produces the concrete binding and supplies the views; the class itself does no lookups.
 * Overloads without a component argument fill in DataBindingUtil.getDefaultComponent(), so a
 * default component needs to be set before the first call if bindings depend on one. The
 * constructor stores each view once and forwards the binding component, root and local field count
 * to ViewDataBinding.
 */
package se.talrolor.garraro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

import ru.tinkoff.scrollingpagerindicator.ScrollingPagerIndicator;

import se.talrolor.garraro.R;
import se.talrolor.garraro.ui.common.SeeMoreTextView;

/**
 * Abstract, so callers obtain instances only through the static inflate and bind methods; every
 * field is final and points at a view inside one inflated tree.
 */
public abstract class SocialFeedPostDetailFragmentBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backBtn;

  @NonNull
  public final LinearLayout backBtnContainer;

  @NonNull
  public final ConstraintLayout bottomBar;

  @NonNull
  public final ImageView commentsIcon;

  @NonNull
  public final LinearLayout commentsIconContainer;

  @NonNull
  public final RecyclerView commentsList;

  @NonNull
  public final SeeMoreTextView contentDescription;

  @NonNull
  public final ConstraintLayout contentImageContainer;

  @NonNull
  public final TextView contentTitle;

  @NonNull
  public final LinearLayout descriptionContainer;

  @NonNull
  public final TextView editedDot;

  @NonNull
  public final TextView editedText;

  @NonNull
  public final LinearLayout falafelContainer;

  @NonNull
  public final View featuredBorder;

  @NonNull
  public final TextView featuredDot;

  @NonNull
  public final TextView featuredText;

  @NonNull
  public final RecyclerView imagePager;

  @NonNull
  public final ScrollingPagerIndicator imagePagerIndicator;

  /**
   * Holds the binding of a nested layout rather than a View, so the input bar's own views are
   * reached through this object's fields.
   */
  @NonNull
  public final CommentInputBarBinding inputContainer;

  @NonNull
  public final LinearLayout likes;

  @NonNull
  public final LinearLayout linkContainer;

  @NonNull
  public final ImageView linkImage;

  @NonNull
  public final LinearLayout linkInfo;

  @NonNull
  public final TextView linkTitle;

  @NonNull
  public final TextView linkUrl;

  @NonNull
  public final View listSeparatorBottom;

  @NonNull
  public final TextView numberOfLikes;

  @NonNull
  public final ConstraintLayout postContainer;

  @NonNull
  public final LinearLayout postContent;

  @NonNull
  public final ComposeView profileImage;

  @NonNull
  public final LinearLayout profileImageContainer;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final View textBorder;

  @NonNull
  public final ImageView thumbIcon;

  @NonNull
  public final LinearLayout thumbIconContainer;

  @NonNull
  public final TextView timestamp;

  @NonNull
  public final ConstraintLayout topBar;

  @NonNull
  public final TextView userName;

  @NonNull
  public final YouTubePlayerView youtubePlayer;

  /**
   * Protected, so only a subclass can build one, passing views it has already found in the tree.
   * _localFieldCount goes to ViewDataBinding, which uses it to size its tracking of observed
   * fields.
   */
  protected SocialFeedPostDetailFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView backBtn, LinearLayout backBtnContainer,
      ConstraintLayout bottomBar, ImageView commentsIcon, LinearLayout commentsIconContainer,
      RecyclerView commentsList, SeeMoreTextView contentDescription,
      ConstraintLayout contentImageContainer, TextView contentTitle,
      LinearLayout descriptionContainer, TextView editedDot, TextView editedText,
      LinearLayout falafelContainer, View featuredBorder, TextView featuredDot,
      TextView featuredText, RecyclerView imagePager, ScrollingPagerIndicator imagePagerIndicator,
      CommentInputBarBinding inputContainer, LinearLayout likes, LinearLayout linkContainer,
      ImageView linkImage, LinearLayout linkInfo, TextView linkTitle, TextView linkUrl,
      View listSeparatorBottom, TextView numberOfLikes, ConstraintLayout postContainer,
      LinearLayout postContent, ComposeView profileImage, LinearLayout profileImageContainer,
      NestedScrollView scrollView, View textBorder, ImageView thumbIcon,
      LinearLayout thumbIconContainer, TextView timestamp, ConstraintLayout topBar,
      TextView userName, YouTubePlayerView youtubePlayer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backBtn = backBtn;
    this.backBtnContainer = backBtnContainer;
    this.bottomBar = bottomBar;
    this.commentsIcon = commentsIcon;
    this.commentsIconContainer = commentsIconContainer;
    this.commentsList = commentsList;
    this.contentDescription = contentDescription;
    this.contentImageContainer = contentImageContainer;
    this.contentTitle = contentTitle;
    this.descriptionContainer = descriptionContainer;
    this.editedDot = editedDot;
    this.editedText = editedText;
    this.falafelContainer = falafelContainer;
    this.featuredBorder = featuredBorder;
    this.featuredDot = featuredDot;
    this.featuredText = featuredText;
    this.imagePager = imagePager;
    this.imagePagerIndicator = imagePagerIndicator;
    this.inputContainer = inputContainer;
    this.likes = likes;
    this.linkContainer = linkContainer;
    this.linkImage = linkImage;
    this.linkInfo = linkInfo;
    this.linkTitle = linkTitle;
    this.linkUrl = linkUrl;
    this.listSeparatorBottom = listSeparatorBottom;
    this.numberOfLikes = numberOfLikes;
    this.postContainer = postContainer;
    this.postContent = postContent;
    this.profileImage = profileImage;
    this.profileImageContainer = profileImageContainer;
    this.scrollView = scrollView;
    this.textBorder = textBorder;
    this.thumbIcon = thumbIcon;
    this.thumbIconContainer = thumbIconContainer;
    this.timestamp = timestamp;
    this.topBar = topBar;
    this.userName = userName;
    this.youtubePlayer = youtubePlayer;
  }

  @NonNull
  public static SocialFeedPostDetailFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the process-wide default component, which stays null unless
    // DataBindingUtil.setDefaultComponent has been called.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SocialFeedPostDetailFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout, adding it to root when attachToRoot is true, and its
    // generic type parameter types the result as this class.
    return ViewDataBinding.<SocialFeedPostDetailFragmentBinding>inflateInternal(inflater, R.layout.social_feed_post_detail_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static SocialFeedPostDetailFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null root and attachToRoot false, but with the default component
    // filled in.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SocialFeedPostDetailFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root and false, the new tree has no parent and gets no layout params from a
    // container until the caller adds it somewhere.
    return ViewDataBinding.<SocialFeedPostDetailFragmentBinding>inflateInternal(inflater, R.layout.social_feed_post_detail_fragment, null, false, component);
  }

  public static SocialFeedPostDetailFragmentBinding bind(@NonNull View view) {
    // Creates a binding for a view already inflated from this layout, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SocialFeedPostDetailFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout ID tells the library which binding to create for view; the cast relies on the
    // binding made for this ID being of this class.
    return (SocialFeedPostDetailFragmentBinding) bind(component, view, R.layout.social_feed_post_detail_fragment);
  }
}
