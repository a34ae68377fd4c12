/*
 * Binds the mc_layout layout, which has a root ConstraintLayout, one included add-image button,
 * five included text inputs, an image card and an image. On a full invalidation, executeBindings
 * gives each of the five text inputs a placeholder string from resources and then runs every child
 * binding. Change callbacks from the children set bits 0x1 to 0x20. Only the 0x80 bit set by
 * invalidateAll triggers the placeholder step; otherwise a pass only forwards to the children.
 */
package se.talrolor.garraro.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import se.talrolor.garraro.BR;
import se.talrolor.garraro.R;

public class McLayoutBindingImpl extends McLayoutBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 9 slots: the root at 0, included bindings at 1 to 6, and the two plain views at 7 and 8.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(9);
        // All six includes are children of root slot 0. dt_text_input is included five times, each
        // copy at its own slot from 2 to 6.
        sIncludes.setIncludes(0, 
            new String[] {"garage_add_image_button", "dt_text_input", "dt_text_input", "dt_text_input", "dt_text_input", "dt_text_input"},
            new int[] {1, 2, 3, 4, 5, 6},
            new int[] {R.layout.garage_add_image_button,
                R.layout.dt_text_input,
                R.layout.dt_text_input,
                R.layout.dt_text_input,
                R.layout.dt_text_input,
                R.layout.dt_text_input});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.image_container, 7);
        sViewsWithIds.put(R.id.mc_image, 8);
    }

    public McLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private McLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 6 observed local fields, one per include. The arguments follow the superclass parameter
        // order, so cc takes slot 5 and model takes slot 3 even though they appear third and
        // eighth.
        super(bindingComponent, root, 6
            , (se.talrolor.garraro.databinding.GarageAddImageButtonBinding) bindings[1]
            , (se.talrolor.garraro.databinding.DtTextInputBinding) bindings[2]
            , (se.talrolor.garraro.databinding.DtTextInputBinding) bindings[5]
            , (androidx.cardview.widget.CardView) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ImageView) bindings[8]
            , (se.talrolor.garraro.databinding.DtTextInputBinding) bindings[6]
            , (se.talrolor.garraro.databinding.DtTextInputBinding) bindings[3]
            , (se.talrolor.garraro.databinding.DtTextInputBinding) bindings[4]
            );
        setContainedBinding(this.addImageButton);
        setContainedBinding(this.brand);
        setContainedBinding(this.cc);
        // Clears the tag that mapBindings used to find the root layout.
        this.linearLayout4.setTag(null);
        setContainedBinding(this.mileage);
        setContainedBinding(this.model);
        setContainedBinding(this.modelYear);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x80 is flag 7 and the only bit that executeBindings tests; child bits 0x1 to
                // 0x20 are covered by invalidating each child below.
                mDirtyFlags = 0x80L;
        }
        addImageButton.invalidateAll();
        brand.invalidateAll();
        model.invalidateAll();
        modelYear.invalidateAll();
        cc.invalidateAll();
        mileage.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts, including a child-change bit that leads to no work here, because
            // the children are still asked to execute.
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
        if (cc.hasPendingBindings()) {
            return true;
        }
        if (mileage.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // data is the only variable recognised here; any other id returns false.
        if (BR.data == variableId) {
            setData((se.talrolor.garraro.data.local.DataMC) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setData(@Nullable se.talrolor.garraro.data.local.DataMC Data) {
        this.mData = Data;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        addImageButton.setLifecycleOwner(lifecycleOwner);
        brand.setLifecycleOwner(lifecycleOwner);
        model.setLifecycleOwner(lifecycleOwner);
        modelYear.setLifecycleOwner(lifecycleOwner);
        cc.setLifecycleOwner(lifecycleOwner);
        mileage.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Local field ids do not match slot order: 0 model, 1 brand, 2 mileage, 3 modelYear, 4
     * addImageButton, 5 cc. Each id sets the bit 1 << id, so cc sets 0x20.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeModel((se.talrolor.garraro.databinding.DtTextInputBinding) object, fieldId);
            case 1 :
                return onChangeBrand((se.talrolor.garraro.databinding.DtTextInputBinding) object, fieldId);
            case 2 :
                return onChangeMileage((se.talrolor.garraro.databinding.DtTextInputBinding) object, fieldId);
            case 3 :
                return onChangeModelYear((se.talrolor.garraro.databinding.DtTextInputBinding) object, fieldId);
            case 4 :
                return onChangeAddImageButton((se.talrolor.garraro.databinding.GarageAddImageButtonBinding) object, fieldId);
            case 5 :
                return onChangeCc((se.talrolor.garraro.databinding.DtTextInputBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0, a whole-object change, raises this binding's bit; other property ids return
     * false.
     */
    private boolean onChangeModel(se.talrolor.garraro.databinding.DtTextInputBinding Model, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBrand(se.talrolor.garraro.databinding.DtTextInputBinding Brand, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMileage(se.talrolor.garraro.databinding.DtTextInputBinding Mileage, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelYear(se.talrolor.garraro.databinding.DtTextInputBinding ModelYear, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAddImageButton(se.talrolor.garraro.databinding.GarageAddImageButtonBinding AddImageButton, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCc(se.talrolor.garraro.databinding.DtTextInputBinding Cc, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Flags are taken and zeroed under the lock, so bits raised during the pass wait for the
        // next one.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Placeholders are pushed only on a full invalidation. A pass triggered by a child bit
        // such as 0x2 alone skips this block but still reaches the child executions below.
        if ((dirtyFlags & 0x80L) != 0) {
            // Strings are resolved through the root view's resources, so they follow that view's
            // current configuration.
            this.brand.setPlaceholder(getRoot().getResources().getString(R.string.VehicleBrand_mandatory));
            this.cc.setPlaceholder(getRoot().getResources().getString(R.string.CC));
            this.mileage.setPlaceholder(getRoot().getResources().getString(R.string.Mileage));
            this.model.setPlaceholder(getRoot().getResources().getString(R.string.VehicleModel));
            this.modelYear.setPlaceholder(getRoot().getResources().getString(R.string.VehicleModelYear));
        }
        // Each child executes only after its placeholder has been set, so it shows the text in the
        // same pass.
        executeBindingsOn(addImageButton);
        executeBindingsOn(brand);
        executeBindingsOn(model);
        executeBindingsOn(modelYear);
        executeBindingsOn(cc);
        executeBindingsOn(mileage);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): brand
        flag 2 (0x4L): mileage
        flag 3 (0x8L): modelYear
        flag 4 (0x10L): addImageButton
        flag 5 (0x20L): cc
        flag 7 (0x80L): null
    flag mapping end*/
}
