/*
 * Declares the typed handle for the add-part screen. It holds final fields for the views and the
 * three included layout bindings, plus four bindable variables whose setters are left to the
 * implementing class, which must also push the values into the views. The static inflate and bind
 * methods are the way to get an instance. Each one funnels into ViewDataBinding with the
 * fragment_add_part layout, using the default binding component unless a component is passed in.
 */
package se.talrolor.garraro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import se.talrolor.garraro.R;
import se.talrolor.garraro.data.local.DataMC;

public abstract class FragmentAddPartBinding extends ViewDataBinding {
  @NonNull
  public final DefaultToolbarBinding addPartToolbar;

  @NonNull
  public final FrameLayout bottomBar;

  @NonNull
  public final ButtonBottomAddPagesBinding buttons;

  @NonNull
  public final ConstraintLayout frameLayout;

  @NonNull
  public final PartInputLayoutBinding partInputLayout;

  @NonNull
  public final TextView profile;

  /**
   * The variable backing fields are protected and mutable so the implementing class can store new
   * values in its setters. The getters below just return them, so they give null until a setter
   * has run.
   */
  @Bindable
  protected String mPlaceholder;

  @Bindable
  protected Boolean mDisabled;

  @Bindable
  protected DataMC mData;

  @Bindable
  protected Boolean mEnabled;

  /**
   * Called only from a subclass, after the view tree has been mapped. The local field count tells
   * the base class how many observable fields (the included bindings) it must track.
   */
  protected FragmentAddPartBinding(Object _bindingComponent, View _root, int _localFieldCount,
      DefaultToolbarBinding addPartToolbar, FrameLayout bottomBar,
      ButtonBottomAddPagesBinding buttons, ConstraintLayout frameLayout,
      PartInputLayoutBinding partInputLayout, TextView profile) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addPartToolbar = addPartToolbar;
    this.bottomBar = bottomBar;
    this.buttons = buttons;
    this.frameLayout = frameLayout;
    this.partInputLayout = partInputLayout;
    this.profile = profile;
  }

  public abstract void setPlaceholder(@Nullable String placeholder);

  @Nullable
  public String getPlaceholder() {
    return mPlaceholder;
  }

  public abstract void setDisabled(@Nullable Boolean disabled);

  @Nullable
  public Boolean getDisabled() {
    return mDisabled;
  }

  public abstract void setData(@Nullable DataMC data);

  @Nullable
  public DataMC getData() {
    return mData;
  }

  public abstract void setEnabled(@Nullable Boolean enabled);

  @Nullable
  public Boolean getEnabled() {
    return mEnabled;
  }

  /**
   * With attachToRoot true, the inflated tree is added to root. A null root leaves the tree
   * unattached and without parent layout params.
   */
  @NonNull
  public static FragmentAddPartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAddPartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentAddPartBinding>inflateInternal(inflater, R.layout.fragment_add_part, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and no attachment, so the root view gets layout params only when it is
   * later added to a container.
   */
  @NonNull
  public static FragmentAddPartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAddPartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentAddPartBinding>inflateInternal(inflater, R.layout.fragment_add_part, null, false, component);
  }

  /**
   * Wraps a view already inflated from fragment_add_part instead of inflating a new one, using the
   * default component.
   */
  public static FragmentAddPartBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAddPartBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentAddPartBinding)bind(component, view, R.layout.fragment_add_part);
  }
}
