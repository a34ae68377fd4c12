/*
 * Binding for the comment input bar. It covers a user list, an image preview with a delete
 * control, and the input row with add-image, text field and send views. Unlike the view-only
 * bindings, it carries one variable: a CommentInputViewModel, held in the @Bindable mViewModel
 * field. That field is set through the abstract setViewModel, which the concrete subclass
 * implements to mark the binding dirty and request a rebind. The static inflate and bind overloads
 * reach ViewDataBinding with the comment_input_bar layout id, defaulting the component through
 * DataBindingUtil when none is given.
 */
package se.talrolor.garraro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;

import se.talrolor.garraro.R;
import se.talrolor.garraro.data.viewModels.CommentInputViewModel;

public abstract class CommentInputBarBinding extends ViewDataBinding {
  @NonNull
  public final ImageView addImage;

  @NonNull
  public final CardView commentImageContainer;

  @NonNull
  public final ImageView commentMedia;

  @NonNull
  public final ImageView deleteBtn;

  @NonNull
  public final LinearLayout extraContainer;

  @NonNull
  public final TextInputLayout input;

  @NonNull
  public final ConstraintLayout inputContainer;

  @NonNull
  public final ImageView sendButton;

  @NonNull
  public final RecyclerView userList;

  @Bindable
  protected CommentInputViewModel mViewModel;

  /**
   * The subclass passes 1 as _localFieldCount, which gives one slot for the observed showMedia
   * LiveData.
   */
  protected CommentInputBarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView addImage, CardView commentImageContainer, ImageView commentMedia,
      ImageView deleteBtn, LinearLayout extraContainer, TextInputLayout input,
      ConstraintLayout inputContainer, ImageView sendButton, RecyclerView userList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addImage = addImage;
    this.commentImageContainer = commentImageContainer;
    this.commentMedia = commentMedia;
    this.deleteBtn = deleteBtn;
    this.extraContainer = extraContainer;
    this.input = input;
    this.inputContainer = inputContainer;
    this.sendButton = sendButton;
    this.userList = userList;
  }

  /**
   * The subclass stores the model, marks it dirty and requests a rebind, so the views pick up the
   * new model on the next pass.
   */
  public abstract void setViewModel(@Nullable CommentInputViewModel viewModel);

  @Nullable
  public CommentInputViewModel getViewModel() {
    // Returns the last model set, or null before any setViewModel call.
    return mViewModel;
  }

  @NonNull
  public static CommentInputBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component so this call takes the same path as the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CommentInputBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CommentInputBarBinding>inflateInternal(inflater, R.layout.comment_input_bar, root, attachToRoot, component);
  }

  @NonNull
  public static CommentInputBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CommentInputBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached with no parent; callers add the root themselves.
    return ViewDataBinding.<CommentInputBarBinding>inflateInternal(inflater, R.layout.comment_input_bar, null, false, component);
  }

  public static CommentInputBarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CommentInputBarBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the framework which binding to create for the existing view, and the
    // result is cast to this type.
    return (CommentInputBarBinding)bind(component, view, R.layout.comment_input_bar);
  }
}
