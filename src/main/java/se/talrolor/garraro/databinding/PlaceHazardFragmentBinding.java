/*
 * Binding holder for the place_hazard_fragment layout that keeps final references to its views and
 * to the included toolbar's binding, and declares no bindable variables. Callers create it through
 * the static inflate or bind factories, which pass R.layout.place_hazard_fragment to
 * ViewDataBinding. ViewDataBinding then constructs the concrete subclass and supplies the resolved
 * views to the protected constructor. The overloads without a component argument fill in
 * DataBindingUtil's default component before delegating.
 */
package se.talrolor.garraro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import se.talrolor.garraro.R;

public abstract class PlaceHazardFragmentBinding extends ViewDataBinding {
  @NonNull
  public final Button defineButton;

  /**
   * No bindable variable backs this EditText here, so its text has to be read and written from
   * code.
   */
  @NonNull
  public final EditText descriptionInput;

  @NonNull
  public final TextView hazardAddress;

  @NonNull
  public final ImageView hazardAnnotation;

  @NonNull
  public final ImageView hazardIcon;

  @NonNull
  public final TextView hazardTitle;

  @NonNull
  public final LinearLayout inputContainer;

  @NonNull
  public final FrameLayout mapView;

  @NonNull
  public final LinearLayout outerContainer;

  /**
   * Comes from an included layout, so it is a binding of its own rather than a View, and its views
   * are reached through that binding's fields.
   */
  @NonNull
  public final DefaultToolbarBinding toolbar;

  /**
   * The concrete subclass supplies _localFieldCount; the remaining arguments are stored one-to-one
   * in the public fields.
   */
  protected PlaceHazardFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button defineButton, EditText descriptionInput, TextView hazardAddress,
      ImageView hazardAnnotation, ImageView hazardIcon, TextView hazardTitle,
      LinearLayout inputContainer, FrameLayout mapView, LinearLayout outerContainer,
      DefaultToolbarBinding toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.defineButton = defineButton;
    this.descriptionInput = descriptionInput;
    this.hazardAddress = hazardAddress;
    this.hazardAnnotation = hazardAnnotation;
    this.hazardIcon = hazardIcon;
    this.hazardTitle = hazardTitle;
    this.inputContainer = inputContainer;
    this.mapView = mapView;
    this.outerContainer = outerContainer;
    this.toolbar = toolbar;
  }

  @NonNull
  public static PlaceHazardFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PlaceHazardFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the tree is added to root; otherwise root only supplies layout
    // params.
    return ViewDataBinding.<PlaceHazardFragmentBinding>inflateInternal(inflater, R.layout.place_hazard_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static PlaceHazardFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PlaceHazardFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is used, so the returned root is not attached to any hierarchy.
    return ViewDataBinding.<PlaceHazardFragmentBinding>inflateInternal(inflater, R.layout.place_hazard_fragment, null, false, component);
  }

  public static PlaceHazardFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PlaceHazardFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view is the root of a place_hazard_fragment tree.
    return (PlaceHazardFragmentBinding)bind(component, view, R.layout.place_hazard_fragment);
  }
}
