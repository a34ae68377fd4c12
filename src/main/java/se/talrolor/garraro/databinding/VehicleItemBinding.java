/*
 * Binds the vehicle_item layout, exposing nine non-null view fields (images, text views and the
 * containers that hold them) and one observable MCModel variable. The view fields are set once in
 * the constructor. The vehicle is a protected @Bindable field returned by getVehicle and written
 * through the abstract setVehicle. Every inflate and bind overload resolves to
 * ViewDataBinding.inflateInternal or the static bind with R.layout.vehicle_item. When the caller
 * gives no component, they use DataBindingUtil.getDefaultComponent().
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import se.talrolor.garraro.R;
import se.talrolor.garraro.data.model.MCModel;

public abstract class VehicleItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView button;

  @NonNull
  public final LinearLayout buttonRightContainer;

  @NonNull
  public final LinearLayout editButton;

  @NonNull
  public final ConstraintLayout infoContainer;

  @NonNull
  public final LinearLayout infoListContainer;

  @NonNull
  public final TextView mileage;

  @NonNull
  public final TextView moreInfoText;

  @NonNull
  public final TextView title;

  @NonNull
  public final ImageView vehicleImage;

  @Bindable
  protected MCModel mVehicle;

  /**
   * Parameters follow the alphabetical order of the field names, so positional arguments must
   * match that order exactly. For example, mileage comes before title.
   */
  protected VehicleItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView button, LinearLayout buttonRightContainer, LinearLayout editButton,
      ConstraintLayout infoContainer, LinearLayout infoListContainer, TextView mileage,
      TextView moreInfoText, TextView title, ImageView vehicleImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.button = button;
    this.buttonRightContainer = buttonRightContainer;
    this.editButton = editButton;
    this.infoContainer = infoContainer;
    this.infoListContainer = infoListContainer;
    this.mileage = mileage;
    this.moreInfoText = moreInfoText;
    this.title = title;
    this.vehicleImage = vehicleImage;
  }

  public abstract void setVehicle(@Nullable MCModel vehicle);

  @Nullable
  public MCModel getVehicle() {
    return mVehicle;
  }

  @NonNull
  public static VehicleItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static VehicleItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Deprecated form taking an explicit component, which, when non-null, supplies the binding
    // adapters for this layout.
    return ViewDataBinding.<VehicleItemBinding>inflateInternal(inflater, R.layout.vehicle_item, root, attachToRoot, component);
  }

  @NonNull
  public static VehicleItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static VehicleItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Null parent and false: the views are created detached, and the caller must attach getRoot().
    return ViewDataBinding.<VehicleItemBinding>inflateInternal(inflater, R.layout.vehicle_item, null, false, component);
  }

  @NonNull
  public static VehicleItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static VehicleItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on view being the root of a vehicle_item layout.
    return (VehicleItemBinding)bind(component, view, R.layout.vehicle_item);
  }
}
