/*
 * Declares the typed binding for the ice_form layout, which holds two ComposeViews, name and
 * phoneNumber. Every static factory hands this layout id to ViewDataBinding, either inflating a
 * new tree or binding an existing root. The library picks the concrete subclass, and the result is
 * cast to this type. The overloads without a component use DataBindingUtil's default component.
 */
package se.talrolor.garraro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import se.talrolor.garraro.R;

public abstract class IceFormBinding extends ViewDataBinding {
  @NonNull
  public final ComposeView name;

  @NonNull
  public final ComposeView phoneNumber;

  /**
   * Takes the two ComposeViews from the subclass. _localFieldCount is the number of fields the
   * base class observes.
   */
  protected IceFormBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ComposeView name, ComposeView phoneNumber) {
    super(_bindingComponent, _root, _localFieldCount);
    this.name = name;
    this.phoneNumber = phoneNumber;
  }

  @NonNull
  public static IceFormBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Delegates with the default component so all inflation goes through inflateInternal.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IceFormBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<IceFormBinding>inflateInternal(inflater, R.layout.ice_form, root, attachToRoot, component);
  }

  @NonNull
  public static IceFormBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IceFormBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent and no attach, so the caller places the returned root.
    return ViewDataBinding.<IceFormBinding>inflateInternal(inflater, R.layout.ice_form, null, false, component);
  }

  @NonNull
  public static IceFormBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IceFormBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast depends on ice_form resolving to a subclass of this type.
    return (IceFormBinding)bind(component, view, R.layout.ice_form);
  }
}
