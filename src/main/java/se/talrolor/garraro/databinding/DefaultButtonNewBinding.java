package se.talrolor.garraro.databinding;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import se.talrolor.garraro.R;

/**
 * Binding class for the default_button_new layout.
 */
@SuppressWarnings("unused")
public abstract class DefaultButtonNewBinding extends ViewDataBinding {
  /**
   * @return the title
   */
  @Nullable
  public String getTitle() {
    // This and the other getters return the last value set, even one that has not been bound to
    // the view yet.
    return mTitle;
  }
  /**
   * @return the onClick
   */
  @Nullable
  public View.OnClickListener getOnClick() {
    return mOnClick;
  }

  /**
   * @return the enabled
   */
  @Nullable
  public Boolean getEnabled() {
    return mEnabled;
  }
  /**
   * @return the disabled
   */
  @Nullable
  public Boolean getDisabled() {
    return mDisabled;
  }
  /**
   * @return the backgroundColor
   */
  @Nullable
  public Color getBackgroundColor() {
    return mBackgroundColor;
  }

  /**
   * Inflates the views in layout.
   *
   * @param inflater The LayoutInflater object.
   * @return The DefaultButtonNewBinding for the inflated layout.
   */
  @NonNull
  public static DefaultButtonNewBinding inflate(@NonNull LayoutInflater inflater) {
    // All of these inflate and bind helpers go through the default DataBindingComponent unless one
    // is passed in.
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates the views in layout.
   *
   * @param inflater The LayoutInflater object.
   * @param root The parent view to which the resulting layout view should be attached.
   * @param attachToRoot Whether the resulting layout view should be attached to the root.
   * @return The DefaultButtonNewBinding for the inflated layout.
   */
  @NonNull
  public static DefaultButtonNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates the views in layout.
   *
   * @param inflater The LayoutInflater object.
   * @param bindingComponent The DataBindingComponent to use.
   * @return The DefaultButtonNewBinding for the inflated layout.
   * @deprecated use {@link DataBindingUtil#inflate(LayoutInflater, int, ViewGroup, boolean, DataBindingComponent)}
   */
  @NonNull
  @Deprecated
  public static DefaultButtonNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
    // This is inflated with no parent and not attached, so the caller is left to add the root view
    // to a hierarchy.
    return (DefaultButtonNewBinding) ViewDataBinding.inflateInternal(inflater, R.layout.default_button_new, null, false, bindingComponent);
  }

  /**
   * Inflates the views in layout.
   *
   * @param inflater The LayoutInflater object.
   * @param root The parent view to which the resulting layout view should be attached.
   * @param attachToRoot Whether the resulting layout view should be attached to the root.
   * @param bindingComponent The DataBindingComponent to use.
   * @return The DefaultButtonNewBinding for the inflated layout.
   * @deprecated use {@link DataBindingUtil#inflate(LayoutInflater, int, ViewGroup, boolean, DataBindingComponent)}
   */
  @NonNull
  @Deprecated
  public static DefaultButtonNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return (DefaultButtonNewBinding) ViewDataBinding.inflateInternal(inflater, R.layout.default_button_new, root, attachToRoot, bindingComponent);
  }

  /**
   * Bind to the associated view.  This does not necessarily mean that the view hierarchy has been
   * laid out.  For instance, a RecyclerView may bind a view and expect the views in the layout to
   * be created based on a down-stream Adapter.
   *
   * @param view The hierarchy to bind to.
   * @return The DefaultButtonNewBinding for the given view.
   */
  @NonNull
  public static DefaultButtonNewBinding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  /**
   * Bind to the associated view in a hierarchy.  This does not necessarily mean that the view has
   * been laid out.  For instance, a RecyclerView may bind a view and expect the views in the
   * layout to be created based on a down-stream Adapter.
   *
   * @param view The hierarchy to bind to.
   * @param bindingComponent The DataBindingComponent to use.
   * @return The DefaultButtonNewBinding for the given view.
   * @deprecated use {@link DataBindingUtil#bind(View, DataBindingComponent)}
   */
  @NonNull
  @Deprecated
  public static DefaultButtonNewBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // bind fails unless the view was inflated from default_button_new, since the layout id is
    // passed through for that check.
    return (DefaultButtonNewBinding) bind(bindingComponent, view, R.layout.default_button_new);
  }
  /** The title */
  public abstract void setTitle(String title);

  /** The onClick */
  public abstract void setOnClick(View.OnClickListener onClick);

  /** The enabled */
  public abstract void setEnabled(Boolean enabled);

  /** The disabled */
  public abstract void setDisabled(Boolean disabled);

  /** The backgroundColor */
  public abstract void setBackgroundColor(Color backgroundColor);

  /**
   * These fields are written only by the subclass setters. The generated code reads them on the
   * binding thread in executeBindings.
   */
  @Bindable
  protected String mTitle;
  @Bindable
  protected View.OnClickListener mOnClick;
  @Bindable
  protected Boolean mEnabled;
  @Bindable
  protected Boolean mDisabled;
  @Bindable
  protected android.graphics.Color mBackgroundColor;
  /**
   * Marked nullable because layout variants may not contain it. The bundled Impl casts bindings[0]
   * and dereferences it without any check.
   */
  @Nullable
  public final android.widget.Button button;

  /**
   * localFieldCount is the number of observable fields watched. The Impl passes 0 because none of
   * its variables are observable.
   */
  protected DefaultButtonNewBinding(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount
    , @Nullable android.widget.Button button
  ) {
    super(bindingComponent, root, localFieldCount);
      this.button = button;
  }
}
