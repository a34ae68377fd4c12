/*
 * Abstract binding holder for the part_input_layout layout. It keeps final references to the
 * layout's views and included sub-bindings, plus one bindable DataMC variable that subclasses
 * store through setData. Callers get an instance from the static inflate or bind factories, which
 * pass R.layout.part_input_layout to ViewDataBinding; that machinery builds the concrete subclass
 * and hands the resolved views to the protected constructor. The factories that take no component
 * fill in DataBindingUtil's default component and then delegate to the deprecated overloads that
 * take one.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import se.talrolor.garraro.R;
import se.talrolor.garraro.data.local.DataMC;

public abstract class PartInputLayoutBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout Category;

  @NonNull
  public final LinearLayout ConnectedToVehicle;

  /**
   * addImageButton, brand, model and modelYear are bindings of included layouts rather than plain
   * views, so each owns its own views and its own pending-binding state.
   */
  @NonNull
  public final GarageAddImageButtonBinding addImageButton;

  @NonNull
  public final DtTextInputBinding brand;

  @NonNull
  public final TextView categoryText;

  @NonNull
  public final TextView connectedToVehicleText;

  @NonNull
  public final CardView imageContainer;

  @NonNull
  public final ImageView imageMc;

  @NonNull
  public final ConstraintLayout linearLayout4;

  @NonNull
  public final DtTextInputBinding model;

  @NonNull
  public final DtTextInputBinding modelYear;

  @Bindable
  protected DataMC mData;

  /**
   * _localFieldCount tells the base class how many observable local fields it must track; the
   * remaining arguments are assigned one-to-one to the public fields.
   */
  protected PartInputLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout Category, LinearLayout ConnectedToVehicle,
      GarageAddImageButtonBinding addImageButton, DtTextInputBinding brand,
      TextView categoryText, TextView connectedToVehicleText, CardView imageContainer,
      ImageView imageMc, ConstraintLayout linearLayout4, DtTextInputBinding model,
      DtTextInputBinding modelYear) {
    super(_bindingComponent, _root, _localFieldCount);
    this.Category = Category;
    this.ConnectedToVehicle = ConnectedToVehicle;
    this.addImageButton = addImageButton;
    this.brand = brand;
    this.categoryText = categoryText;
    this.connectedToVehicleText = connectedToVehicleText;
    this.imageContainer = imageContainer;
    this.imageMc = imageMc;
    this.linearLayout4 = linearLayout4;
    this.model = model;
    this.modelYear = modelYear;
  }

  public abstract void setData(@Nullable DataMC data);

  @Nullable
  public DataMC getData() {
    return mData;
  }

  @NonNull
  public static PartInputLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PartInputLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated tree is added to root; with attachToRoot false, root
    // only supplies layout params.
    return ViewDataBinding.<PartInputLayoutBinding>inflateInternal(inflater, R.layout.part_input_layout, root, attachToRoot, component);
  }

  @NonNull
  public static PartInputLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PartInputLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null parent and attachToRoot false, so the returned root view is detached
    // and the caller must add it to a hierarchy.
    return ViewDataBinding.<PartInputLayoutBinding>inflateInternal(inflater, R.layout.part_input_layout, null, false, component);
  }

  public static PartInputLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PartInputLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an already inflated tree; the cast holds only if the view came from part_input_layout.
    return (PartInputLayoutBinding)bind(component, view, R.layout.part_input_layout);
  }
}
