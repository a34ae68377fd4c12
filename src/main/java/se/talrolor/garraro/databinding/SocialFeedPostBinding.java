/*
 * Wraps the inflated social_feed_post layout and hands out typed references to its named views, so
 * callers do not repeat lookups. Either inflate overload inflates the layout and passes the root
 * to bind. bind resolves every required child by ID in a fixed order and hands them all to the
 * private constructor. A single missing view stops the lookups and raises NullPointerException
 * naming that ID, so a binding never exists with only some of its views. All fields are final and
 * set once, so a binding describes exactly one inflated view tree.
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
import androidx.cardview.widget.CardView;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.tinkoff.scrollingpagerindicator.ScrollingPagerIndicator;

import se.talrolor.garraro.R;
import se.talrolor.garraro.ui.common.SeeMoreTextView;

/**
 * Each public field points at one view inside the tree rooted at rootView; the binding only holds
 * references to views that the tree contains.
 */
public final class SocialFeedPostBinding implements ViewBinding {
  /**
   * Root of the tree; getRoot returns it, and it is also exposed as postContainer because bind
   * passes the same object for both.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View border;

  @NonNull
  public final ConstraintLayout bottomBar;

  @NonNull
  public final LinearLayout comments;

  @NonNull
  public final ImageView commentsIcon;

  @NonNull
  public final LinearLayout commentsIconContainer;

  @NonNull
  public final SeeMoreTextView contentDescription;

  @NonNull
  public final ConstraintLayout contentImageContainer;

  @NonNull
  public final TextView contentTitle;

  @NonNull
  public final TextView duration;

  @NonNull
  public final CardView durationContainer;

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

  @NonNull
  public final RecyclerView latestComments;

  @NonNull
  public final LinearLayout likes;

  @NonNull
  public final LinearLayout linearLayout6;

  @NonNull
  public final ImageView linkImage;

  @NonNull
  public final TextView linkTitle;

  @NonNull
  public final TextView linkUrl;

  @NonNull
  public final TextView numberOfComments;

  @NonNull
  public final TextView numberOfLikes;

  /**
   * Same object as rootView, not a separate child: bind casts the root itself into this field
   * instead of searching for it.
   */
  @NonNull
  public final LinearLayout postContainer;

  @NonNull
  public final ConstraintLayout postTopBar;

  @NonNull
  public final ComposeView profileImage;

  @NonNull
  public final LinearLayout profileImageContainer;

  @NonNull
  public final LinearLayout sharedContainer;

  @NonNull
  public final View textBorder;

  @NonNull
  public final ImageView thumbIcon;

  @NonNull
  public final LinearLayout thumbIconContainer;

  @NonNull
  public final TextView timestamp;

  @NonNull
  public final TextView userName;

  @NonNull
  public final ImageView youtubeLogo;

  /**
   * Only bind calls this, and only after every lookup has succeeded, so each argument is non-null;
   * the arguments are stored as given with no further checks.
   */
  private SocialFeedPostBinding(@NonNull LinearLayout rootView, @NonNull View border,
      @NonNull ConstraintLayout bottomBar, @NonNull LinearLayout comments,
      @NonNull ImageView commentsIcon, @NonNull LinearLayout commentsIconContainer,
      @NonNull SeeMoreTextView contentDescription,
      @NonNull ConstraintLayout contentImageContainer, @NonNull TextView contentTitle,
      @NonNull TextView duration, @NonNull CardView durationContainer, @NonNull TextView editedDot,
      @NonNull TextView editedText, @NonNull LinearLayout falafelContainer,
      @NonNull View featuredBorder, @NonNull TextView featuredDot, @NonNull TextView featuredText,
      @NonNull RecyclerView imagePager, @NonNull ScrollingPagerIndicator imagePagerIndicator,
      @NonNull RecyclerView latestComments, @NonNull LinearLayout likes,
      @NonNull LinearLayout linearLayout6, @NonNull ImageView linkImage, @NonNull TextView linkTitle,
      @NonNull TextView linkUrl, @NonNull TextView numberOfComments,
      @NonNull TextView numberOfLikes, @NonNull LinearLayout postContainer,
      @NonNull ConstraintLayout postTopBar, @NonNull ComposeView profileImage,
      @NonNull LinearLayout profileImageContainer, @NonNull LinearLayout sharedContainer,
      @NonNull View textBorder, @NonNull ImageView thumbIcon,
      @NonNull LinearLayout thumbIconContainer, @NonNull TextView timestamp,
      @NonNull TextView userName, @NonNull ImageView youtubeLogo) {
    this.rootView = rootView;
    this.border = border;
    this.bottomBar = bottomBar;
    this.comments = comments;
    this.commentsIcon = commentsIcon;
    this.commentsIconContainer = commentsIconContainer;
    this.contentDescription = contentDescription;
    this.contentImageContainer = contentImageContainer;
    this.contentTitle = contentTitle;
    this.duration = duration;
    this.durationContainer = durationContainer;
    this.editedDot = editedDot;
    this.editedText = editedText;
    this.falafelContainer = falafelContainer;
    this.featuredBorder = featuredBorder;
    this.featuredDot = featuredDot;
    this.featuredText = featuredText;
    this.imagePager = imagePager;
    this.imagePagerIndicator = imagePagerIndicator;
    this.latestComments = latestComments;
    this.likes = likes;
    this.linearLayout6 = linearLayout6;
    this.linkImage = linkImage;
    this.linkTitle = linkTitle;
    this.linkUrl = linkUrl;
    this.numberOfComments = numberOfComments;
    this.numberOfLikes = numberOfLikes;
    this.postContainer = postContainer;
    this.postTopBar = postTopBar;
    this.profileImage = profileImage;
    this.profileImageContainer = profileImageContainer;
    this.sharedContainer = sharedContainer;
    this.textBorder = textBorder;
    this.thumbIcon = thumbIcon;
    this.thumbIconContainer = thumbIconContainer;
    this.timestamp = timestamp;
    this.userName = userName;
    this.youtubeLogo = youtubeLogo;
  }

