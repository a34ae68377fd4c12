/*
 * Binds the hazard-placement screen layout to typed fields. The static block records two things:
 * that the root view holds one included toolbar, and which view ids go into which of the eleven
 * binding slots. The public constructor has mapBindings fill those slots from the root, and the
 * private constructor passes them to the superclass fields. The toolbar is the only observed
 * child, so invalidation, pending checks, the lifecycle owner and binding execution are each
 * forwarded to it. A single long of dirty flags, guarded by this object's monitor, tracks this
 * binding's own state.
 */
package se.talrolor.garraro.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class PlaceHazardFragmentBindingImpl extends PlaceHazardFragmentBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Eleven slots: index 0 is the root LinearLayout, index 1 is the included toolbar's
        // binding, and indexes 2 to 10 are the views listed in sViewsWithIds.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(11);
        // The view in slot 0 contains the default_toolbar include, and that include's binding is
        // stored in slot 1.
        sIncludes.setIncludes(0, 
            new String[] {"default_toolbar"},
            new int[] {1},
            new int[] {se.talrolor.garraro.R.layout.default_toolbar});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(se.talrolor.garraro.R.id.outer_container, 2);
        sViewsWithIds.put(se.talrolor.garraro.R.id.map_view, 3);
        sViewsWithIds.put(se.talrolor.garraro.R.id.hazard_annotation, 4);
        sViewsWithIds.put(se.talrolor.garraro.R.id.input_container, 5);
        sViewsWithIds.put(se.talrolor.garraro.R.id.hazard_icon, 6);
        sViewsWithIds.put(se.talrolor.garraro.R.id.hazard_title, 7);
        sViewsWithIds.put(se.talrolor.garraro.R.id.hazard_address, 8);
        sViewsWithIds.put(se.talrolor.garraro.R.id.description_input, 9);
        sViewsWithIds.put(se.talrolor.garraro.R.id.define_button, 10);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public PlaceHazardFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root once and returns the 11-entry array that the private
        // constructor casts into typed fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private PlaceHazardFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed local fields; the toolbar is field 0, which is why
        // onFieldChange handles only case 0.
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[10]
            , (android.widget.EditText) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.FrameLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[2]
            , (se.talrolor.garraro.databinding.DefaultToolbarBinding) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The root's layout tag has served mapBindings, so it is cleared.
        this.mboundView0.setTag(null);
        // Registers the toolbar as a child binding so that it takes part in this binding's
        // rebinds.
        setContainedBinding(this.toolbar);
        setRootTag(root);
        // Marks everything dirty and schedules the first bind pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so the toolbar bit 0x1 is dropped; that bit is not
                // needed because the toolbar is invalidated directly below.
                mDirtyFlags = 0x2L;
        }
        toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A toolbar with pending work makes this binding pending as well.
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Stores nothing and reports true for every variable id.
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        toolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeToolbar((se.talrolor.garraro.databinding.DefaultToolbarBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0 sets bit 0x1 and returns true; any other field id returns false and leaves
     * the flags untouched.
     */
    private boolean onChangeToolbar(se.talrolor.garraro.databinding.DefaultToolbarBinding Toolbar, int fieldId) {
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

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // This binding has no expressions of its own, so it only clears its flags and then
            // runs the toolbar's pending bindings.
            mDirtyFlags = 0;
        }
        executeBindingsOn(toolbar);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): toolbar
        flag 1 (0x2L): null
    flag mapping end*/
}
