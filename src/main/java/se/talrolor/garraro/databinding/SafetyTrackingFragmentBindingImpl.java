/*
 * Fills in the safety tracking binding from an inflated view tree and keeps its two nested
 * bindings, the enable button and the add-contact item, in step with it. This binding sets no view
 * values itself, so a pass only clears the dirty bits and runs the two children. invalidateAll,
 * hasPendingBindings and setLifecycleOwner each forward to both children, and a change reported by
 * either child sets that child's bit through onFieldChange.
 */
package se.talrolor.garraro.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import se.talrolor.garraro.R;

public class SafetyTrackingFragmentBindingImpl extends SafetyTrackingFragmentBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Twelve slots: 0 is the scroll view root, 1 and 2 the two constraint layouts, 3 and 4 the
        // includes, and 5 to 11 the views found by id.
        sIncludes = new ViewDataBinding.IncludedLayouts(12);
        // The view in slot 1 holds the default_button include, stored in slot 3 and passed as
        // enableButton; the view in slot 2 (container) holds add_contact_item, stored in slot 4
        // and passed as addContact.
        sIncludes.setIncludes(1, 
            new String[] {"default_button"},
            new int[] {3},
            new int[] {R.layout.default_button});
        sIncludes.setIncludes(2, 
            new String[] {"add_contact_item"},
            new int[] {4},
            new int[] {R.layout.add_contact_item});
        // These seven views are looked up by id only and go to slots 5 to 11, which the
        // constructor passes as title, doneButton, headerLogo, infoText, profile,
        // emergencyContacts and friends.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title, 5);
        sViewsWithIds.put(R.id.doneButton, 6);
        sViewsWithIds.put(R.id.headerLogo, 7);
        sViewsWithIds.put(R.id.infoText, 8);
        sViewsWithIds.put(R.id.profile, 9);
        sViewsWithIds.put(R.id.emergency_contacts, 10);
        sViewsWithIds.put(R.id.friends, 11);
    }
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;

    public SafetyTrackingFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private SafetyTrackingFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observed local fields: 0 for enableButton and 1 for addContact,
        // as onFieldChange expects.
        super(bindingComponent, root, 2
            , (se.talrolor.garraro.databinding.AddContactItemBinding) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[10]
            , (se.talrolor.garraro.databinding.DefaultButtonBinding) bindings[3]
            , (android.widget.TextView) bindings[11]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[5]
            );
        setContainedBinding(this.addContact);
        this.container.setTag(null);
        setContainedBinding(this.enableButton);
        // The root scroll view and the inner layout are kept only here; neither is among the
        // superclass's public fields.
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Replaces the initial all-ones bits with 0x4 and schedules the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 is set only here. Because executeBindings sets no values of its own, any
                // nonzero value just keeps hasPendingBindings true until the next pass.
                mDirtyFlags = 0x4L;
        }
        enableButton.invalidateAll();
        addContact.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (enableButton.hasPendingBindings()) {
            return true;
        }
        if (addContact.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variable is stored, and every variableId is reported as set, whatever the value.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        enableButton.setLifecycleOwner(lifecycleOwner);
        addContact.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeEnableButton((se.talrolor.garraro.databinding.DefaultButtonBinding) object, fieldId);
            case 1 :
                return onChangeAddContact((se.talrolor.garraro.databinding.AddContactItemBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeEnableButton(se.talrolor.garraro.databinding.DefaultButtonBinding EnableButton, int fieldId) {
        // Only fieldId 0 counts as a change: it sets bit 0x1 for the enable button (0x2 for the
        // add-contact item below) and returns true.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeAddContact(se.talrolor.garraro.databinding.AddContactItemBinding AddContact, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing under the lock before running the children means a child change reported during
        // this pass sets a fresh bit for the next pass.
        synchronized(this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(enableButton);
        executeBindingsOn(addContact);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): enableButton
        flag 1 (0x2L): addContact
        flag 2 (0x4L): null
    flag mapping end*/
}
