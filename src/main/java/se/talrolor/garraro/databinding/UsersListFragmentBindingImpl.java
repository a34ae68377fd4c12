/*
 * Concrete binding for users_list_fragment that coordinates one included child binding.
 * mapBindings fills four slots: the root FrameLayout, the placeholder binding, the RecyclerView
 * and the TextView. It uses the include and id tables built once in the static block. The child is
 * registered as local field 0, so its change notifications arrive in onFieldChange and set dirty
 * bit 0x1. invalidateAll uses bit 0x2 for this binding itself. invalidateAll, hasPendingBindings,
 * setLifecycleOwner and executeBindings each forward to the child, keeping the two in step.
 */
package se.talrolor.garraro.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import se.talrolor.garraro.BR;
import se.talrolor.garraro.R;

public class UsersListFragmentBindingImpl extends UsersListFragmentBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        // The string, slot and layout arrays are parallel, with one entry per include under view
        // index 0 (the root). Here the one include lands in slot 1 and is built from
        // R.layout.all_users_placeholder.
        sIncludes.setIncludes(0, 
            new String[] {"all_users_placeholder"},
            new int[] {1},
            new int[] {R.layout.all_users_placeholder});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.usersList, 2);
        sViewsWithIds.put(R.id.noFriends, 3);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public UsersListFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 4 slots are 0 root, 1 placeholder, 2 usersList and 3 noFriends, matching the indexes
        // cast below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private UsersListFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves field 0 for placeholderContainer, the id that
        // onFieldChange switches on.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[3]
            , (se.talrolor.garraro.databinding.AllUsersPlaceholderBinding) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            );
        // Marks the child as contained, so requests to rebind it are routed through this binding
        // rather than scheduled on their own.
        setContainedBinding(this.placeholderContainer);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // The child is invalidated too, so a full refresh of this binding also redoes the
        // placeholder's bindings.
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
        // Pending work in the child counts as pending here. For example, if this binding's own
        // flags are 0 but the child is dirty, this still returns true.
        if (placeholderContainer.hasPendingBindings()) {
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
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the included layout uses the same lifecycle owner as this one.
        placeholderContainer.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangePlaceholderContainer((se.talrolor.garraro.databinding.AllUsersPlaceholderBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangePlaceholderContainer(se.talrolor.garraro.databinding.AllUsersPlaceholderBinding PlaceholderContainer, int fieldId) {
        // Only a whole-object change (BR._all) sets bit 0x1 and returns true. A change reported
        // under any other field id returns false and leaves this binding's flags untouched.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Runs the child's pending bindings within this pass, after this binding's own flags have
        // been cleared.
        executeBindingsOn(placeholderContainer);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): placeholderContainer
        flag 1 (0x2L): null
    flag mapping end*/
}
