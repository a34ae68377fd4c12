/*
 * Maps an inflated icecontacts_fragment view tree into its parent's fields and keeps the three
 * included layouts in step with itself: toolbar, add-contact item and continue button. The
 * constructor lets mapBindings fill a 12-slot array whose slot numbers come from the static
 * sIncludes and sViewsWithIds tables. It then casts each slot to the type the superclass
 * constructor expects. The long bit mask mDirtyFlags records what needs rebinding. invalidateAll,
 * the onChange handlers and executeBindings set and clear it while holding the object's lock.
 * Invalidation, pending checks, lifecycle owners and executes are each forwarded to the three
 * nested bindings.
 */
package se.talrolor.garraro.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import se.talrolor.garraro.R;

public class IcecontactsFragmentBindingImpl extends IcecontactsFragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The 12 slots cover every bound view. setIncludes(i, ...) says the view in slot i holds
        // the named include, whose binding goes into the listed slot; for example, slot 1 (the
        // LinearLayout) hosts default_toolbar, whose binding is stored in slot 4.
        sIncludes = new ViewDataBinding.IncludedLayouts(12);
        sIncludes.setIncludes(0, 
            new String[] {"default_button"},
            new int[] {6},
            new int[] {R.layout.default_button});
        sIncludes.setIncludes(1, 
            new String[] {"default_toolbar"},
            new int[] {4},
            new int[] {R.layout.default_toolbar});
        sIncludes.setIncludes(2, 
            new String[] {"add_contact_item"},
            new int[] {5},
            new int[] {R.layout.add_contact_item});
        // Views that have an id but no include are mapped from id to slot, e.g. R.id.info2 goes to
        // slot 3, which the constructor later wraps with IceInfoTextviewBinding.bind.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.info2, 3);
        sViewsWithIds.put(R.id.app_bar_layout, 7);
        sViewsWithIds.put(R.id.collapsing_toolbar, 8);
        sViewsWithIds.put(R.id.profile, 9);
        sViewsWithIds.put(R.id.emergency_contacts, 10);
        sViewsWithIds.put(R.id.friends, 11);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView1;

    public IcecontactsFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size 12 must match IncludedLayouts(12), or the slot indices used below would
        // fall outside the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private IcecontactsFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the local field count, matching the three nested bindings that onFieldChange tracks
        // as fields 0 to 2. Slot 3 is a plain view, not a contained binding, so it is wrapped with
        // bind only when mapBindings found it.
        super(bindingComponent, root, 3
            , (se.talrolor.garraro.databinding.AddContactItemBinding) bindings[5]
            , (com.google.android.material.appbar.AppBarLayout) bindings[7]
            , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (se.talrolor.garraro.databinding.DefaultButtonBinding) bindings[6]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (se.talrolor.garraro.databinding.DefaultToolbarBinding) bindings[4]
            , (bindings[3] != null) ? se.talrolor.garraro.databinding.IceInfoTextviewBinding.bind((android.view.View) bindings[3]) : null
            , (android.widget.TextView) bindings[9]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            );
        // setContainedBinding makes this object the container of each nested binding, so changes
        // in that binding come back through onFieldChange.
        setContainedBinding(this.addContact);
        // Clears the tag that mapBindings read on this view, now that the view is held in a field.
        this.container.setTag(null);
        setContainedBinding(this.continueButton);
        setContainedBinding(this.iceContactsToolbar);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.rootLayout.setTag(null);
        // Stores this binding on the root view so the library can find it from the view later.
        setRootTag(root);
        // Marks everything dirty so the first pass binds all nested layouts.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Per the flag mapping, 0x8 is flag 3, the full-invalidate bit; plain assignment
                // replaces any bits set earlier.
                mDirtyFlags = 0x8L;
        }
        iceContactsToolbar.invalidateAll();
        addContact.invalidateAll();
        continueButton.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (iceContactsToolbar.hasPendingBindings()) {
            return true;
        }
        if (addContact.hasPendingBindings()) {
            return true;
        }
        if (continueButton.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Nothing is stored: every call returns true, whatever the id.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Forwarding the owner means the nested layouts observe lifecycle-aware data under the
        // same owner as this binding.
        super.setLifecycleOwner(lifecycleOwner);
        iceContactsToolbar.setLifecycleOwner(lifecycleOwner);
        addContact.setLifecycleOwner(lifecycleOwner);
        continueButton.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId selects a flag bit: 0 is addContact (0x1), 1 is continueButton (0x2), 2 is
        // iceContactsToolbar (0x4); any other id returns false, meaning no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeAddContact((se.talrolor.garraro.databinding.AddContactItemBinding) object, fieldId);
            case 1 :
                return onChangeContinueButton((se.talrolor.garraro.databinding.DefaultButtonBinding) object, fieldId);
            case 2 :
                return onChangeIceContactsToolbar((se.talrolor.garraro.databinding.DefaultToolbarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeAddContact(se.talrolor.garraro.databinding.AddContactItemBinding AddContact, int fieldId) {
        // Only BR._all, a change to the whole nested object, sets the bit; a change to a single
        // field returns false and is left to the nested binding.
        if (fieldId == se.talrolor.garraro.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeContinueButton(se.talrolor.garraro.databinding.DefaultButtonBinding ContinueButton, int fieldId) {
        if (fieldId == se.talrolor.garraro.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIceContactsToolbar(se.talrolor.garraro.databinding.DefaultToolbarBinding IceContactsToolbar, int fieldId) {
        if (fieldId == se.talrolor.garraro.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // There are no expressions of its own to evaluate, so the flags are simply cleared and the
        // nested bindings run in the same order used elsewhere.
        synchronized(this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(iceContactsToolbar);
        executeBindingsOn(addContact);
        executeBindingsOn(continueButton);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): addContact
        flag 1 (0x2L): continueButton
        flag 2 (0x4L): iceContactsToolbar
        flag 3 (0x8L): null
    flag mapping end*/
}
