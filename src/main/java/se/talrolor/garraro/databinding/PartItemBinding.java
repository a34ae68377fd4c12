/*
 * Abstract binding holder for the part_item layout, with final references to six views and a
 * bindable PartModel variable named part. The static inflate and bind factories pass
 * R.layout.part_item to ViewDataBinding, which creates the concrete subclass and gives its
 * constructor the resolved views. The overloads without a component use DataBindingUtil's default
 * one.
 */
package se.talrolor.garraro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import se.talrolor.garraro.R;
import se.talrolor.garraro.data.model.PartModel;

public abstract class PartItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView categoryPickerText;

  @NonNull
  public final ImageView connectedIcon;

  @NonNull
  public final TextView connectedText;

  @NonNull
  public final LinearLayout editButton;

  @NonNull
  public final ImageView partImage;

  @NonNull
  public final TextView title;

  @Bindable
  protected PartModel mPart;

  /**
   * The view arguments arrive in the order the subclass reads them from its mapped array and are
   * stored unchanged.
   */
  protected PartItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView categoryPickerText, ImageView connectedIcon, TextView connectedText,
      LinearLayout editButton, ImageView partImage, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.categoryPickerText = categoryPickerText;
    this.connectedIcon = connectedIcon;
    this.connectedText = connectedText;
    this.editButton = editButton;
    this.partImage = partImage;
    this.title = title;
  }

  public abstract void setPart(@Nullable PartModel part);

  @Nullable
  public PartModel getPart() {
    // Returns null until setPart is called with a value.
    return mPart;
  }

  @NonNull
  public static PartItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PartItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated tree is added to root; with false, root only supplies
    // layout params.
    return ViewDataBinding.<PartItemBinding>inflateInternal(inflater, R.layout.part_item, root, attachToRoot, component);
  }

  @NonNull
  public static PartItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PartItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses no parent, so the caller must attach the returned root itself.
    return ViewDataBinding.<PartItemBinding>inflateInternal(inflater, R.layout.part_item, null, false, component);
  }

  public static PartItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PartItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a tree inflated from part_item, or the cast fails.
    return (PartItemBinding)bind(component, view, R.layout.part_item);
  }
}
