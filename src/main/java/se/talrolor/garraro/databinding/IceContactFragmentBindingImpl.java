/*
 * Shows the name and phone number of one IceModel in two text views inside a ConstraintLayout; the
 * edit and delete image buttons are exposed to callers but never set here. setIceContact sets bit
 * 0x1 and invalidateAll writes bit 0x2, and both ask for a rebind. executeBindings takes and
 * clears the flags under lock and, when either bit is set, copies getName and getPhoneNumber into
 * the views. Changes made inside the IceModel after it is set are not watched, so the text
 * refreshes only when setIceContact or invalidateAll runs again.
 */
package se.talrolor.garraro.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import se.talrolor.garraro.BR;
import se.talrolor.garraro.R;

public class IceContactFragmentBindingImpl extends IceContactFragmentBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The edit and delete buttons have ids but carry no bound values, so mapBindings finds
        // them by R.id and puts them in slots 3 and 4.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.editButton, 3);
        sViewsWithIds.put(R.id.deleteButton, 4);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public IceContactFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: 0 root, 1 name, 2 phone number, 3 edit button, 4 delete button.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private IceContactFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 4 is passed before slot 3; both are ImageButtons, so only this order decides which
        // button field gets which view.
        super(bindingComponent, root, 0
            , (android.widget.ImageButton) bindings[4]
            , (android.widget.ImageButton) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.name.setTag(null);
        this.phoneNumber.setTag(null);
        setRootTag(root);
        // Runs the first bind, so with no contact both text views start empty.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 alone still meets the 0x3 mask, which refills both text views.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only iceContact is accepted; a value that is not an IceModel throws at the cast.
        if (BR.iceContact == variableId) {
            setIceContact((se.talrolor.garraro.data.model.IceModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setIceContact(@Nullable se.talrolor.garraro.data.model.IceModel IceContact) {
        this.mIceContact = IceContact;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.iceContact);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Read and reset in one locked step, so a setIceContact racing with binding stays
            // flagged for the next pass.
            mDirtyFlags = 0;
        }
        se.talrolor.garraro.data.model.IceModel iceContact = mIceContact;
        if ((dirtyFlags & 0x3L) != 0) {
            // With no contact set, both views get null, which a TextView shows as empty text; the
            // getters are called only when the model is non-null.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.name, iceContact != null ? iceContact.getName() : null);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.phoneNumber, iceContact != null ? iceContact.getPhoneNumber() : null);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): iceContact
        flag 1 (0x2L): null
    flag mapping end*/
}
