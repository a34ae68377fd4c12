/*
 * Typed holder for the alert_dialog_with_edittext layout: a LinearLayout container and the nested
 * DefaultTextInputBinding of its included text input. The static inflate and bind overloads
 * resolve the layout through ViewDataBinding with this resource id, and the ones without a
 * component argument supply DataBindingUtil's default. A concrete subclass sets both fields
 * through the protected constructor.
 */
package se.talrolor.garraro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import se.talrolor.garraro.R;

public abstract class AlertDialogWithEdittextBinding extends ViewDataBinding {
  // fields
  @NonNull
  public final LinearLayout container;
  /**
   * A nested binding for the include; reach the included layout's views through this object.
   */
  @NonNull
  public final DefaultTextInputBinding textInput;

  /**
   * Only stores the two references; the subclass decides which mapped slots they come from.
   */
  protected AlertDialogWithEdittextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout container, DefaultTextInputBinding textInput) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.textInput = textInput;
  }

  // methods
  public static AlertDialogWithEdittextBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AlertDialogWithEdittextBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller must add the returned root to a
    // container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AlertDialogWithEdittextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (AlertDialogWithEdittextBinding) ViewDataBinding.inflateInternal(inflater,
        R.layout.alert_dialog_with_edittext, null, false, component);
  }

  @NonNull
  public static AlertDialogWithEdittextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Passes the parent and the attach flag through unchanged to the overload that takes a
    // component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AlertDialogWithEdittextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return (AlertDialogWithEdittextBinding) ViewDataBinding.inflateInternal(inflater,
        R.layout.alert_dialog_with_edittext, root, attachToRoot, component);
  }

  @Deprecated
  public static AlertDialogWithEdittextBinding bind(@NonNull View view, @Nullable Object component) {
    // The inherited bind takes the component, then the view, then the layout id.
    return (AlertDialogWithEdittextBinding) bind(component, view, R.layout.alert_dialog_with_edittext);
  }
}
