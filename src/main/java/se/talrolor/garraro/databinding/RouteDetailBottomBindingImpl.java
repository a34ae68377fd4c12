/*
 * Binds the route detail bottom card. At construction it resolves the card, its inner constraint
 * layout, a delete button and four included child bindings from a seven-slot view array, then
 * tracks changes in a bit mask. Bits 0 to 3 are set when the matching child reports a
 * whole-binding change, and bit 4 is the full invalidation set by invalidateAll. executeBindings
 * clears the mask and forwards execution to each child. No variables of its own are bound, so all
 * the work is keeping the four children dirty-tracked, owned by the same lifecycle and executed
 * together.
 */
package se.talrolor.garraro.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import se.talrolor.garraro.BR;
import se.talrolor.garraro.R;

public class RouteDetailBottomBindingImpl extends RouteDetailBottomBinding  {

    /**
     * Both tables are static, so every instance shares them. This one describes the layouts that
     * are included by tag rather than declared inline.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Seven slots match the count passed to mapBindings: index 0 is the card, 1 the constraint
        // layout, 2 to 5 the included layouts, and 6 the delete button.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(7);
        // Included layouts hang under the view in slot 1. The tag names, target slots and layout
        // ids are parallel arrays, so a change in one needs the same position changed in the other
        // two, e.g. slot 2 pairs with default_button.
        sIncludes.setIncludes(1, 
            new String[] {"default_button", "text_with_icon_horizontal", "text_with_icon_horizontal", "text_with_icon_horizontal"},
            new int[] {2, 3, 4, 5},
            new int[] {R.layout.default_button,
                R.layout.text_with_icon_horizontal,
                R.layout.text_with_icon_horizontal,
                R.layout.text_with_icon_horizontal});
        sViewsWithIds = new android.util.SparseIntArray();
        // The delete button is found by its view id rather than by a tag, and it lands in slot 6.
        sViewsWithIds.put(R.id.deleteButton, 6);
    }
    // views
    @NonNull
    private final androidx.cardview.widget.CardView mboundView0;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;

    public RouteDetailBottomBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills the array before the private constructor runs, so every cast below
        // reads an already resolved view or child binding.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private RouteDetailBottomBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of observed local fields, one per included child, matching the ids 0
        // to 3 handled in onFieldChange.
        super(bindingComponent, root, 4
            , (android.widget.Button) bindings[6]
            , (se.talrolor.garraro.databinding.TextWithIconHorizontalBinding) bindings[4]
            , (se.talrolor.garraro.databinding.TextWithIconHorizontalBinding) bindings[3]
            , (se.talrolor.garraro.databinding.DefaultButtonBinding) bindings[2]
            , (se.talrolor.garraro.databinding.TextWithIconHorizontalBinding) bindings[5]
            );
        // Registers each child so that its changes reach onFieldChange and its lifecycle and
        // execution follow this binding. The same call repeats for rideButton and share below.
        setContainedBinding(this.export);
        setContainedBinding(this.favorite);
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        // Clearing the tag drops the marker mapBindings used to locate the view.
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        setContainedBinding(this.rideButton);
        setContainedBinding(this.share);
        setRootTag(root);
        // Starts with a full rebind, so the children are executed at least once before any change
        // arrives.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment, not OR, drops bits 0 to 3 because the full flag covers them.
                // On first construction it also overwrites the all-ones field initializer.
                mDirtyFlags = 0x10L;
        }
        // Each child is invalidated too, since this parent binds nothing into them and only
        // triggers their own bindings.
        rideButton.invalidateAll();
        favorite.invalidateAll();
        export.invalidateAll();
        share.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Own flags are checked first, under the lock. The children are then polled outside
            // it, and the first one with pending work ends the search.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (rideButton.hasPendingBindings()) {
            return true;
        }
        if (favorite.hasPendingBindings()) {
            return true;
        }
        if (export.hasPendingBindings()) {
            return true;
        }
        if (share.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        rideButton.setLifecycleOwner(lifecycleOwner);
        favorite.setLifecycleOwner(lifecycleOwner);
        export.setLifecycleOwner(lifecycleOwner);
        share.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Ids 2 and 3 map to share and export, so this mapping does not follow the order of the
        // constructor's setContainedBinding calls.
        switch (localFieldId) {
            case 0 :
                return onChangeRideButton((se.talrolor.garraro.databinding.DefaultButtonBinding) object, fieldId);
            case 1 :
                return onChangeFavorite((se.talrolor.garraro.databinding.TextWithIconHorizontalBinding) object, fieldId);
            case 2 :
                return onChangeShare((se.talrolor.garraro.databinding.TextWithIconHorizontalBinding) object, fieldId);
            case 3 :
                return onChangeExport((se.talrolor.garraro.databinding.TextWithIconHorizontalBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeRideButton(se.talrolor.garraro.databinding.DefaultButtonBinding RideButton, int fieldId) {
        // Only a whole-binding change of the child counts, here and in the three handlers below.
        // Any other field id returns false and leaves the mask untouched.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFavorite(se.talrolor.garraro.databinding.TextWithIconHorizontalBinding Favorite, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeShare(se.talrolor.garraro.databinding.TextWithIconHorizontalBinding Share, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeExport(se.talrolor.garraro.databinding.TextWithIconHorizontalBinding Export, int fieldId) {
        if (fieldId == BR._all) {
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
            // The mask is cleared before the children run, so a change raised during execution
            // sets a fresh bit for a later pass instead of being lost.
            mDirtyFlags = 0;
        }
        executeBindingsOn(rideButton);
        executeBindingsOn(favorite);
        executeBindingsOn(export);
        executeBindingsOn(share);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Ignores the value and reports success for every id, so setting any variable on this
        // binding changes nothing.
        return true;
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): rideButton
        flag 1 (0x2L): favorite
        flag 2 (0x4L): share
        flag 3 (0x8L): export
        flag 4 (0x10L): null
    flag mapping end*/
}
