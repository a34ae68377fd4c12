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

/**
 * Binding class for the default_button_transparent layout.
 */
@SuppressWarnings("unused")
public abstract class DefaultButtonTransparentBinding extends ViewDataBinding {
  /**
   * @return the title
   */
  @Nullable
  public String getTitle() {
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
   * Inflates the views in layout.
   *
   * @param inflater The LayoutInflater object.
   * @return The DefaultButtonTransparentBinding for the inflated layout.
   */
  @NonNull
  public static DefaultButtonTransparentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates the views in layout.
   *
   * @param inflater The LayoutInflater object.
   * @param root The parent view to which the resulting layout view should be attached.
   * @param attachToRoot Whether the resulting layout view should be attached to the root.
   * @return The DefaultButtonTransparentBinding for the inflated layout.
   */
  @NonNull
  public static DefaultButtonTransparentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates the views in layout.
   *
   * @param inflater The LayoutInflater object.
   * @param bindingComponent The DataBindingComponent to use.
   * @return The DefaultButtonTransparentBinding for the inflated layout.
   * @deprecated use {@link DataBindingUtil#inflate(LayoutInflater, int, ViewGroup, boolean, DataBindingComponent)}
   */
  @NonNull
  @Deprecated
  public static DefaultButtonTransparentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
    // The root is inflated unattached, and the caller must add it to a parent.
    return (DefaultButtonTransparentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.default_button_transparent, null, false, bindingComponent);
  }

  /**
   * Inflates the views in layout.
   *
   * @param inflater The LayoutInflater object.
   * @param root The parent view to which the resulting layout view should be attached.
   * @param attachToRoot Whether the resulting layout view should be attached to the root.
   * @param bindingComponent The DataBindingComponent to use.
   * @return The DefaultButtonTransparentBinding for the inflated layout.
   * @deprecated use {@link DataBindingUtil#inflate(LayoutInflater, int, ViewGroup, boolean, DataBindingComponent)}
   */
  @NonNull
  @Deprecated
  public static DefaultButtonTransparentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return (DefaultButtonTransparentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.default_button_transparent, root, attachToRoot, bindingComponent);
  }

  /**
   * Bind to the associated view.  This does not necessarily mean that the view hierarchy has been
   * laid out.  For instance, a RecyclerView may bind a view and expect the views in the layout to
   * be created based on a down-stream Adapter.
   *
   * @param view The hierarchy to bind to.
   * @return The DefaultButtonTransparentBinding for the given view.
   */
  @NonNull
  public static DefaultButtonTransparentBinding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  /**
   * Bind to the associated view in a hierarchy.  This does not necessarily mean that the view has
   * been laid out.  For instance, a RecyclerView may bind a view and expect the views in the
   * layout to be created based on a down-stream Adapter.
   *
   * @param view The hierarchy to bind to.
   * @param bindingComponent The DataBindingComponent to use.
   * @return The DefaultButtonTransparentBinding for the given view.
   * @deprecated use {@link DataBindingUtil#bind(View, DataBindingComponent)}
   */
  @NonNull
  @Deprecated
  public static DefaultButtonTransparentBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // The layout id lets the binder check that the view came from default_button_transparent.
    return (DefaultButtonTransparentBinding) bind(bindingComponent, view, R.layout.default_button_transparent);
  }
  /** The title */
  public abstract void setTitle(String title);

  /** The onClick */
  public abstract void setOnClick(View.OnClickListener onClick);

  /**
   * Both fields are set only through the abstract setters and are read in the Impl's
   * executeBindings.
   */
  @Bindable
  protected String mTitle;
  @Bindable
  protected View.OnClickListener mOnClick;
  /**
   * The single Button is exposed as cancelButton. It is nullable in case a layout variant leaves
   * it out.
   */
  @Nullable
  public final android.widget.Button cancelButton;

  /**
   * The count of watched fields is passed straight to ViewDataBinding. The Impl supplies 0.
   */
  protected DefaultButtonTransparentBinding(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount
    , @Nullable android.widget.Button cancelButton
  ) {
    super(bindingComponent, root, localFieldCount);
      this.cancelButton = cancelButton;
  }
}
