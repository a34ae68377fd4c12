/*
 * Ties the add-ice screen's layout to four nested bindings: an ice form, plus save, back and
 * import buttons. The constructor maps the views into twelve slots and registers the four nested
 * bindings. It then invalidates everything. A change reported by one of them sets its own dirty
 * bit through onFieldChange. invalidateAll, hasPendingBindings, setLifecycleOwner and
 * executeBindings each pass through to the same four bindings. This layout binds no variables of
 * its own.
 */
package se.talrolor.garraro.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import se.talrolor.garraro.R;

public class AddIceFragmentBindingImpl extends AddIceFragmentBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(12);
        // The view in slot 1, the container LinearLayout, holds four included layouts in slots 3
        // to 6, in this order: ice form, save button, back button, import button. Slots 4 and 6
        // both use default_button.
        sIncludes.setIncludes(1, 
            new String[] {"ice_form", "default_button", "default_button_transparent", "default_button"},
            new int[] {3, 4, 5, 6},
            new int[] {R.layout.ice_form,
            R.layout.default_button,
            R.layout.default_button_transparent,
            R.layout.default_button});
        sViewsWithIds = new SparseIntArray();
        // loading_indicator sits in slot 2 as a plain view. The constructor wraps it with
        // LoadingScreenBinding.bind instead of treating it as an include.
        sViewsWithIds.put(R.id.loading_indicator, 2);
        sViewsWithIds.put(R.id.container, 7);
        sViewsWithIds.put(R.id.add_ice_toolbar, 8);
        sViewsWithIds.put(R.id.back_button_container, 9);
        sViewsWithIds.put(R.id.title, 10);
        sViewsWithIds.put(R.id.separatorBottom, 11);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout rootLayout;

    public AddIceFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Twelve slots: 0 is the root FrameLayout, 1 the container, 2 the loading view, 3 to 6 the
        // includes, and 7 to 11 the other views with ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private AddIceFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the count of local fields, matching ids 0 to 3 in onFieldChange. When slot 2 is
        // empty, loadingIndicator is null, so readers of that field must check it.
        super(bindingComponent, root, 4
            , (android.widget.LinearLayout) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (DefaultButtonTransparentBinding) bindings[5]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[7]
            , (IceFormBinding) bindings[3]
            , (DefaultButtonBinding) bindings[6]
            , (bindings[2] != null) ? LoadingScreenBinding.bind((android.view.View) bindings[2]) : null
            , (DefaultButtonBinding) bindings[4]
            , (android.view.View) bindings[11]
            , (android.widget.TextView) bindings[10]
            );
        this.addIceFragmentContainer.setTag(null);
        // Registering a nested binding routes its rebind requests through this binding. The
        // loading indicator is not registered and is not refreshed by this class.
        setContainedBinding(this.backButton);
        setContainedBinding(this.iceForm);
        setContainedBinding(this.importButton);
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        setContainedBinding(this.saveButton);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x10 is the full-refresh flag. The nested bindings are invalidated as well,
                // so one refresh covers the whole screen.
                mDirtyFlags = 0x10L;
        }
        iceForm.invalidateAll();
        saveButton.invalidateAll();
        backButton.invalidateAll();
        importButton.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work counts if this binding or any of the four nested ones still has dirty
        // flags.
        if (iceForm.hasPendingBindings()) {
            return true;
        }
        if (saveButton.hasPendingBindings()) {
            return true;
        }
        if (backButton.hasPendingBindings()) {
            return true;
        }
        if (importButton.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Passing the owner on lets the nested layouts observe lifecycle-aware data under the same
        // owner as this screen.
        super.setLifecycleOwner(lifecycleOwner);
        iceForm.setLifecycleOwner(lifecycleOwner);
        saveButton.setLifecycleOwner(lifecycleOwner);
        backButton.setLifecycleOwner(lifecycleOwner);
        importButton.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Example: a change from local field 2 goes to onChangeImportButton and, for field id 0,
        // sets bit 0x4. An unknown local field returns false and marks nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeSaveButton((se.talrolor.garraro.databinding.DefaultButtonBinding) object, fieldId);
            case 1 :
                return onChangeBackButton((se.talrolor.garraro.databinding.DefaultButtonTransparentBinding) object, fieldId);
            case 2 :
                return onChangeImportButton((se.talrolor.garraro.databinding.DefaultButtonBinding) object, fieldId);
            case 3 :
                return onChangeIceForm((se.talrolor.garraro.databinding.IceFormBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSaveButton(se.talrolor.garraro.databinding.DefaultButtonBinding SaveButton, int fieldId) {
        // Only field id 0 marks the nested binding dirty. Returning true tells the caller that a
        // rebind is needed; any other id is ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBackButton(se.talrolor.garraro.databinding.DefaultButtonTransparentBinding BackButton, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeImportButton(se.talrolor.garraro.databinding.DefaultButtonBinding ImportButton, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIceForm(se.talrolor.garraro.databinding.IceFormBinding IceForm, int fieldId) {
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
        synchronized(this) {
            // This screen has no expressions of its own, so its flags are only cleared. Each
            // nested binding then runs in a fixed order: form, save, back, import.
            mDirtyFlags = 0;
        }
        executeBindingsOn(iceForm);
        executeBindingsOn(saveButton);
        executeBindingsOn(backButton);
        executeBindingsOn(importButton);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): saveButton
        flag 1 (0x2L): backButton
        flag 2 (0x4L): importButton
        flag 3 (0x8L): iceForm
        flag 4 (0x10L): null
    flag mapping end*/
}
