/*
 * Exposes typed references to the three views of the rating_layout layout resource: a root
 * ConstraintLayout, a RatingBar and a TextView. It also offers static ways to obtain them. The
 * inflate overloads build the views from the layout through ViewDataBinding.inflateInternal, while
 * bind wraps a view tree that already exists. In both cases the concrete binding for the layout
 * passes the views to the constructor, and the final fields never change after that. Overloads
 * without a component argument forward DataBindingUtil's default component.
 */
package se.talrolor.garraro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import se.talrolor.garraro.R;

public abstract class RatingLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout linearLayout3;

  @NonNull
  public final RatingBar ratingBar;

  @NonNull
  public final TextView textView;

  /**
   * The view arguments arrive already resolved from the view tree, in the order the concrete
   * binding casts them; _localFieldCount goes straight to the base class.
   */
  protected RatingLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout linearLayout3, RatingBar ratingBar, TextView textView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.linearLayout3 = linearLayout3;
    this.ratingBar = ratingBar;
    this.textView = textView;
  }

  @NonNull
  public static RatingLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the new views are added to root; with false, root only lends layout
    // parameters and may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RatingLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<RatingLayoutBinding>inflateInternal(inflater, R.layout.rating_layout, root, attachToRoot, component);
  }

  @NonNull
  public static RatingLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RatingLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and false are passed, so the result is a detached view tree with no parent layout
    // parameters applied.
    return ViewDataBinding.<RatingLayoutBinding>inflateInternal(inflater, R.layout.rating_layout, null, false, component);
  }

  public static RatingLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RatingLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated rating_layout; the base bind resolves the binding
    // for that layout id and the cast narrows it to this type.
    return (RatingLayoutBinding)bind(component, view, R.layout.rating_layout);
  }
}
