/*
 * Fills the route list binding from an inflated view tree and keeps a dirty flag so the base class
 * knows whether a rebind is queued. mapBindings places each widget into a 17-slot array using the
 * id table. The private constructor casts the slots in the superclass's parameter order, and
 * invalidateAll schedules the first pass. The layout has no variables or observed fields, so a
 * rebind only clears the flag.
 */
package se.talrolor.garraro.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import se.talrolor.garraro.R;

public class FragmentRouteListBindingImpl extends FragmentRouteListBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 1 to 16 come from these ids; slot 0, the CoordinatorLayout root, has no entry and
        // is filled by mapBindings without it.
        sViewsWithIds.put(R.id.mainContainer, 1);
        sViewsWithIds.put(R.id.searchBarContainer, 2);
        sViewsWithIds.put(R.id.searchIcon, 3);
        sViewsWithIds.put(R.id.searchBarText, 4);
        sViewsWithIds.put(R.id.filterMenuIconBadgeContainer, 5);
        sViewsWithIds.put(R.id.filterMenuIconContainer, 6);
        sViewsWithIds.put(R.id.filterMenuIcon, 7);
        sViewsWithIds.put(R.id.filterBadge, 8);
        sViewsWithIds.put(R.id.badgeText, 9);
        sViewsWithIds.put(R.id.cancelSearchButton, 10);
        sViewsWithIds.put(R.id.search_info_container, 11);
        sViewsWithIds.put(R.id.searchAmountText, 12);
        sViewsWithIds.put(R.id.clear_search_container, 13);
        sViewsWithIds.put(R.id.listContainer, 14);
        sViewsWithIds.put(R.id.refreshLayout, 15);
        sViewsWithIds.put(R.id.list, 16);
    }

    public FragmentRouteListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 17 is one more than the highest slot index, 16.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private FragmentRouteListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass order, so slot numbers jump: badgeText is slot 9,
        // cancelSearchButton is slot 10, then clearSearchContainer is slot 13.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.FrameLayout) bindings[13]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , (androidx.cardview.widget.CardView) bindings[8]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.RelativeLayout) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[16]
            , (android.widget.FrameLayout) bindings[14]
            , (com.google.android.material.appbar.AppBarLayout) bindings[1]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[15]
            , (android.widget.TextView) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (android.widget.EditText) bindings[4]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[11]
            );
        // The root is the only view without an id entry, and it is the only one whose tag is
        // cleared here.
        this.container.setTag(null);
        setRootTag(root);
        // Replaces the all-ones starting value with 0x1 and queues the first rebind.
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
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