  /**
   * Returns the LinearLayout that bind received, the view a caller attaches or hands back as its
   * content.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout params from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static SocialFeedPostBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: parent must be non-null whenever attachToParent is true, because addView is
   * called on it directly. With a null parent and false, this behaves like the one-argument
   * overload.
   */
  @NonNull
  public static SocialFeedPostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params for the
    // parent's type while still returning the layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.social_feed_post, parent, false);
    // Attaching here, after inflation, keeps root as the value passed to bind; inflating with
    // attachToRoot true would return the parent instead.
    if (attachToParent) {
      parent.addView(root);
    }
    return SocialFeedPostBinding.bind(root);
  }

  /**
   * Fails fast on the first absent view. For example, if every view up to content_title is found
   * but duration is not, id holds R.id.duration when the block is left, and the exception names
   * that ID; later IDs are never looked up.
   */
  @NonNull
  public static SocialFeedPostBinding bind(@NonNull View rootView) {
    // Always holds the ID of the most recent lookup, so after a break it is the one that came back
    // null.
    int id;
    // Every break leaves this labelled block and falls through to the throw below; the only normal
    // exit is the return at its end.
    missingId: {
      id = R.id.border;
      // findChildViewById searches the descendants of rootView, not rootView itself, so each ID
      // here must belong to a view nested inside the root.
      View border = ViewBindings.findChildViewById(rootView, id);
      if (border == null) {
        break missingId;
      }

      id = R.id.bottom_bar;
      ConstraintLayout bottomBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomBar == null) {
        break missingId;
      }

      id = R.id.comments;
      LinearLayout comments = ViewBindings.findChildViewById(rootView, id);
      if (comments == null) {
        break missingId;
      }

      id = R.id.comments_icon;
      ImageView commentsIcon = ViewBindings.findChildViewById(rootView, id);
      if (commentsIcon == null) {
        break missingId;
      }

      id = R.id.comments_icon_container;
      LinearLayout commentsIconContainer = ViewBindings.findChildViewById(rootView, id);
      if (commentsIconContainer == null) {
        break missingId;
      }

      id = R.id.content_description;
      SeeMoreTextView contentDescription = ViewBindings.findChildViewById(rootView, id);
      if (contentDescription == null) {
        break missingId;
      }

      id = R.id.content_image_container;
      ConstraintLayout contentImageContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentImageContainer == null) {
        break missingId;
      }

      id = R.id.content_title;
      TextView contentTitle = ViewBindings.findChildViewById(rootView, id);
      if (contentTitle == null) {
        break missingId;
      }

      id = R.id.duration;
      TextView duration = ViewBindings.findChildViewById(rootView, id);
      if (duration == null) {
        break missingId;
      }

      id = R.id.duration_container;
      CardView durationContainer = ViewBindings.findChildViewById(rootView, id);
      if (durationContainer == null) {
        break missingId;
      }

      id = R.id.edited_dot;
      TextView editedDot = ViewBindings.findChildViewById(rootView, id);
      if (editedDot == null) {
        break missingId;
      }

      id = R.id.edited_text;
      TextView editedText = ViewBindings.findChildViewById(rootView, id);
      if (editedText == null) {
        break missingId;
      }

      id = R.id.falafel_container;
      LinearLayout falafelContainer = ViewBindings.findChildViewById(rootView, id);
      if (falafelContainer == null) {
        break missingId;
      }

      id = R.id.featured_border;
      View featuredBorder = ViewBindings.findChildViewById(rootView, id);
      if (featuredBorder == null) {
        break missingId;
      }

      id = R.id.featured_dot;
      TextView featuredDot = ViewBindings.findChildViewById(rootView, id);
      if (featuredDot == null) {
        break missingId;
      }

      id = R.id.featured_text;
      TextView featuredText = ViewBindings.findChildViewById(rootView, id);
      if (featuredText == null) {
        break missingId;
      }

      id = R.id.image_pager;
      RecyclerView imagePager = ViewBindings.findChildViewById(rootView, id);
      if (imagePager == null) {
        break missingId;
      }

      id = R.id.image_pager_indicator;
      ScrollingPagerIndicator imagePagerIndicator = ViewBindings.findChildViewById(rootView, id);
      if (imagePagerIndicator == null) {
        break missingId;
      }

      id = R.id.latest_comments;
      RecyclerView latestComments = ViewBindings.findChildViewById(rootView, id);
      if (latestComments == null) {
        break missingId;
      }

      id = R.id.likes;
      LinearLayout likes = ViewBindings.findChildViewById(rootView, id);
      if (likes == null) {
        break missingId;
      }

      id = R.id.linearLayout6;
      LinearLayout linearLayout6 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout6 == null) {
        break missingId;
      }

      id = R.id.link_image;
      ImageView linkImage = ViewBindings.findChildViewById(rootView, id);
      if (linkImage == null) {
        break missingId;
      }

      id = R.id.link_title;
      TextView linkTitle = ViewBindings.findChildViewById(rootView, id);
      if (linkTitle == null) {
        break missingId;
      }

      id = R.id.link_url;
      TextView linkUrl = ViewBindings.findChildViewById(rootView, id);
      if (linkUrl == null) {
        break missingId;
      }

      id = R.id.number_of_comments;
      TextView numberOfComments = ViewBindings.findChildViewById(rootView, id);
      if (numberOfComments == null) {
        break missingId;
      }

      id = R.id.number_of_likes;
      TextView numberOfLikes = ViewBindings.findChildViewById(rootView, id);
      if (numberOfLikes == null) {
        break missingId;
      }

      // The root is taken directly rather than looked up, because the child search skips the root.
      // If the inflated root is not a LinearLayout, this cast throws ClassCastException once all
      // the lookups above have passed.
      LinearLayout postContainer = (LinearLayout) rootView;

      id = R.id.post_top_bar;
      ConstraintLayout postTopBar = ViewBindings.findChildViewById(rootView, id);
      if (postTopBar == null) {
        break missingId;
      }

      id = R.id.profile_image;
      ComposeView profileImage = ViewBindings.findChildViewById(rootView, id);
      if (profileImage == null) {
        break missingId;
      }

      id = R.id.profile_image_container;
      LinearLayout profileImageContainer = ViewBindings.findChildViewById(rootView, id);
      if (profileImageContainer == null) {
        break missingId;
      }

      id = R.id.shared_container;
      LinearLayout sharedContainer = ViewBindings.findChildViewById(rootView, id);
      if (sharedContainer == null) {
        break missingId;
      }

      id = R.id.text_border;
      View textBorder = ViewBindings.findChildViewById(rootView, id);
      if (textBorder == null) {
        break missingId;
      }

      id = R.id.thumb_icon;
      ImageView thumbIcon = ViewBindings.findChildViewById(rootView, id);
      if (thumbIcon == null) {
        break missingId;
      }

      id = R.id.thumb_icon_container;
      LinearLayout thumbIconContainer = ViewBindings.findChildViewById(rootView, id);
      if (thumbIconContainer == null) {
        break missingId;
      }

      id = R.id.timestamp;
      TextView timestamp = ViewBindings.findChildViewById(rootView, id);
      if (timestamp == null) {
        break missingId;
      }

      id = R.id.user_name;
      TextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      id = R.id.youtube_logo;
      ImageView youtubeLogo = ViewBindings.findChildViewById(rootView, id);
      if (youtubeLogo == null) {
        break missingId;
      }

      // Reaching this point means every lookup succeeded; the cast of rootView repeats the one
      // made for postContainer, so both fields refer to one view.
      return new SocialFeedPostBinding((LinearLayout) rootView, border, bottomBar, comments,
          commentsIcon, commentsIconContainer, contentDescription, contentImageContainer,
          contentTitle, duration, durationContainer, editedDot, editedText, falafelContainer,
          featuredBorder, featuredDot, featuredText, imagePager, imagePagerIndicator, latestComments,
          likes, linearLayout6, linkImage, linkTitle, linkUrl, numberOfComments, numberOfLikes,
          postContainer, postTopBar, profileImage, profileImageContainer, sharedContainer,
          textBorder, thumbIcon, thumbIconContainer, timestamp, userName, youtubeLogo);
    }
    // getResourceName turns the integer ID into its package:type/entry name, so the message shows
    // which view the layout lacks; it throws Resources.NotFoundException if these resources do not
    // know the ID.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException here signals a layout that does not match this binding, not a null
    // argument. If inflate already attached the root to a parent, it stays attached after this
    // throw.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
