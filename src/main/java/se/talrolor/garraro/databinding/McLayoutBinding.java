/*
 * Gives typed access to the views and included bindings of the mc_layout layout, together with a
 * bindable data field. The inflate overloads inflate R.layout.mc_layout through
 * ViewDataBinding.inflateInternal, and bind wraps a view that is already inflated. The overloads
 * without a component pass DataBindingUtil's default component to the deprecated overloads that
 * take one. A concrete subclass supplies setData and fills the final fields through the protected
 * constructor.
 */
package se.talrolor.garraro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import se.talrolor.garraro.R;
import se.talrolor.garraro.data.local.DataMC;

public abstract class McLayoutBinding extends ViewDataBinding {
  @NonNull
  public final GarageAddImageButtonBinding addImageButton;

  @NonNull
  public final DtTextInputBinding brand;

  @NonNull
  public final DtTextInputBinding cc;

  @NonNull
  public final CardView imageContainer;

  @NonNull
  public final ConstraintLayout linearLayout4;

  @NonNull
  public final ImageView mcImage;

  @NonNull
  public final DtTextInputBinding mileage;

  @NonNull
  public final DtTextInputBinding model;

  @NonNull
  public final DtTextInputBinding modelYear;

  @Bindable
  protected DataMC mData;

  /**
   * Only stores the references it is given. _localFieldCount is the number of observed fields,
   * which the implementation sets to 6, one per included binding.
   */
  protected McLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      GarageAddImageButtonBinding addImageButton, DtTextInputBinding brand, DtTextInputBinding cc,
      CardView imageContainer, ConstraintLayout linearLayout4, ImageView mcImage,
      DtTextInputBinding mileage, DtTextInputBinding model, DtTextInputBinding modelYear) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addImageButton = addImageButton;
    this.brand = brand;
    this.cc = cc;
    this.imageContainer = imageContainer;
    this.linearLayout4 = linearLayout4;
    this.mcImage = mcImage;
    this.mileage = mileage;
    this.model = model;
    this.modelYear = modelYear;
  }

  /**
   * The subclass decides whether setting data also marks the binding dirty and schedules a rebind.
   */
  public abstract void setData(@Nullable DataMC data);

  @Nullable
  public DataMC getData() {
    return mData;
  }

  @NonNull
  public static McLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component and passes parent and attach flag through unchanged.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @Deprecated
  @NonNull
  public static McLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.mc_layout and returns the binding created for it.
    return ViewDataBinding.<McLayoutBinding>inflateInternal(inflater, R.layout.mc_layout, root, attachToRoot, component);
  }

  @NonNull
  public static McLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with the default component to the overload that inflates with no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated use {@link #inflate(LayoutInflater)}
   */
  @Deprecated
  @NonNull
  public static McLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With a null parent and attach false, the result is not attached to any view and gets no
    // layout params from a parent.
    return ViewDataBinding.<McLayoutBinding>inflateInternal(inflater, R.layout.mc_layout, null, false, component);
  }

  public static McLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated use {@link #bind(View)}
   */
  @Deprecated
  public static McLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The library binds the given view as an mc_layout layout; the result is cast to this type.
    return (McLayoutBinding)bind(component, view, R.layout.mc_layout);
  }
}
