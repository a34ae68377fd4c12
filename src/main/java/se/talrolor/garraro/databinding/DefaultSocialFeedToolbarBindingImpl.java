/*
 * Concrete binding for a social feed toolbar layout that has no bindable variables. The
 * constructor resolves the layout's views into an array, using the static id-to-slot table, and
 * passes each slot to the parent class in a fixed order. Dirty flags are the only state:
 * invalidateAll sets one bit and requests a rebind, hasPendingBindings reports whether any bit is
 * set, and executeBindings clears them all without touching any view.
 */
package se.talrolor.garraro.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import se.talrolor.garraro.R;

public class DefaultSocialFeedToolbarBindingImpl extends DefaultSocialFeedToolbarBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each put maps a view id to its index in the array that mapBindings fills; slot 0 is not
        // listed here and holds the root container.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.separatorBottom, 1);
        sViewsWithIds.put(R.id.toolbarCreatePostBtn, 2);
        sViewsWithIds.put(R.id.toolbarCreatePostBtnContainer, 3);
        sViewsWithIds.put(R.id.toolbarDealBtn, 4);
        sViewsWithIds.put(R.id.toolbarDealBtnContainer, 5);
        sViewsWithIds.put(R.id.toolbarImage, 6);
        sViewsWithIds.put(R.id.toolbarNotiBadge, 7);
        sViewsWithIds.put(R.id.toolbarNotiBadgeText, 8);
        sViewsWithIds.put(R.id.toolbarNotiBtn, 9);
        sViewsWithIds.put(R.id.toolbarNotiBtnContainer, 10);
    }

    public DefaultSocialFeedToolbarBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 is the array size: the root in slot 0 plus the ten ids mapped above in slots 1 to 10.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private DefaultSocialFeedToolbarBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 tells the base class that no local fields are observed; the casts must follow the
        // slot numbers above, so reordering the table without reordering these arguments hands
        // wrong views to the parent.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[0]
            , (android.view.View) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.FrameLayout) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.FrameLayout) bindings[10]
            );
        // The container's tag is reset to null once mapping is done, and setRootTag then records
        // this binding on the root view.
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x1 exists, so invalidating resets the flags to exactly that one bit
                // rather than OR-ing into them.
                mDirtyFlags = 0x1L;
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
        // Accepts any variable id and value and stores nothing, always returning true.
        boolean variableSet = true;
            return variableSet;
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no field change ever marks this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are read and cleared under the same lock that invalidateAll uses, so a
            // concurrent invalidation is not lost between the two steps.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
