/*
 * Declares the data-binding contract for the button_bottom_add_pages layout, which embeds a
 * default button exposed as its own nested binding. It carries five bindable inputs: the DataMC
 * data, enabled and disabled flags, a title and a click listener. A concrete subclass implements
 * their setters, while the getters here return whatever was last stored. The static methods pick
 * the layout and the binding component and leave construction to ViewDataBinding.
 */
package se.talrolor.garraro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import se.talrolor.garraro.R;
import se.talrolor.garraro.data.local.DataMC;

public abstract class ButtonBottomAddPagesBinding extends ViewDataBinding {
  /**
   * Binding of the included button layout; the button's own views and variables are reached
   * through this field.
   */
  @NonNull
  public final DefaultButtonBinding saveButton;

  @Bindable
  protected DataMC mData;

  /**
   * Enabled and disabled are stored independently; nothing here keeps them opposite, and both
   * start null.
   */
  @Bindable
  protected Boolean mEnabled;

  @Bindable
  protected Boolean mDisabled;

  @Bindable
  protected String mTitle;

  @Bindable
  protected View.OnClickListener mOnClick;

  protected ButtonBottomAddPagesBinding(Object _bindingComponent, View _root,
      int _localFieldCount, @NonNull DefaultButtonBinding saveButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.saveButton = saveButton;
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

  public abstract void setDisabled(@Nullable Boolean disabled);

  @Nullable
  public Boolean getDisabled() {
    return mDisabled;
  }

  public abstract void setTitle(@Nullable String title);

  @Nullable
  public String getTitle() {
    return mTitle;
  }

  public abstract void setOnClick(@Nullable View.OnClickListener onClick);

  @Nullable
  public View.OnClickListener getOnClick() {
    return mOnClick;
  }

  @NonNull
  public static ButtonBottomAddPagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default component; the deprecated overload lets callers supply another, and
    // attachToRoot true adds the view to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ButtonBottomAddPagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ButtonBottomAddPagesBinding>inflateInternal(inflater, R.layout.button_bottom_add_pages, root, attachToRoot, component);
  }

  @NonNull
  public static ButtonBottomAddPagesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ButtonBottomAddPagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ButtonBottomAddPagesBinding>inflateInternal(inflater, R.layout.button_bottom_add_pages, null, false, component);
  }

  @NonNull
  public static ButtonBottomAddPagesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ButtonBottomAddPagesBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects the matching binding, so the view must come from
    // button_bottom_add_pages for the cast to hold.
    return (ButtonBottomAddPagesBinding)bind(component, view, R.layout.button_bottom_add_pages);
  }
}
