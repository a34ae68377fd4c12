/*
 * Concrete binding for the route map detail fragment that fills a 27-slot view array and keeps one
 * dirty-flag word in step with the three bindable values. Each setter stores its value, sets its
 * bit under the object lock and requests a rebind. executeBindings later takes and clears the
 * flags atomically, then updates only the views whose masks overlap the bits it took. The included
 * button layout is carried as a nested binding, and this binding forwards invalidation, pending
 * state, lifecycle owner and execution to it.
 */
package se.talrolor.garraro.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import se.talrolor.garraro.BR;
import se.talrolor.garraro.R;

public class RouteMapDetailFragmentBindingImpl extends RouteMapDetailFragmentBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 27 slots in total. Slot 5, the save container, includes the default_button layout, and
        // that layout's binding lands in slot 6.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(27);
        sIncludes.setIncludes(5, 
            new String[] {"default_button"},
            new int[] {6},
            new int[] {se.talrolor.garraro.R.layout.default_button});
        // Slots 7 to 26 are views found by id. Slots 0 to 5, which this table does not list, hold
        // the root and the views that mapBindings locates by tag; the constructor later clears
        // those tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.topBar, 7);
        sViewsWithIds.put(R.id.back_button_container, 8);
        sViewsWithIds.put(R.id.back_button, 9);
        sViewsWithIds.put(R.id.title, 10);
        sViewsWithIds.put(R.id.leftInfoBox, 11);
        sViewsWithIds.put(R.id.leftInfoTopText, 12);
        sViewsWithIds.put(R.id.verticalDivider, 13);
        sViewsWithIds.put(R.id.rightInfoBox, 14);
        sViewsWithIds.put(R.id.rightInfoTopText, 15);
        sViewsWithIds.put(R.id.map_view, 16);
        sViewsWithIds.put(R.id.centerRouteIcon, 17);
        sViewsWithIds.put(R.id.road_type_button_container, 18);
        sViewsWithIds.put(R.id.road_type_button_icon, 19);
        sViewsWithIds.put(R.id.maxSpeedContainer, 20);
        sViewsWithIds.put(R.id.maxSpeedIcon, 21);
        sViewsWithIds.put(R.id.maxElevationContainer, 22);
        sViewsWithIds.put(R.id.maxElevationIcon, 23);
        sViewsWithIds.put(R.id.photoContainer, 24);
        sViewsWithIds.put(R.id.photoIcon, 25);
        sViewsWithIds.put(R.id.maxAngleIcon, 26);
    }

    public RouteMapDetailFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds));
    }
    private RouteMapDetailFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 is the single observed field, the nested save button binding, which onFieldChange
        // handles as local field 0.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[9]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.ImageButton) bindings[17]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.view.View) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.FrameLayout) bindings[16]
            , (android.widget.ImageButton) bindings[26]
            , (android.widget.FrameLayout) bindings[22]
            , (android.widget.ImageButton) bindings[23]
            , (android.widget.FrameLayout) bindings[20]
            , (android.widget.ImageButton) bindings[21]
            , (android.widget.FrameLayout) bindings[24]
            , (android.widget.ImageButton) bindings[25]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.FrameLayout) bindings[18]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.LinearLayout) bindings[5]
            , (se.talrolor.garraro.databinding.DefaultButtonBinding) bindings[6]
            , (android.widget.TextView) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (android.view.View) bindings[13]
            );
        // These are the views taken from slots 0 to 5. Their tags are cleared once mapped, and
        // setRootTag then sets the tag on the root.
        this.container.setTag(null);
        this.horizontalDivider.setTag(null);
        this.leftInfoBottomText.setTag(null);
        this.plannedRouteHeader.setTag(null);
        this.rightInfoBottomText.setTag(null);
        this.saveContainer.setTag(null);
        // Links the included button binding to this one as a contained child binding.
        setContainedBinding(this.savePlannedRoute);
        setRootTag(root);
        // Replaces the all-ones initial flags with 0x10, which every mask in executeBindings
        // covers, so the first pass writes all views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10L;
        }
        // Invalidates the included button as well, so a full refresh reaches it.
        savePlannedRoute.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Reports pending when the nested button binding has work, even if this binding's own
        // flags are clear.
        if (savePlannedRoute.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Unknown ids return false, and a value of the wrong type throws ClassCastException at the
        // cast.
        boolean variableSet = true;
        if (BR.isPlannedRoute == variableId) {
            setIsPlannedRoute((Boolean) variable);
        }
        else if (BR.plannedRouteDuration == variableId) {
            setPlannedRouteDuration((String) variable);
        }
        else if (BR.plannedRouteDistance == variableId) {
            setPlannedRouteDistance((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setIsPlannedRoute(@Nullable Boolean IsPlannedRoute) {
        this.mIsPlannedRoute = IsPlannedRoute;
        synchronized(this) {
            // 0x2 falls only in mask 0x12, so only the divider and planned-route header visibility
            // are recomputed.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.isPlannedRoute);
        super.requestRebind();
    }
    public void setPlannedRouteDuration(@Nullable String PlannedRouteDuration) {
        this.mPlannedRouteDuration = PlannedRouteDuration;
        synchronized(this) {
            // 0x4 is tested only by mask 0x14, which updates rightInfoBottomText.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.plannedRouteDuration);
        super.requestRebind();
    }
    public void setPlannedRouteDistance(@Nullable String PlannedRouteDistance) {
        this.mPlannedRouteDistance = PlannedRouteDistance;
        synchronized(this) {
            // For example, setting only the distance leaves the flags at 0x8. Mask 0x18 matches
            // and leftInfoBottomText updates, while 0x12 and 0x14 give zero and those views are
            // skipped.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.plannedRouteDistance);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Gives the nested binding the same lifecycle owner as this binding.
        savePlannedRoute.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Local field 0 is the nested savePlannedRoute binding.
            case 0 :
                return onChangeSavePlannedRoute((se.talrolor.garraro.databinding.DefaultButtonBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSavePlannedRoute(se.talrolor.garraro.databinding.DefaultButtonBinding SavePlannedRoute, int fieldId) {
        // fieldId 0 sets flag 0x1 and returns true, and other field ids are ignored. No mask in
        // executeBindings tests 0x1, so that bit only makes hasPendingBindings report true until
        // the next pass clears it.
        if (fieldId == 0) {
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
        // Copies and clears the flags under the lock, so a setter that runs during the pass sets
        // fresh bits and triggers another rebind instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean isPlannedRoute = mIsPlannedRoute;
        java.lang.String plannedRouteDuration = mPlannedRouteDuration;
        java.lang.String plannedRouteDistance = mPlannedRouteDistance;
        int androidxDatabindingViewDataBindingSafeUnboxIsPlannedRoute = 0;
        boolean androidxDatabindingViewDataBindingSafeUnboxIsPlannedRoute1 = false;

        if ((dirtyFlags & 0x12L) != 0) {
            // read ViewDataBinding.safeUnbox(isPlannedRoute)
            androidxDatabindingViewDataBindingSafeUnboxIsPlannedRoute1 = androidx.databinding.ViewDataBinding.safeUnbox(isPlannedRoute);
            if((dirtyFlags & 0x12L) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxIsPlannedRoute1) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }


            // read (ViewDataBinding.safeUnbox(isPlannedRoute)) ? View.VISIBLE : View.GONE
            androidxDatabindingViewDataBindingSafeUnboxIsPlannedRoute = ((androidxDatabindingViewDataBindingSafeUnboxIsPlannedRoute1) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x12L) != 0) {
            this.horizontalDivider.setVisibility(androidxDatabindingViewDataBindingSafeUnboxIsPlannedRoute);
            this.plannedRouteHeader.setVisibility(androidxDatabindingViewDataBindingSafeUnboxIsPlannedRoute);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            // Distance goes to the lower text of the left info box and duration to the lower text
            // of the right one.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.leftInfoBottomText, plannedRouteDistance);
        }
        if ((dirtyFlags & 0x14L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.rightInfoBottomText, plannedRouteDuration);
        }
        // Runs the nested button's pending bindings on every pass, whatever flags were taken.
        executeBindingsOn(savePlannedRoute);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): savePlannedRoute
        flag 1 (0x2L): isPlannedRoute
        flag 2 (0x4L): plannedRouteDuration
        flag 3 (0x8L): plannedRouteDistance
        flag 4 (0x10L): invalidate all
        flag 5 (0x20L): isPlannedRoute is false
        flag 6 (0x40L): isPlannedRoute is true
    flag mapping end*/
}
