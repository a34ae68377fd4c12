/*
 * Declares the binding for the text_column layout. It has three view fields (a top text view, a
 * bottom text view and their container) and two bindable strings, mTopTextFirst and mBottomText.
 * The setters are abstract and the getters return the stored fields. The static inflate and bind
 * overloads resolve to ViewDataBinding's inflateInternal or bind with the text_column layout id,
 * supplying DataBindingUtil's default component when none is given.
 */
package se.talrolor.garraro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import se.talrolor.garraro.R;

public abstract class TextColumnBinding extends ViewDataBinding {
  /**
   * Public and final, so callers can reach this view directly as well as through the bound
   * strings.
   */
  @NonNull
  public final TextView bottomTextView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView topTextViewFirst;

  @Bindable
  protected String mTopTextFirst;

  @Bindable
  protected String mBottomText;

  /**
   * The views arrive in the order bottom, container, top; swapping the two TextView arguments
   * would still compile but bind the wrong view.
   */
  protected TextColumnBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView bottomTextView, LinearLayout container, TextView topTextViewFirst) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomTextView = bottomTextView;
    this.container = container;
    this.topTextViewFirst = topTextViewFirst;
  }

  /**
   * Abstract, so the subclass decides how the top text reaches its view.
   */
  public abstract void setTopTextFirst(@Nullable String topTextFirst);

  @Nullable
  public String getTopTextFirst() {
    return mTopTextFirst;
  }

  public abstract void setBottomText(@Nullable String bottomText);

  @Nullable
  public String getBottomText() {
    return mBottomText;
  }

  /**
   * Inflates text_column and attaches it to root when attachToRoot is true.
   */
  @NonNull
  public static TextColumnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TextColumnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<TextColumnBinding>inflateInternal(inflater, R.layout.text_column, root, attachToRoot, component);
  }

  @NonNull
  public static TextColumnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TextColumnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<TextColumnBinding>inflateInternal(inflater, R.layout.text_column, null, false, component);
  }

  /**
   * Binds an already inflated text_column view using the default component.
   */
  public static TextColumnBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TextColumnBinding bind(@NonNull View view, @Nullable Object component) {
    return (TextColumnBinding)bind(component, view, R.layout.text_column);
  }
}
