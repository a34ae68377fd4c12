/*
 * Concrete binding for a planned-route card whose layout includes two button_with_icon layouts.
 * The constructor maps the views into an array using the static include and id tables, wraps two
 * of the found views in TextWithIconVerticalBinding, and links both included button bindings to
 * this one. Three dirty bits are shared state: one per included button, set when that button
 * reports a change, and one set by invalidateAll. Invalidation, pending-state checks, lifecycle
 * owner and binding execution are each passed on to both included buttons.
 */
package se.talrolor.garraro.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import se.talrolor.garraro.BR;
import se.talrolor.garraro.R;

public class FragmentPlannedRouteBindingImpl extends FragmentPlannedRouteBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The 10 slots match the size given to mapBindings; the includes are registered on slot 0,
        // the root, and land in slots 1 and 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(0, 
            new String[] {"button_with_icon", "button_with_icon"},
            new int[] {1, 2},
            new int[] {R.layout.button_with_icon, R.layout.button_with_icon});
        // Each id maps to a fixed slot from 3 to 9, after the root and the two included layouts.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.avatar, 3);
        sViewsWithIds.put(R.id.content, 4);
        sViewsWithIds.put(R.id.distance, 5);
        sViewsWithIds.put(R.id.duration, 6);
        sViewsWithIds.put(R.id.importedGpxView, 7);
        sViewsWithIds.put(R.id.mapImage, 8);
        sViewsWithIds.put(R.id.routeName, 9);
    }

    public FragmentPlannedRouteBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FragmentPlannedRouteBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observed local fields, one per included button, matching the ids
        // 0 and 1 handled in onFieldChange.
        super(bindingComponent, root, 2
            , (androidx.compose.ui.platform.ComposeView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (bindings[5] != null) ? se.talrolor.garraro.databinding.TextWithIconVerticalBinding.bind((android.view.View) bindings[5]) : null
            , (bindings[6] != null) ? se.talrolor.garraro.databinding.TextWithIconVerticalBinding.bind((android.view.View) bindings[6]) : null
            , (android.widget.TextView) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (se.talrolor.garraro.databinding.ButtonWithIconBinding) bindings[1]
            , (androidx.cardview.widget.CardView) bindings[0]
            , (android.widget.TextView) bindings[9]
            , (se.talrolor.garraro.databinding.ButtonWithIconBinding) bindings[2]
            );
        // Marks this binding as the container of each included binding, so a rebind requested by
        // either button goes through this one.
        setContainedBinding(this.rideThisRouteButton);
        setContainedBinding(this.shareButton);
        // The route card's tag is reset to null once mapping is done, and setRootTag then records
        // this binding on the root view.
        this.routeCard.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only bit 0x4, clearing the two button bits, and then invalidates each
                // included button itself.
                mDirtyFlags = 0x4L;
        }
        rideThisRouteButton.invalidateAll();
        shareButton.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending if this binding has dirty bits or if either included button has pending
            // bindings of its own.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (rideThisRouteButton.hasPendingBindings()) {
            return true;
        }
        if (shareButton.hasPendingBindings()) {
            return true;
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
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // The owner is forwarded so both included buttons use the same lifecycle owner as this
        // binding.
        super.setLifecycleOwner(lifecycleOwner);
        rideThisRouteButton.setLifecycleOwner(lifecycleOwner);
        shareButton.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is rideThisRouteButton and 1 is shareButton; any other id returns false
        // and marks nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeRideThisRouteButton((se.talrolor.garraro.databinding.ButtonWithIconBinding) object, fieldId);
            case 1 :
                return onChangeShareButton((se.talrolor.garraro.databinding.ButtonWithIconBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeRideThisRouteButton(se.talrolor.garraro.databinding.ButtonWithIconBinding RideThisRouteButton, int fieldId) {
        // Only a change reported with fieldId BR._all counts: it ORs in 0x1, so with flags at 0x4
        // the result is 0x5, and the method returns true; any other fieldId changes nothing and
        // returns false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeShareButton(se.talrolor.garraro.databinding.ButtonWithIconBinding ShareButton, int fieldId) {
        // Same rule for the share button, using bit 0x2; for example flags 0x0 become 0x2.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are read and cleared under the same lock the change handlers use, so a bit set
            // concurrently is not lost between the read and the reset.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // This binding updates no views of its own; it only runs the pending bindings of the two
        // included buttons.
        executeBindingsOn(rideThisRouteButton);
        executeBindingsOn(shareButton);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): rideThisRouteButton
        flag 1 (0x2L): shareButton
        flag 2 (0x4L): null
    flag mapping end*/
}
