/*
 * Abstract binding for the garage_header_emptytext layout, whose single view is the TextView
 * emptyGarageText. The inflate and bind overloads route through ViewDataBinding with
 * R.layout.garage_header_emptytext. When none is supplied, they fall back to DataBindingUtil's
 * default component. A concrete subclass supplies the text view from its mapped bindings.
 */
package se.talrolor.garraro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import se.talrolor.garraro.R;

public abstract class GarageHeaderEmptytextBinding extends ViewDataBinding {
  @NonNull
  public final TextView emptyGarageText;

  /**
   * _localFieldCount is the number of observable fields the subclass registers, and it is passed
   * straight to the base class.
   */
  protected GarageHeaderEmptytextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView emptyGarageText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyGarageText = emptyGarageText;
  }

  @NonNull
  public static GarageHeaderEmptytextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the component set through DataBindingUtil.setDefaultComponent, if one was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GarageHeaderEmptytextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot follow LayoutInflater rules: the view is added to root only when
    // attachToRoot is true.
    return ViewDataBinding.<GarageHeaderEmptytextBinding>inflateInternal(inflater, R.layout.garage_header_emptytext, root, attachToRoot, component);
  }

  @NonNull
  public static GarageHeaderEmptytextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GarageHeaderEmptytextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the view is returned unattached.
    return ViewDataBinding.<GarageHeaderEmptytextBinding>inflateInternal(inflater, R.layout.garage_header_emptytext, null, false, component);
  }

  public static GarageHeaderEmptytextBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static GarageHeaderEmptytextBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an already inflated view. The cast requires that the view came from
    // garage_header_emptytext.
    return (GarageHeaderEmptytextBinding)bind(component, view, R.layout.garage_header_emptytext);
  }
}
