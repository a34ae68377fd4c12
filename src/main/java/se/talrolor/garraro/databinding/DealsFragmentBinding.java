/*
 * Declares the data-binding holder for the deals_fragment layout, exposing six of its views as
 * non-null fields: a close button container and icon, the fragment's LinearLayout, the deals
 * RecyclerView, a bottom separator and the toolbar title. The class is abstract and declares no
 * bindable variables; its static inflate and bind methods create instances through
 * ViewDataBinding, which picks the concrete class for the layout id. Each overload that takes no
 * component passes DataBindingUtil.getDefaultComponent() to the one that takes it, so all creation
 * paths reach inflateInternal or the base bind with R.layout.deals_fragment.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import se.talrolor.garraro.R;

public abstract class DealsFragmentBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout closeBtnContainer;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final LinearLayout dealsFragment;

  @NonNull
  public final RecyclerView dealsList;

  @NonNull
  public final View separatorBottom;

  @NonNull
  public final TextView toolbarTitle;

  /**
   * The base constructor receives the count of observed local fields; the view fields are then
   * stored once and never reassigned.
   */
  protected DealsFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout closeBtnContainer, ImageView closeIcon, LinearLayout dealsFragment,
      RecyclerView dealsList, View separatorBottom, TextView toolbarTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeBtnContainer = closeBtnContainer;
    this.closeIcon = closeIcon;
    this.dealsFragment = dealsFragment;
    this.dealsList = dealsList;
    this.separatorBottom = separatorBottom;
    this.toolbarTitle = toolbarTitle;
  }

  @NonNull
  public static DealsFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DealsFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.deals_fragment and returns the binding for its root; root
    // and attachToRoot act as in LayoutInflater.inflate.
    return ViewDataBinding.<DealsFragmentBinding>inflateInternal(inflater, R.layout.deals_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static DealsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DealsFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates without a parent and leaves the root detached, so the caller must add getRoot() to
    // a hierarchy itself.
    return ViewDataBinding.<DealsFragmentBinding>inflateInternal(inflater, R.layout.deals_fragment, null, false, component);
  }

  @NonNull
  public static DealsFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DealsFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind looks up the binding for this layout id on an existing view; the cast assumes
    // the view came from deals_fragment.
    return (DealsFragmentBinding)bind(component, view, R.layout.deals_fragment);
  }
}
