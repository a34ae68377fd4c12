/*
 * Concrete binding for part_input_layout that resolves the layout's views once and tracks pending
 * work in a single dirty-flag long. The constructor maps the view tree into an 11-slot array
 * through mapBindings, using the include and id tables from the static block. It hands those slots
 * to the abstract parent, registers the four included bindings as children and calls
 * invalidateAll. invalidateAll and the child change callbacks set dirty bits under the object's
 * lock. executeBindings swaps the flags to zero under that lock and applies the work outside it,
 * and it invalidates, queries, owns and executes the child bindings together with itself.
 */
package se.talrolor.garraro.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import se.talrolor.garraro.BR;
import se.talrolor.garraro.R;
import se.talrolor.garraro.data.local.DataMC;

public class PartInputLayoutBindingImpl extends PartInputLayoutBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Eleven slots: index 0 is the root ConstraintLayout, 1 to 4 are the included layouts and 5 to
    // 10 are views found by id.
    sIncludes = new ViewDataBinding.IncludedLayouts(11);
    // The includes hang off slot 0 and map, in order, onto slots 1 to 4, each with its layout
    // resource. The three dt_text_input entries become brand, model and modelYear only by slot
    // position in the private constructor.
    sIncludes.setIncludes(0, 
        new String[] {"garage_add_image_button", "dt_text_input", "dt_text_input", "dt_text_input"},
        new int[] {1, 2, 3, 4},
        new int[] {R.layout.garage_add_image_button,
            R.layout.dt_text_input,
            R.layout.dt_text_input,
            R.layout.dt_text_input});
    sViewsWithIds = new SparseIntArray();
    // Maps each id to its slot in the bindings array, for views that have an id but no binding
    // expression.
    sViewsWithIds.put(R.id.image_container, 5);
    sViewsWithIds.put(R.id.image_mc, 6);
    sViewsWithIds.put(R.id.Category, 7);
    sViewsWithIds.put(R.id.category_text, 8);
    sViewsWithIds.put(R.id.Connected_to_vehicle, 9);
    sViewsWithIds.put(R.id.connected_to_vehicle_text, 10);
  }

  public PartInputLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings walks root once and fills the array before the private constructor runs, because
    // a Java constructor cannot do work before calling this().
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }
  private PartInputLayoutBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The 4 is the number of local observable fields, matching the four cases in onFieldChange.
    // The casts depend on the slot numbers set in the static block, so changing one table without
    // the other puts the wrong view in a field.
    super(bindingComponent, root, 4
        , (android.widget.LinearLayout) bindings[7]
        , (android.widget.LinearLayout) bindings[9]
        , (se.talrolor.garraro.databinding.GarageAddImageButtonBinding) bindings[1]
        , (se.talrolor.garraro.databinding.DtTextInputBinding) bindings[2]
        , (android.widget.TextView) bindings[8]
        , (android.widget.TextView) bindings[10]
        , (androidx.cardview.widget.CardView) bindings[5]
        , (android.widget.ImageView) bindings[6]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (se.talrolor.garraro.databinding.DtTextInputBinding) bindings[3]
        , (se.talrolor.garraro.databinding.DtTextInputBinding) bindings[4]
        );
    // Removes the binding-lookup tag from the root layout once it has been mapped; setRootTag then
    // records this binding on the root.
    this.linearLayout4.setTag(null);
    setContainedBinding(this.addImageButton);
    setContainedBinding(this.brand);
    setContainedBinding(this.model);
    setContainedBinding(this.modelYear);
    setRootTag(root);
    // Sets the 0x20 bit, so the first executeBindings writes the placeholders.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigns rather than ORs, which drops any child-change bits, because 0x20 alone makes
        // executeBindings redo everything it handles. It also replaces the field's initial
        // all-ones value during construction.
        mDirtyFlags = 0x20L;
    }
    // The children are invalidated outside the lock, and then requestRebind schedules a single
    // pass.
    addImageButton.invalidateAll();
    brand.invalidateAll();
    model.invalidateAll();
    modelYear.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // Checks this binding's own flags first, under the lock; otherwise the result is true only
        // if some child still has pending work.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    if (addImageButton.hasPendingBindings()) {
        return true;
    }
    if (brand.hasPendingBindings()) {
        return true;
    }
    if (model.hasPendingBindings()) {
        return true;
    }
    if (modelYear.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Handles only the data variable; any other id returns false, so the caller knows the variable
    // does not belong to this layout.
    if (BR.data == variableId) {
      setData((DataMC) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setData(@Nullable DataMC Data) {
    this.mData = Data;
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    // Passes the owner down so the included bindings observe with the same lifecycle as this one.
    super.setLifecycleOwner(lifecycleOwner);
    addImageButton.setLifecycleOwner(lifecycleOwner);
    brand.setLifecycleOwner(lifecycleOwner);
    model.setLifecycleOwner(lifecycleOwner);
    modelYear.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldId follows the switch order of the four children: 0 is model, 1 brand, 2 modelYear
    // and 3 addImageButton. Returning true tells the base class that a rebind is needed.
    switch (localFieldId) {
      case 0 :
        return onChangeModel((se.talrolor.garraro.databinding.DtTextInputBinding) object, fieldId);
      case 1 :
        return onChangeBrand((se.talrolor.garraro.databinding.DtTextInputBinding) object, fieldId);
      case 2 :
        return onChangeModelYear((se.talrolor.garraro.databinding.DtTextInputBinding) object, fieldId);
      case 3 :
        return onChangeAddImageButton((se.talrolor.garraro.databinding.GarageAddImageButtonBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeModel(se.talrolor.garraro.databinding.DtTextInputBinding ModelDtTextInput, int fieldId) {
    // fieldId 0 is BR._all, meaning the whole child changed; any other property id is ignored and
    // returns false.
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeBrand(se.talrolor.garraro.databinding.DtTextInputBinding BrandDtTextInput, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeModelYear(se.talrolor.garraro.databinding.DtTextInputBinding ModelYearDtTextInput, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeAddImageButton(se.talrolor.garraro.databinding.GarageAddImageButtonBinding AddImageButton, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Copying and clearing under the lock means a change flagged while bindings run sets bits on
      // the cleared field and is kept for the next pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // The placeholders come from string resources and are set only on full invalidation. For
    // example, flags 0x2 from a brand change skip this block, while 0x20 from invalidateAll enters
    // it.
    if ((dirtyFlags & 0x20L) != 0) {
        brand.setPlaceholder(getRoot().getResources().getString(R.string.VehicleBrand_mandatory));
        model.setPlaceholder(getRoot().getResources().getString(R.string.VehicleModel));
        modelYear.setPlaceholder(getRoot().getResources().getString(R.string.VehicleModelYear));
    }
    // Runs the children's pending bindings in the same pass, so the placeholders just set on them
    // take effect now.
    executeBindingsOn(addImageButton);
    executeBindingsOn(brand);
    executeBindingsOn(model);
    executeBindingsOn(modelYear);
  }
  // dirty flags: 0x1 model, 0x2 brand, 0x4 modelYear, 0x8 addImageButton, 0x20 static placeholders
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
