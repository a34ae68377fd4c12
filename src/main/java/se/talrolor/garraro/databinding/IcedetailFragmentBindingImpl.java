/*
 * Binds an inflated icedetail_fragment tree: it wires four included layouts (form, save, import,
 * back) and forwards the onAddClick listener into the save button's binding. Setting the listener
 * marks a dirty bit and requests a rebind. executeBindings then copies and clears the bits under
 * the lock, and passes the listener to saveButton if that bit or the full-invalidate bit is set.
 * After that it runs the four nested bindings. onFieldChange sets a separate bit for each nested
 * binding. Invalidation, pending checks and lifecycle owners are passed down to all four nested
 * bindings.
 */
package se.talrolor.garraro.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import se.talrolor.garraro.R;

public class IcedetailFragmentBindingImpl extends IcedetailFragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Five slots: the root in slot 0 holds all four includes, which fill slots 1 to 4 in the
        // listed order, so ice_form is slot 1, default_button 2, secondary_button 3,
        // default_button_transparent 4.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0, 
            new String[] {"ice_form", "default_button", "secondary_button", "default_button_transparent"},
            new int[] {1, 2, 3, 4},
            new int[] {R.layout.ice_form, R.layout.default_button, R.layout.secondary_button, R.layout.default_button_transparent});
        // No view is bound by id alone, so there is no id table.
        sViewsWithIds = null;
    }

    public IcedetailFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private IcedetailFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 observed fields are numbered as in onFieldChange, not in slot order: saveButton is
        // field 0 but sits in slot 2.
        super(bindingComponent, root, 4
            , (se.talrolor.garraro.databinding.DefaultButtonTransparentBinding) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (se.talrolor.garraro.databinding.IceFormBinding) bindings[1]
            , (se.talrolor.garraro.databinding.SecondaryButtonBinding) bindings[3]
            , (se.talrolor.garraro.databinding.DefaultButtonBinding) bindings[2]
            );
        setContainedBinding(this.backButton);
        this.iceDetailFragment.setTag(null);
        setContainedBinding(this.iceForm);
        setContainedBinding(this.importButton);
        setContainedBinding(this.saveButton);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is flag 5, the full-invalidate bit; it falls inside the 0x30 mask in
                // executeBindings, so a full invalidate also passes the listener on again.
                mDirtyFlags = 0x20L;
        }
        iceForm.invalidateAll();
        saveButton.invalidateAll();
        importButton.invalidateAll();
        backButton.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (iceForm.hasPendingBindings()) {
            return true;
        }
        if (saveButton.hasPendingBindings()) {
            return true;
        }
        if (importButton.hasPendingBindings()) {
            return true;
        }
        if (backButton.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Unknown ids return false so the caller can tell nothing was set; a non-null value that
        // is not an OnClickListener throws ClassCastException at the cast.
        boolean variableSet = true;
        // The onAddClick id must match the value in setOnAddClick's notifyPropertyChanged.
        if (se.talrolor.garraro.BR.onAddClick == variableId) {
            setOnAddClick((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setOnAddClick(@Nullable android.view.View.OnClickListener OnAddClick) {
        // The field is written before the flag is set, so any pass that sees the flag also sees
        // the new listener.
        this.mOnAddClick = OnAddClick;
        synchronized(this) {
            // 0x10 is flag 4, the onAddClick bit.
            mDirtyFlags |= 0x10L;
        }
        // Observers of onAddClick are told before the rebind runs.
        notifyPropertyChanged(se.talrolor.garraro.BR.onAddClick);
        // Only schedules a pass; the listener reaches saveButton when executeBindings runs.
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        iceForm.setLifecycleOwner(lifecycleOwner);
        saveButton.setLifecycleOwner(lifecycleOwner);
        importButton.setLifecycleOwner(lifecycleOwner);
        backButton.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Field 0 is saveButton (0x1), 1 backButton (0x2), 2 importButton (0x4), 3 iceForm (0x8);
        // any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeSaveButton((se.talrolor.garraro.databinding.DefaultButtonBinding) object, fieldId);
            case 1 :
                return onChangeBackButton((se.talrolor.garraro.databinding.DefaultButtonTransparentBinding) object, fieldId);
            case 2 :
                return onChangeImportButton((se.talrolor.garraro.databinding.SecondaryButtonBinding) object, fieldId);
            case 3 :
                return onChangeIceForm((se.talrolor.garraro.databinding.IceFormBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSaveButton(se.talrolor.garraro.databinding.DefaultButtonBinding SaveButton, int fieldId) {
        // Only a whole-object change (BR._all) marks the bit and asks for a rebind.
        if (fieldId == se.talrolor.garraro.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBackButton(se.talrolor.garraro.databinding.DefaultButtonTransparentBinding BackButton, int fieldId) {
        if (fieldId == se.talrolor.garraro.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeImportButton(se.talrolor.garraro.databinding.SecondaryButtonBinding ImportButton, int fieldId) {
        if (fieldId == se.talrolor.garraro.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIceForm(se.talrolor.garraro.databinding.IceFormBinding IceForm, int fieldId) {
        if (fieldId == se.talrolor.garraro.BR._all) {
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
            // Copying and clearing together under the lock means a setter that runs during this
            // pass sets a fresh bit for the next pass instead of having it wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener onAddClick = mOnAddClick;
        // 0x30 is 0x10 | 0x20. After only setOnAddClick, dirtyFlags is 0x10 and 0x10 & 0x30 is
        // nonzero, so the listener is passed on; after only a save-button change, 0x1 & 0x30 is 0,
        // so it is skipped.
        if ((dirtyFlags & 0x30L) != 0) {

            // A null listener is passed on unchanged.
            this.saveButton.setOnClick(onAddClick);
        }
        // The nested bindings run after the listener is set, so saveButton's new listener is
        // applied in this same pass.
        executeBindingsOn(iceForm);
        executeBindingsOn(saveButton);
        executeBindingsOn(importButton);
        executeBindingsOn(backButton);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): saveButton
        flag 1 (0x2L): backButton
        flag 2 (0x4L): importButton
        flag 3 (0x8L): iceForm
        flag 4 (0x10L): onAddClick
        flag 5 (0x20L): null
    flag mapping end*/
}
