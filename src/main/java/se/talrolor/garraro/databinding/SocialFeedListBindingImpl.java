/*
 * Binds the social feed list layout: a FrameLayout root with an included
 * social_feed_list_error_state layout (the empty field), a SwipeRefreshLayout and two
 * RecyclerViews. mapBindings fills a five-slot array using the static tables, the constructor
 * hands slots 1 to 4 to the superclass, and the included error state is linked as a contained
 * binding. A dirty long, locked on this object, holds a full-invalidation bit (0x2) and a bit for
 * changes reported by the error state (0x1). Each execution clears it and runs the error state's
 * bindings.
 */
package se.talrolor.garraro.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import se.talrolor.garraro.BR;
import se.talrolor.garraro.R;

public class SocialFeedListBindingImpl extends SocialFeedListBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Five slots: 0 root, 1 included error state, then 2 to 4 for the views matched by id
        // below.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        // The include is a direct child of slot 0 and its binding fills slot 1, inflated from
        // R.layout.social_feed_list_error_state.
        sIncludes.setIncludes(0, 
            new String[] {"social_feed_list_error_state"},
            new int[] {1},
            new int[] {R.layout.social_feed_list_error_state});
        // feedSwipeContainer, socialFeedList and socialFeedListSkeleton take slots 2, 3 and 4 in
        // that order.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.feedSwipeContainer, 2);
        sViewsWithIds.put(R.id.socialFeedList, 3);
        sViewsWithIds.put(R.id.socialFeedListSkeleton, 4);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public SocialFeedListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Builds the five-entry array before the private constructor casts its entries.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private SocialFeedListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field reserves observer slot 0 for the included error state. Slots 1 to 4 are
        // passed in order.
        super(bindingComponent, root, 1
            , (se.talrolor.garraro.databinding.SocialFeedListErrorStateBinding) bindings[1]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            );
        // Links the error-state binding so its rebind requests pass through this one.
        setContainedBinding(this.empty);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Records this binding on the root view so bind can later return it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites to 0x2, the full-rebind bit, and invalidates the included error state
                // so both rebind together.
                mDirtyFlags = 0x2L;
        }
        empty.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the error state alone counts as pending here.
        if (empty.hasPendingBindings()) {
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
        // Passes the lifecycle owner down so the error state observes on the same lifecycle.
        empty.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeEmpty((se.talrolor.garraro.databinding.SocialFeedListErrorStateBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeEmpty(se.talrolor.garraro.databinding.SocialFeedListErrorStateBinding Empty, int fieldId) {
        // Only BR._all from the error state sets 0x1 and returns true. Other field ids return
        // false with no flag change.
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
            // The snapshot and reset are one locked step, so a bit set concurrently afterwards is
            // kept for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The error state's pending bindings run within this pass.
        executeBindingsOn(empty);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): empty
        flag 1 (0x2L): null
    flag mapping end*/
}
