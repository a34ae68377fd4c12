/*
 * Declares the data-binding holder for the default_toolbar layout: a Toolbar and a title TextView,
 * plus eleven bindable variables for visibility switches, a title, an action's text, icon and
 * enabled state, and click listeners for back and the action. Every setter is abstract and each
 * getter returns its protected field, so values flow in through a subclass and are read back
 * unchanged. Static inflate and bind overloads create instances through ViewDataBinding with
 * R.layout.default_toolbar, supplying the default component when the caller gives none.
 */
package se.talrolor.garraro.databinding;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import se.talrolor.garraro.R;

public abstract class DefaultToolbarBinding extends ViewDataBinding {
  @NonNull
  public final Toolbar defaultToolbar;

  @NonNull
  public final TextView onboardingTitle;

  /**
   * The flag variables are boxed Booleans, so each can be null as well as true or false; until its
   * setter runs, every one of these fields is null.
   */
  @Bindable
  protected Boolean mHideToolbar;

  @Bindable
  protected Boolean mHideBottomSeparator;

  /**
   * Listener run for the back control; null until setOnClickBack is called.
   */
  @Bindable
  protected View.OnClickListener mOnClickBack;

  /**
   * The action shows an icon and a text, held separately, so either can be set without the other.
   */
  @Bindable
  protected Drawable mActionIcon;

  @Bindable
  protected String mActionText;

  /**
   * Boxed like the other flags: null, true and false are three distinct values to whatever reads
   * it.
   */
  @Bindable
  protected Boolean mIsModal;

  @Bindable
  protected String mTitle;

  @Bindable
  protected Boolean mHideAction;

  /**
   * Held apart from mHideAction, so the action's enabled state and its visibility can be set
   * independently.
   */
  @Bindable
  protected Boolean mActionDisabled;

  @Bindable
  protected Boolean mHideBackButton;

  /**
   * Listener for the action control, set independently of the back listener.
   */
  @Bindable
  protected View.OnClickListener mOnClickAction;

  /**
   * Both view references are fixed at construction; the bindable fields start null.
   */
  protected DefaultToolbarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Toolbar defaultToolbar, TextView onboardingTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.defaultToolbar = defaultToolbar;
    this.onboardingTitle = onboardingTitle;
  }

  /**
   * A concrete subclass must store the value in mHideToolbar for getHideToolbar to return it; the
   * same holds for each abstract setter below.
   */
  public abstract void setHideToolbar(@Nullable Boolean hideToolbar);

  @Nullable
  public Boolean getHideToolbar() {
    return mHideToolbar;
  }

  public abstract void setHideBottomSeparator(@Nullable Boolean hideBottomSeparator);

  @Nullable
  public Boolean getHideBottomSeparator() {
    return mHideBottomSeparator;
  }

  public abstract void setOnClickBack(@Nullable View.OnClickListener onClickBack);

  @Nullable
  public View.OnClickListener getOnClickBack() {
    return mOnClickBack;
  }

  public abstract void setActionIcon(@Nullable Drawable actionIcon);

  @Nullable
  public Drawable getActionIcon() {
    return mActionIcon;
  }

  public abstract void setActionText(@Nullable String actionText);

  @Nullable
  public String getActionText() {
    return mActionText;
  }

  public abstract void setIsModal(@Nullable Boolean isModal);

  @Nullable
  public Boolean getIsModal() {
    return mIsModal;
  }

  public abstract void setTitle(@Nullable String title);

  @Nullable
  public String getTitle() {
    return mTitle;
  }

  public abstract void setHideAction(@Nullable Boolean hideAction);

  @Nullable
  public Boolean getHideAction() {
    return mHideAction;
  }

  public abstract void setActionDisabled(@Nullable Boolean actionDisabled);

  @Nullable
  public Boolean getActionDisabled() {
    return mActionDisabled;
  }

  public abstract void setHideBackButton(@Nullable Boolean hideBackButton);

  @Nullable
  public Boolean getHideBackButton() {
    return mHideBackButton;
  }

  /**
   * Last of the setters; each getter in this class reads only its own field and never the view.
   */
  public abstract void setOnClickAction(@Nullable View.OnClickListener onClickAction);

  @Nullable
  public View.OnClickListener getOnClickAction() {
    return mOnClickAction;
  }

  @NonNull
  public static DefaultToolbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DefaultToolbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates default_toolbar and returns its binding, with root and attachToRoot
    // acting as in LayoutInflater.inflate.
    return ViewDataBinding.<DefaultToolbarBinding>inflateInternal(inflater, R.layout.default_toolbar, root, attachToRoot, component);
  }

  @NonNull
  public static DefaultToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DefaultToolbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given, so the returned root stays detached until the caller adds it.
    return ViewDataBinding.<DefaultToolbarBinding>inflateInternal(inflater, R.layout.default_toolbar, null, false, component);
  }

  @NonNull
  public static DefaultToolbarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DefaultToolbarBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from default_toolbar.
    return (DefaultToolbarBinding)bind(component, view, R.layout.default_toolbar);
  }
}
