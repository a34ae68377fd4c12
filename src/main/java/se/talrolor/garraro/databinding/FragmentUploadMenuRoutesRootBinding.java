/*
 * Gives typed access to the views of fragment_upload_menu_routes_root and holds the
 * RideUploadViewModel bound to it. Every static inflate or bind overload leads to
 * ViewDataBinding.inflateInternal or bind with this layout id. The non-deprecated overloads supply
 * DataBindingUtil's default component. A concrete subclass implements setViewModel and performs
 * the actual binding.
 */
package se.talrolor.garraro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import se.talrolor.garraro.R;
import se.talrolor.garraro.ui.viewmodels.RideUploadViewModel;

public abstract class FragmentUploadMenuRoutesRootBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final LinearLayout routesContainer;

  /**
   * The included route_upload_item layout is held as its own binding object rather than as a plain
   * view.
   */
  @NonNull
  public final RouteUploadItemBinding uploadBar;

  @NonNull
  public final LinearLayout uploadMenu;

  @Bindable
  protected RideUploadViewModel mViewModel;

  protected FragmentUploadMenuRoutesRootBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout container, LinearLayout routesContainer,
      RouteUploadItemBinding uploadBar, LinearLayout uploadMenu) {
    // _localFieldCount sizes the table of observed objects that the subclass registers into.
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.routesContainer = routesContainer;
    this.uploadBar = uploadBar;
    this.uploadMenu = uploadMenu;
  }

  public abstract void setViewModel(@Nullable RideUploadViewModel viewModel);

  @Nullable
  public RideUploadViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentUploadMenuRoutesRootBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default component. The deprecated overloads take the component explicitly.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentUploadMenuRoutesRootBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates fragment_upload_menu_routes_root and returns its binding. attachToRoot follows
    // LayoutInflater rules, so a view inflated with a null root stays detached.
    return ViewDataBinding.<FragmentUploadMenuRoutesRootBinding>inflateInternal(inflater, R.layout.fragment_upload_menu_routes_root, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentUploadMenuRoutesRootBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentUploadMenuRoutesRootBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attach here, so the caller has to add the root view itself.
    return ViewDataBinding.<FragmentUploadMenuRoutesRootBinding>inflateInternal(inflater, R.layout.fragment_upload_menu_routes_root, null, false, component);
  }

  public static FragmentUploadMenuRoutesRootBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentUploadMenuRoutesRootBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Looks up the binding for view under this layout id and casts the result to this type.
    return (FragmentUploadMenuRoutesRootBinding)bind(component, view, R.layout.fragment_upload_menu_routes_root);
  }
}
