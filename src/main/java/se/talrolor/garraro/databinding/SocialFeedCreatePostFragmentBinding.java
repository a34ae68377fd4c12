/*
 * Holds the create-post screen's view fields and five nullable Boolean layout variables, plus
 * factories that inflate or bind R.layout.social_feed_create_post_fragment. The getters return the
 * protected fields as last stored. The setters are abstract, so a subclass decides how a new value
 * is stored and rebound. Factories without a component argument forward to their deprecated twins
 * with DataBindingUtil.getDefaultComponent(), which then call inflateInternal or the
 * ViewDataBinding bind method. All views arrive once through the protected constructor and are
 * final.
 */
package se.talrolor.garraro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class SocialFeedCreatePostFragmentBinding extends ViewDataBinding {
  // views
  @NonNull
  public final ConstraintLayout addImage;
  @NonNull
  public final ConstraintLayout addVideo;
  @NonNull
  public final View bottomSeparator;
  @NonNull
  public final ConstraintLayout closeBtnContainer;
  @NonNull
  public final ImageView closeIcon;
  @NonNull
  public final CardView deleteLinkBtn;
  @NonNull
  public final ConstraintLayout extraContainer;
  @NonNull
  public final ConstraintLayout keyboardBar;
  @NonNull
  public final CardView linkCard;
  @NonNull
  public final ConstraintLayout linkContainer;
  @NonNull
  public final ImageView linkImage;
  @NonNull
  public final CardView linkImageContainer;
  @NonNull
  public final TextView linkTitle;
  @NonNull
  public final TextView linkUrl;
  @NonNull
  public final ConstraintLayout mediaContainer;
  /**
   * Named with a trailing 1 so it can sit beside the ConstraintLayout field mediaContainer. It is
   * a separate LinearLayout view.
   */
  @NonNull
  public final LinearLayout mediaContainer1;
  @NonNull
  public final RecyclerView mediaList;
  @NonNull
  public final TextView nrOfMedia;
  @NonNull
  public final ConstraintLayout postBtnContainer;
  @NonNull
  public final EditText postDescInput;
  @NonNull
  public final EditText postTitleInput;
  @NonNull
  public final TextView postTxt;
  @NonNull
  public final Button postVisibilityBtn;
  @NonNull
  public final View separator;
  @NonNull
  public final LinearLayout topContainer;
  @NonNull
  public final RecyclerView userList;
  @NonNull
  public final View view3;
  // variables
  @Bindable
  protected Boolean mPrivatePost;

  /**
   * Each variable is a boxed Boolean, so it can hold null as well as true or false. It stays null
   * until its setter runs.
   */
  @Bindable
  protected Boolean mShowLinkSkeleton;

  @Bindable
  protected Boolean mShowLink;

  @Bindable
  protected Boolean mShowLinkImage;

  @Bindable
  protected Boolean mShowMedia;

  /**
   * Takes 27 views in alphabetical order of field name and assigns each to the field of the same
   * name. Several parameters share a type, such as the ConstraintLayouts, so a subclass that
   * passes two of them in the wrong order compiles but wires the wrong views.
   */
  protected SocialFeedCreatePostFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout addImage, ConstraintLayout addVideo,
      View bottomSeparator, ConstraintLayout closeBtnContainer, ImageView closeIcon,
      CardView deleteLinkBtn, ConstraintLayout extraContainer, ConstraintLayout keyboardBar,
      CardView linkCard, ConstraintLayout linkContainer, ImageView linkImage,
      CardView linkImageContainer, TextView linkTitle, TextView linkUrl,
      ConstraintLayout mediaContainer, LinearLayout mediaContainer1, RecyclerView mediaList,
      TextView nrOfMedia, ConstraintLayout postBtnContainer, EditText postDescInput,
      EditText postTitleInput, TextView postTxt, Button postVisibilityBtn, View separator,
      LinearLayout topContainer, RecyclerView userList, View view3) {
    // _localFieldCount is how many observed fields the subclass tracks, passed straight to
    // ViewDataBinding.
    super(_bindingComponent, _root, _localFieldCount);
    this.addImage = addImage;
    this.addVideo = addVideo;
    this.bottomSeparator = bottomSeparator;
    this.closeBtnContainer = closeBtnContainer;
    this.closeIcon = closeIcon;
    this.deleteLinkBtn = deleteLinkBtn;
    this.extraContainer = extraContainer;
    this.keyboardBar = keyboardBar;
    this.linkCard = linkCard;
    this.linkContainer = linkContainer;
    this.linkImage = linkImage;
    this.linkImageContainer = linkImageContainer;
    this.linkTitle = linkTitle;
    this.linkUrl = linkUrl;
    this.mediaContainer = mediaContainer;
    this.mediaContainer1 = mediaContainer1;
    this.mediaList = mediaList;
    this.nrOfMedia = nrOfMedia;
    this.postBtnContainer = postBtnContainer;
    this.postDescInput = postDescInput;
    this.postTitleInput = postTitleInput;
    this.postTxt = postTxt;
    this.postVisibilityBtn = postVisibilityBtn;
    this.separator = separator;
    this.topContainer = topContainer;
    this.userList = userList;
    this.view3 = view3;
  }

  /**
   * Setters are abstract: the subclass stores the value in the matching protected field and
   * schedules a rebind, and the getters below then read it back.
   */
  public abstract void setPrivatePost(@Nullable Boolean privatePost);

  /**
   * Returns the last value stored by setPrivatePost, or null if it was never set.
   */
  @Nullable
  public Boolean getPrivatePost() {
    return mPrivatePost;
  }
  public abstract void setShowLinkSkeleton(@Nullable Boolean showLinkSkeleton);
  public abstract void setShowLink(@Nullable Boolean showLink);
  public abstract void setShowLinkImage(@Nullable Boolean showLinkImage);
  public abstract void setShowMedia(@Nullable Boolean showMedia);
  /**
   * Returns the stored value as is; callers must handle null as well as false.
   */
  @Nullable
  public Boolean getShowLinkSkeleton() {
    return mShowLinkSkeleton;
  }

  @Nullable
  public Boolean getShowLink() {
    return mShowLink;
  }

  @Nullable
  public Boolean getShowLinkImage() {
    return mShowLinkImage;
  }

  @Nullable
  public Boolean getShowMedia() {
    return mShowMedia;
  }

  /**
   * With attachToRoot true, the layout is added to root. Otherwise root only supplies layout
   * parameters.
   */
  public static SocialFeedCreatePostFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  public static SocialFeedCreatePostFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return ViewDataBinding.<SocialFeedCreatePostFragmentBinding>inflateInternal(inflater, se.talrolor.garraro.R.layout.social_feed_create_post_fragment, root, attachToRoot, bindingComponent);
  }
  public static SocialFeedCreatePostFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  public static SocialFeedCreatePostFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Inflates with no parent, so the root's XML layout parameters are not applied until the view
    // is attached.
    return ViewDataBinding.<SocialFeedCreatePostFragmentBinding>inflateInternal(inflater, se.talrolor.garraro.R.layout.social_feed_create_post_fragment, null, false, bindingComponent);
  }
  public static SocialFeedCreatePostFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  public static SocialFeedCreatePostFragmentBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // Binds an existing view inflated from this layout and casts the result to this type.
    return (SocialFeedCreatePostFragmentBinding)bind(bindingComponent, view, se.talrolor.garraro.R.layout.social_feed_create_post_fragment);
  }
}
