/*
 * Binds the road_type_selector views to the current RoadType. setRoadType, or setVariable with
 * BR.roadType, stores the value, sets dirty bit 1 and requests a rebind; invalidateAll sets bit 2
 * instead. executeBindings snapshots and clears the flags under the object lock. If either bit is
 * set, it chooses an activated or default drawable and an elevation for each of the four toggles,
 * and fills the two TextViews with the type's name and description strings. Because the flags are
 * copied before the views are touched, a value set during a pass marks the binding dirty again and
 * leads to another pass.
 */
package se.talrolor.garraro.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import se.talrolor.garraro.BR;
import se.talrolor.garraro.R;
import se.talrolor.garraro.data.enums.RoadType;

public class RoadTypeSelectorBindingImpl extends RoadTypeSelectorBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final TextView mboundView5;
    @NonNull
    private final TextView mboundView6;

    public RoadTypeSelectorBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: 0 is the root container, 1 to 4 are the fast, avoid, curvy and twisty
        // toggles, and 5 and 6 are the two TextViews that have no field in the base class.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private RoadTypeSelectorBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base constructor takes avoid, curvy, fast, container and twisty in that order, so
        // the slot indexes below are not ascending.
        super(bindingComponent, root, 0
            , (ImageView) bindings[2]
            , (ImageView) bindings[3]
            , (ImageView) bindings[1]
            , (LinearLayout) bindings[0]
            , (ImageView) bindings[4]
            );
        this.avoidToggle.setTag(null);
        this.curvyToggle.setTag(null);
        this.fastToggle.setTag(null);
        this.mboundView5 = (TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.roadTypeSettingsContainer.setTag(null);
        this.twistyToggle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Uses bit 2 rather than bit 1, and executeBindings tests both with mask 3, so a
                // full invalidation redoes every view update even when the road type did not
                // change.
                mDirtyFlags = 0x2L;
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
        // Only the roadType id is accepted, and any other id returns false. A value that is not a
        // RoadType fails the cast, while null passes through and clears the selection.
        if (BR.roadType == variableId) {
            setRoadType((RoadType) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setRoadType(@Nullable RoadType roadType) {
        this.mRoadType = roadType;
        synchronized(this) {
            // Bit 1 tells executeBindings that the road type changed; setting it under the lock
            // keeps a concurrent reset from losing it.
            mDirtyFlags |= 0x1L;
        }
        // Observers registered for BR.roadType are told of the change before the rebind is
        // scheduled.
        notifyPropertyChanged(BR.roadType);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and zeroes the flags in one locked step, so a change made while this pass
            // runs is not wiped out by it.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        RoadType roadType = mRoadType;
        boolean isDescriptionEmpty = false;
        boolean isNameEmpty = false;
        Drawable curvyToggleDrawable = null;
        Drawable fastToggleDrawable = null;
        Drawable avoidToggleDrawable = null;
        Drawable twistyToggleDrawable = null;
        int curvyElevation = 0;
        int fastElevation = 0;
        int avoidElevation = 0;
        int twistyElevation = 0;
        int descriptionId = 0;
        int nameId = 0;

        // Every derived value depends only on the road type, so they are all computed in this
        // block whenever bit 1 or 2 is set.
        if ((dirtyFlags & 0x3L) != 0) {

                // A null road type leaves both resource ids at 0, which later yields empty texts.
                if (roadType != null) {
                    nameId = roadType.getNameResource();
                    descriptionId = roadType.getDescriptionResource();
                }

                // At most one of these can be true, because roadType is compared by identity
                // against four distinct constants; with null, all are false.
                boolean isCurvy = roadType == RoadType.CURVY;
                boolean isFast = roadType == RoadType.FAST;
                boolean isAvoidHighway = roadType == RoadType.AVOID_HIGHWAY;
                boolean isTwisty = roadType == RoadType.TWISTY;
            if((dirtyFlags & 0x3L) != 0) {
                dirtyFlags |= isCurvy ? 0x208L : 0x104L;
            }
            if((dirtyFlags & 0x3L) != 0) {
                dirtyFlags |= isFast ? 0x2020L : 0x1010L;
            }
            if((dirtyFlags & 0x3L) != 0) {
                dirtyFlags |= isAvoidHighway ? 0x88000L : 0x44000L;
            }
            if((dirtyFlags & 0x3L) != 0) {
                dirtyFlags |= isTwisty ? 0x220000L : 0x110000L;
            }

                // A resource id of 0 counts as missing, and these booleans choose between an empty
                // string and the looked-up text further down.
                isNameEmpty = nameId == 0;
                isDescriptionEmpty = descriptionId == 0;

                // the selected road type is raised, the others are flat
                curvyElevation = isCurvy ? 0 : 8;
                // Worked example: for CURVY, the curvy toggle gets its activated drawable and
                // elevation 0, while fast, avoid and twisty get default drawables and elevation 8;
                // for null, all four get default drawables and 8.
                curvyToggleDrawable = isCurvy ? AppCompatResources.getDrawable(curvyToggle.getContext(), R.drawable.curvy_toggle_activated) : AppCompatResources.getDrawable(curvyToggle.getContext(), R.drawable.curvy_toggle_default);
                fastToggleDrawable = isFast ? AppCompatResources.getDrawable(fastToggle.getContext(), R.drawable.fast_toggle_activated) : AppCompatResources.getDrawable(fastToggle.getContext(), R.drawable.fast_toggle_default);
                fastElevation = isFast ? 0 : 8;
                // Each drawable is loaded through AppCompatResources with its own toggle's
                // context, and the matching boolean picks the activated or default resource.
                avoidToggleDrawable = AppCompatResources.getDrawable(avoidToggle.getContext(), isAvoidHighway ? R.drawable.avoid_toggle_activated : R.drawable.avoid_toggle_default);
                avoidElevation = isAvoidHighway ? 0 : 8;
                twistyElevation = isTwisty ? 0 : 8;
                twistyToggleDrawable = AppCompatResources.getDrawable(twistyToggle.getContext(), isTwisty ? R.drawable.twisty_toggle_activated : R.drawable.twisty_toggle_default);
            if((dirtyFlags & 0x3L) != 0) {
                // Bit 0x400 marks a nonempty name and 0x40 a nonempty description; only these two
                // of the added bits are read below, to decide whether getString runs.
                dirtyFlags |= isNameEmpty ? 0x800L : 0x400L;
            }
            if((dirtyFlags & 0x3L) != 0) {
                dirtyFlags |= isDescriptionEmpty ? 0x80L : 0x40L;
            }
        }
        // strings are only looked up when the resource id is set
        String name = (dirtyFlags & 0x400L) != 0 ? getRoot().getContext().getString(nameId) : null;
        // Example: with descriptionId 0, bit 0x80 is set instead of 0x40, so description stays
        // null and getString is never called with id 0.
        String description = (dirtyFlags & 0x40L) != 0 ? getRoot().getContext().getString(descriptionId) : null;
        String descriptionText = null;
        String nameText = null;
        if ((dirtyFlags & 0x3L) != 0) {
                // A missing id yields an empty string here, so the TextView is emptied rather than
                // keeping the previous type's text.
                descriptionText = isDescriptionEmpty ? "" : description;
                nameText = isNameEmpty ? "" : name;
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // View.setElevation exists only from API 21, so older builds skip the elevations and
            // change only drawables and texts.
            if(getBuildSdkInt() >= 21) {
                this.avoidToggle.setElevation(avoidElevation);
                this.curvyToggle.setElevation(curvyElevation);
                this.fastToggle.setElevation(fastElevation);
                this.twistyToggle.setElevation(twistyElevation);
            }
            ImageViewBindingAdapter.setImageDrawable(this.avoidToggle, avoidToggleDrawable);
            ImageViewBindingAdapter.setImageDrawable(this.curvyToggle, curvyToggleDrawable);
            ImageViewBindingAdapter.setImageDrawable(this.fastToggle, fastToggleDrawable);
            // mboundView5 shows the name and mboundView6 the description, matching slots 5 and 6
            // in the mapped array.
            TextViewBindingAdapter.setText(this.mboundView5, nameText);
            TextViewBindingAdapter.setText(this.mboundView6, descriptionText);
            ImageViewBindingAdapter.setImageDrawable(this.twistyToggle, twistyToggleDrawable);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
