/*
 * Binding holder for the parts_header layout, which exposes no views or variables beyond the root.
 * Its static inflate and bind factories pass R.layout.parts_header to ViewDataBinding to obtain
 * the concrete subclass. The overloads without a component fill in DataBindingUtil's default
 * before delegating.
 */
package se.talrolor.garraro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import se.talrolor.garraro.R;

public abstract class PartsHeaderBinding extends ViewDataBinding {
  /**
   * Only forwards to the base class, since there are no view fields to assign.
   */
  protected PartsHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static PartsHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PartsHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the tree is added to root; otherwise root only supplies layout
    // params.
    return ViewDataBinding.<PartsHeaderBinding>inflateInternal(inflater, R.layout.parts_header, root, attachToRoot, component);
  }

  @NonNull
  public static PartsHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PartsHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached with no parent, so the caller adds the root to a hierarchy.
    return ViewDataBinding.<PartsHeaderBinding>inflateInternal(inflater, R.layout.parts_header, null, false, component);
  }

  public static PartsHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PartsHeaderBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a parts_header tree for the cast to hold.
    return (PartsHeaderBinding)bind(component, view, R.layout.parts_header);
  }
}
