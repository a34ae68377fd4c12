/*
 * Concrete binding for the placeholder block: a single mapBindings walk over seven slots, with the
 * root in slot 0 and six id-mapped views in slots 1 to 6, feeds the parent constructor. Nothing is
 * observed and nothing is included, so mDirtyFlags uses one bit, which invalidateAll sets and
 * executeBindings clears without binding anything.
 */
package se.talrolor.garraro.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class AllUsersPlaceholderBindingImpl extends AllUsersPlaceholderBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No includes, so no nested binding is created or forwarded to.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(se.talrolor.garraro.R.id.imageView2, 1);
        sViewsWithIds.put(se.talrolor.garraro.R.id.facebookButton, 2);
        sViewsWithIds.put(se.talrolor.garraro.R.id.textView2, 3);
        sViewsWithIds.put(se.talrolor.garraro.R.id.textView3, 4);
        sViewsWithIds.put(se.talrolor.garraro.R.id.group, 5);
        // The id share_app_button lands in slot 6, which the constructor casts to the Button
        // stored as shareAppButton.
        sViewsWithIds.put(se.talrolor.garraro.R.id.share_app_button, 6);
    }

    public AllUsersPlaceholderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: the root plus the six ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private AllUsersPlaceholderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observed fields, so onFieldChange never has an id to
        // handle.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.Button) bindings[2]
            , (androidx.constraintlayout.widget.Group) bindings[5]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.Button) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        // The root's tag is cleared after the root is placed in slot 0.
        this.container.setTag(null);
        setRootTag(root);
        // Schedules the first pass, which only clears the flags.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending only while this binding's own flag is set; there is no include to ask.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, since no field was registered for observation.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clears the flag; there are no includes to run here.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
