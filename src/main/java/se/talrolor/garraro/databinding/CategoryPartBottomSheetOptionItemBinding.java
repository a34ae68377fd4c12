/*
 * Gives typed access to the five views of the category_part_bottom_sheet_option_item layout
 * through the data-binding framework. Each static inflate and bind entry point ends in
 * ViewDataBinding: inflateInternal builds a fresh view tree, and bind attaches to a tree that
 * already exists. The overloads without a component fill in DataBindingUtil.getDefaultComponent().
 * The framework returns a concrete subclass, whose constructor passes the views it located into
 * the protected constructor here, so the public fields are set once and never reassigned.
 */
package se.talrolor.garraro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import se.talrolor.garraro.R;

public abstract class CategoryPartBottomSheetOptionItemBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout button;

  @NonNull
  public final AppCompatCheckBox checkbox;

  @NonNull
  public final View lineSeperator;

  @NonNull
  public final TextView subTitle;

  @NonNull
  public final TextView title;

  /**
   * Each view argument is stored in a final field, while _localFieldCount goes straight to
   * ViewDataBinding. The subclass passes the views by position, so this parameter order must match
   * its call.
   */
  protected CategoryPartBottomSheetOptionItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout button, AppCompatCheckBox checkbox, View lineSeperator,
      TextView subTitle, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.button = button;
    this.checkbox = checkbox;
    this.lineSeperator = lineSeperator;
    this.subTitle = subTitle;
    this.title = title;
  }

  @NonNull
  public static CategoryPartBottomSheetOptionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload with the default component, so callers that supply
    // no component still take the same inflation path.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CategoryPartBottomSheetOptionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CategoryPartBottomSheetOptionItemBinding>inflateInternal(inflater, R.layout.category_part_bottom_sheet_option_item, root, attachToRoot, component);
  }

  @NonNull
  public static CategoryPartBottomSheetOptionItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CategoryPartBottomSheetOptionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null parent and never attaches, so the returned root is detached and gets no
    // layout params from a container.
    return ViewDataBinding.<CategoryPartBottomSheetOptionItemBinding>inflateInternal(inflater, R.layout.category_part_bottom_sheet_option_item, null, false, component);
  }

  public static CategoryPartBottomSheetOptionItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CategoryPartBottomSheetOptionItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id tells the framework which binding to build for the given view, and the result
    // is cast to this type.
    return (CategoryPartBottomSheetOptionItemBinding)bind(component, view, R.layout.category_part_bottom_sheet_option_item);
  }
}
