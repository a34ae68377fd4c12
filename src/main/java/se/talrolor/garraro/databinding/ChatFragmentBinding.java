/*
 * Typed handles for the chat screen layout: the toolbar with its back control, title and avatar,
 * the message RecyclerView, and the text input row with its send button. Every static inflate and
 * bind overload ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind with the
 * chat_fragment layout id. The overloads without a component substitute
 * DataBindingUtil.getDefaultComponent(). No bindable variable is declared, so the binding only
 * locates views, and the fields are assigned once from the constructor that the concrete subclass
 * calls.
 */
package se.talrolor.garraro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;

import se.talrolor.garraro.R;

public abstract class ChatFragmentBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton avatar;

  @NonNull
  public final LinearLayout backButtonContainer;

  @NonNull
  public final Toolbar chatToolbar;

  @NonNull
  public final View divider;

  /**
   * Holds the layout's root view; the concrete subclass fills it from the root slot (0) of the
   * mapped views.
   */
  @NonNull
  public final ConstraintLayout frameLayout4;

  @NonNull
  public final RecyclerView messageList;

  @NonNull
  public final ImageView sendButton;

  @NonNull
  public final View separatorBottom;

  @NonNull
  public final TextInputLayout textInput;

  @NonNull
  public final ConstraintLayout textInputContainer;

  @NonNull
  public final TextView toolbarTitle;

  /**
   * Views are matched by position, so adding a view means changing this signature and the
   * subclass's super call together.
   */
  protected ChatFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton avatar, LinearLayout backButtonContainer, Toolbar chatToolbar, View divider,
      ConstraintLayout frameLayout4, RecyclerView messageList, ImageView sendButton,
      View separatorBottom, TextInputLayout textInput, ConstraintLayout textInputContainer,
      TextView toolbarTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatar = avatar;
    this.backButtonContainer = backButtonContainer;
    this.chatToolbar = chatToolbar;
    this.divider = divider;
    this.frameLayout4 = frameLayout4;
    this.messageList = messageList;
    this.sendButton = sendButton;
    this.separatorBottom = separatorBottom;
    this.textInput = textInput;
    this.textInputContainer = textInputContainer;
    this.toolbarTitle = toolbarTitle;
  }

  @NonNull
  public static ChatFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component so this call takes the same path as the deprecated
    // four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ChatFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated tree is added to root; with false, root only supplies
    // layout params.
    return ViewDataBinding.<ChatFragmentBinding>inflateInternal(inflater, R.layout.chat_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static ChatFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ChatFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the result is detached and its root has no layout params
    // derived from a parent.
    return ViewDataBinding.<ChatFragmentBinding>inflateInternal(inflater, R.layout.chat_fragment, null, false, component);
  }

  public static ChatFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ChatFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The chat_fragment id tells the framework which binding to build for an already inflated
    // view, and the result is cast to this type.
    return (ChatFragmentBinding)bind(component, view, R.layout.chat_fragment);
  }
}
