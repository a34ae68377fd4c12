/*
 * Holds the views of the icedetail_fragment layout for data binding. It exposes the root
 * ConstraintLayout and four included-layout bindings, plus one bindable variable, the
 * OnClickListener in mOnAddClick. Subclasses implement setOnAddClick, and getOnAddClick reads the
 * field back. The static inflate and bind factories mirror those of the other fragment bindings.
 * They end in ViewDataBinding.inflateInternal or bind with the icedetail_fragment resource.
 */
package se.talrolor.garraro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import se.talrolor.garraro.R;

public abstract class IcedetailFragmentBinding extends ViewDataBinding {
  @NonNull
  public final DefaultButtonTransparentBinding backButton;

  @NonNull
  public final ConstraintLayout iceDetailFragment;

  @NonNull
  public final IceFormBinding iceForm;

  @NonNull
  public final SecondaryButtonBinding importButton;

  @NonNull
  public final DefaultButtonBinding saveButton;

  @Bindable
  protected View.OnClickListener mOnAddClick;

  /**
   * The subclass passes the observed field count and the views found when the layout was mapped.
   */
  protected IcedetailFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      DefaultButtonTransparentBinding backButton, ConstraintLayout iceDetailFragment,
      IceFormBinding iceForm, SecondaryButtonBinding importButton, DefaultButtonBinding saveButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backButton = backButton;
    this.iceDetailFragment = iceDetailFragment;
    this.iceForm = iceForm;
    this.importButton = importButton;
    this.saveButton = saveButton;
  }

  /**
   * Left abstract so the subclass can mark its own dirty bit and schedule a rebind along with
   * storing the value.
   */
  public abstract void setOnAddClick(@Nullable View.OnClickListener onAddClick);

  @Nullable
  public View.OnClickListener getOnAddClick() {
    // Returns the listener last given to setOnAddClick, or null if none was set.
    return mOnAddClick;
  }

  @NonNull
  public static IcedetailFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static IcedetailFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.icedetail_fragment; attachToRoot decides whether the tree is added to
    // root.
    return ViewDataBinding.<IcedetailFragmentBinding>inflateInternal(inflater, R.layout.icedetail_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static IcedetailFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static IcedetailFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent means no parent layout parameters are applied.
    return ViewDataBinding.<IcedetailFragmentBinding>inflateInternal(inflater, R.layout.icedetail_fragment, null, false, component);
  }

  public static IcedetailFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static IcedetailFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of an already inflated icedetail_fragment layout.
    return (IcedetailFragmentBinding)bind(component, view, R.layout.icedetail_fragment);
  }
}
