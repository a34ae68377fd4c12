/*
 * Implements the search place binding for a layout with no nested layouts and no observed data.
 * The constructor maps the tree into a 15-slot array, passes each slot to the parent as its view
 * field, and requests a first rebind. Because nothing is observed, the dirty mask only ever holds
 * the single refresh bit. executeBindings has no views to update and just clears that bit.
 */
package se.talrolor.garraro.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class SearchPlaceFragmentBindingImpl extends SearchPlaceFragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are no nested layouts, so mapBindings receives null for the includes.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 14 hold views found by id and slot 0 is the root, which gives the 15 passed
        // to mapBindings.
        sViewsWithIds.put(se.talrolor.garraro.R.id.back_button_container, 1);
        sViewsWithIds.put(se.talrolor.garraro.R.id.backIcon, 2);
        sViewsWithIds.put(se.talrolor.garraro.R.id.searchBarContainer, 3);
        sViewsWithIds.put(se.talrolor.garraro.R.id.searchBarText, 4);
        sViewsWithIds.put(se.talrolor.garraro.R.id.cancelSearchButton, 5);
        sViewsWithIds.put(se.talrolor.garraro.R.id.lists_container, 6);
        sViewsWithIds.put(se.talrolor.garraro.R.id.favorites, 7);
        sViewsWithIds.put(se.talrolor.garraro.R.id.searchListTitle, 8);
        sViewsWithIds.put(se.talrolor.garraro.R.id.searchList, 9);
        sViewsWithIds.put(se.talrolor.garraro.R.id.lists_container_landscape, 10);
        sViewsWithIds.put(se.talrolor.garraro.R.id.favorites_landscape, 11);
        sViewsWithIds.put(se.talrolor.garraro.R.id.search_lists_container_landscape, 12);
        sViewsWithIds.put(se.talrolor.garraro.R.id.searchListTitle_landscape, 13);
        sViewsWithIds.put(se.talrolor.garraro.R.id.searchList_landscape, 14);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public SearchPlaceFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private SearchPlaceFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are 0 observed local fields, which is why onFieldChange can always return false.
        // The arguments follow the parent parameter order, so for example slot 5 becomes
        // cancelSearchButton and slot 7 becomes favorites.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[11]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.FrameLayout) bindings[3]
            , (android.widget.EditText) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (androidx.recyclerview.widget.RecyclerView) bindings[14]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[13]
            , (android.widget.LinearLayout) bindings[12]
            );
        // The root LinearLayout is kept privately from slot 0, with the tag it was located by
        // cleared.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the single refresh bit and schedules a rebind once all fields are set.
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
            // True from construction until the first executeBindings clears the mask, then false
            // until invalidateAll runs again.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Both arguments are ignored and true is returned for any id.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        // Only clears the mask; no view properties are set here.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
