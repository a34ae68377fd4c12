/*
 * Concrete binding for the all-users screen: one mapBindings walk over four slots feeds the parent
 * constructor. The root FrameLayout is slot 0, the placeholder include slot 1, and the list and
 * text view slots 2 and 3. The placeholder binding is the only observed field, so its whole-object
 * change sets dirty bit 0, and executeBindings clears all bits before running the placeholder's
 * own bindings. Lifecycle owner, invalidation and pending checks are each forwarded to the
 * placeholder, and mDirtyFlags is read and written under the binding's lock.
 */
package se.talrolor.garraro.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import se.talrolor.garraro.BR;

public class AllUsersFragmentBindingImpl extends AllUsersFragmentBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Four slots; setIncludes on slot 0 states that the root view contains the
        // all_users_placeholder include, which goes to slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, 
            new String[] {"all_users_placeholder"},
            new int[] {1},
            new int[] {se.talrolor.garraro.R.layout.all_users_placeholder});
        // Id-only views: usersList takes slot 2 and textView takes slot 3, matching the casts in
        // the private constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(se.talrolor.garraro.R.id.usersList, 2);
        sViewsWithIds.put(se.talrolor.garraro.R.id.textView, 3);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public AllUsersFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The slot count 4 here must equal the count given to IncludedLayouts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private AllUsersFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the parent constructor's parameter order: bindings[1] is the
        // placeholder, bindings[3] the text view, and bindings[2] the list.
        super(bindingComponent, root, 1
            , (se.talrolor.garraro.databinding.AllUsersPlaceholderBinding) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            );
        // The root FrameLayout is kept in a private field, since the parent class has no field for
        // it.
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Makes the placeholder's change notifications arrive at onFieldChange with id 0.
        setContainedBinding(this.placeholderContainer);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces any existing bits with flag 1; the placeholder is then invalidated
                // separately, because its dirty state lives in its own object.
                mDirtyFlags = 0x2L;
        }
        placeholderContainer.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Asked only after this binding's own flags show nothing pending.
        if (placeholderContainer.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        placeholderContainer.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Observer id 0 is the placeholder; every other id returns false.
                return onChangePlaceholderContainer((se.talrolor.garraro.databinding.AllUsersPlaceholderBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangePlaceholderContainer(se.talrolor.garraro.databinding.AllUsersPlaceholderBinding PlaceholderContainer, int fieldId) {
        switch (fieldId) {
            // Only BR._all sets flag 0; a single-field change of the placeholder requests no
            // rebind here.
            case BR._all: {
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
            // Cleared first, so a change during the placeholder's pass sets a fresh bit.
            mDirtyFlags = 0;
        }
        executeBindingsOn(placeholderContainer);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): placeholderContainer
        flag 1 (0x2L): null
    flag mapping end*/
}
