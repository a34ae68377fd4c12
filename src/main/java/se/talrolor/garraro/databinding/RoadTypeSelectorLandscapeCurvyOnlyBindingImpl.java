/*
 * Keeps a road-type selector's views in step with two values: the chosen road type and an
 * icons-only flag. Setters store a value, set a bit in mDirtyFlags and request a rebind.
 * executeBindings then takes and clears the bits and rewrites only the views that depend on them.
 * A road-type change restyles all three toggles, so only the matching toggle is highlighted and
 * flattened, and it fills the name and description texts. A change to the flag shows or hides
 * those two texts. Bit 0x1 marks the road type, 0x2 the flag and 0x4 a full refresh.
 */
package se.talrolor.garraro.databinding;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import se.talrolor.garraro.BR;
import se.talrolor.garraro.R;
import se.talrolor.garraro.data.enums.RoadType;

public class RoadTypeSelectorLandscapeCurvyOnlyBindingImpl extends RoadTypeSelectorLandscapeCurvyOnlyBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // With both tables null, every view that the bindings array holds is found by mapBindings
        // alone, not looked up by a separate id.
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.ImageView mboundView2;
    @NonNull
    private final android.widget.ImageView mboundView4;
    @NonNull
    private final android.widget.ImageView mboundView6;
    @NonNull
    private final android.widget.TextView mboundView7;
    @NonNull
    private final android.widget.TextView mboundView8;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public RoadTypeSelectorLandscapeCurvyOnlyBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root hierarchy into an array of 9 slots, indices 0 to 8, which the
        // private constructor then casts by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private RoadTypeSelectorLandscapeCurvyOnlyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 is the container, 1 the fast toggle, 3 the avoid toggle and 5 the curvy toggle; a
        // local field count of 0 means no observable fields are tracked.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[3]
            , (android.widget.FrameLayout) bindings[5]
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[0]
            );
        // Each mapped view's tag is reset to null once its reference has been taken.
        this.avoidToggle.setTag(null);
        this.curvyToggle.setTag(null);
        this.fastToggle.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView4 = (android.widget.ImageView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView6 = (android.widget.ImageView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.roadTypeSettingsContainer.setTag(null);
        // setRootTag links root to this binding, and invalidateAll then queues the first pass;
        // mDirtyFlags starts with every bit set, but invalidateAll replaces that with 0x4.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 falls inside both masks that executeBindings tests, 0x5 and 0x6, so a full
                // invalidation rewrites every bound view.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including one a setter has just added, means a change executeBindings
            // has not yet consumed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Dispatches by BR id; a value of the wrong type fails with ClassCastException, and an unknown
     * id returns false without changing anything.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.roadType == variableId) {
            setRoadType((se.talrolor.garraro.data.enums.RoadType) variable);
        }
        else if (BR.iconsOnly == variableId) {
            setIconsOnly((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the value, marks 0x1 under the lock, notifies listeners of BR.roadType and requests a
     * rebind; several calls before the pass runs collapse into one pass that uses the last value.
     */
    public void setRoadType(@Nullable se.talrolor.garraro.data.enums.RoadType RoadType) {
        this.mRoadType = RoadType;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.roadType);
        super.requestRebind();
    }
    /**
     * Same sequence with bit 0x2; a null argument is kept here and read as false when the views
     * are bound.
     */
    public void setIconsOnly(@Nullable java.lang.Boolean IconsOnly) {
        this.mIconsOnly = IconsOnly;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.iconsOnly);
        super.requestRebind();
    }

    /**
     * No observable fields are registered, so no field change here ever leads to a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying and clearing under the lock means a setter that runs during this pass sets a
        // fresh bit, which the next pass handles instead of losing it.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        se.talrolor.garraro.data.enums.RoadType roadType = mRoadType;
        java.lang.Boolean iconsOnly = mIconsOnly;
        boolean roadTypeCURVY = false;
        boolean roadTypeFAST = false;
        boolean roadTypeAVOIDHIGHWAY = false;
        int roadTypeDescriptionResourceResId = 0;
        int roadTypeNameResourceResId = 0;
        boolean roadTypeDescriptionResourceEmpty = false;
        boolean roadTypeNameResourceEmpty = false;
        int curvyElevation = 0;
        int fastElevation = 0;
        int avoidElevation = 0;
        int iconsOnlyViewGONEViewVISIBLE = 0;
        Drawable curvyBackground = null;
        Drawable curvyIcon = null;
        Drawable fastBackground = null;
        Drawable fastIcon = null;
        Drawable avoidBackground = null;
        Drawable avoidIcon = null;
        java.lang.String roadTypeDescription = null;
        java.lang.String roadTypeName = null;
        boolean iconsOnlyUnboxed = false;

        // Mask 0x5 means the road type changed or everything is invalid. Example:
        // setRoadType(CURVY) leaves 0x1, 0x1 & 0x5 is nonzero, so all three comparisons run and
        // only roadTypeCURVY is true.
        if ((dirtyFlags & 0x5L) != 0) {
                // read roadType == RoadType.CURVY
                roadTypeCURVY = (roadType) == (RoadType.CURVY);
                // read roadType == RoadType.FAST
                roadTypeFAST = (roadType) == (RoadType.FAST);
                // read roadType == RoadType.AVOID_HIGHWAY
                roadTypeAVOIDHIGHWAY = (roadType) == (RoadType.AVOID_HIGHWAY);
            // The bits ORed in by these branch blocks do not overlap 0x1 to 0x4, 0x20 or 0x80, so
            // they never change which later blocks run.
            if((dirtyFlags & 0x5L) != 0) {
                if(roadTypeCURVY) {
                        dirtyFlags |= 0x50010L;
                }
                else {
                        dirtyFlags |= 0x28008L;
                }
            }
            if((dirtyFlags & 0x5L) != 0) {
                if(roadTypeFAST) {
                        dirtyFlags |= 0x4104000L;
                }
                else {
                        dirtyFlags |= 0x2082000L;
                }
            }
            if((dirtyFlags & 0x5L) != 0) {
                if(roadTypeAVOIDHIGHWAY) {
                        dirtyFlags |= 0x401400L;
                }
                else {
                        dirtyFlags |= 0x200a00L;
                }
            }

                // With a null roadType both resource ids stay 0 and all three comparisons are
                // false, so every toggle gets its unselected background, icon and elevation.
                if (roadType != null) {
                    // read roadType.descriptionResource
                    roadTypeDescriptionResourceResId = roadType.getDescriptionResource();
                    // read roadType.nameResource
                    roadTypeNameResourceResId = roadType.getNameResource();
                }

                // Each drawable is resolved through AppCompatResources with the target view's own
                // context; roadType equals at most one enum value, so at most one toggle gets the
                // orange-border background.
                Context curvyContext = this.curvyToggle.getContext();
                // read roadType == RoadType.CURVY ? @drawable/orange_border_button_background_no_ripple : @drawable/normal_button_background_no_ripple
                curvyBackground = ((roadTypeCURVY) ? (AppCompatResources.getDrawable(curvyContext, R.drawable.orange_border_button_background_no_ripple)) : (AppCompatResources.getDrawable(curvyContext, R.drawable.normal_button_background_no_ripple)));
                // selected toggles lie flat, the others are raised
                curvyElevation = ((roadTypeCURVY) ? (0) : (8));
                // read roadType == RoadType.CURVY ? @drawable/twisty_button_icon_selected : @drawable/twisty_button_icon
                curvyIcon = ((roadTypeCURVY) ? (AppCompatResources.getDrawable(this.mboundView6.getContext(), R.drawable.twisty_button_icon_selected)) : (AppCompatResources.getDrawable(this.mboundView6.getContext(), R.drawable.twisty_button_icon)));
                // read roadType == RoadType.FAST ? @drawable/fast_button_icon_selected : @drawable/fast_button_icon
                fastIcon = AppCompatResources.getDrawable(this.mboundView2.getContext(), ((roadTypeFAST) ? (R.drawable.fast_button_icon_selected) : (R.drawable.fast_button_icon)));
                Context fastContext = this.fastToggle.getContext();
                // read roadType == RoadType.FAST ? @drawable/orange_border_button_background_no_ripple : @drawable/normal_button_background_no_ripple
                fastBackground = ((roadTypeFAST) ? (AppCompatResources.getDrawable(fastContext, R.drawable.orange_border_button_background_no_ripple)) : (AppCompatResources.getDrawable(fastContext, R.drawable.normal_button_background_no_ripple)));
                fastElevation = ((roadTypeFAST) ? (0) : (8));
                avoidElevation = ((roadTypeAVOIDHIGHWAY) ? (0) : (8));
                // read roadType == RoadType.AVOID_HIGHWAY ? @drawable/avoid_highway_button_icon_selected : @drawable/avoid_highway_button_icon
                avoidIcon = AppCompatResources.getDrawable(this.mboundView4.getContext(), ((roadTypeAVOIDHIGHWAY) ? (R.drawable.avoid_highway_button_icon_selected) : (R.drawable.avoid_highway_button_icon)));
                Context avoidContext = this.avoidToggle.getContext();
                // read roadType == RoadType.AVOID_HIGHWAY ? @drawable/orange_border_button_background_no_ripple : @drawable/normal_button_background_no_ripple
                avoidBackground = ((roadTypeAVOIDHIGHWAY) ? (AppCompatResources.getDrawable(avoidContext, R.drawable.orange_border_button_background_no_ripple)) : (AppCompatResources.getDrawable(avoidContext, R.drawable.normal_button_background_no_ripple)));
                // read roadType.descriptionResource == 0
                roadTypeDescriptionResourceEmpty = (roadTypeDescriptionResourceResId) == (0);
                // read roadType.nameResource == 0
                roadTypeNameResourceEmpty = (roadTypeNameResourceResId) == (0);
            // 0x20 (description id nonzero) and 0x80 (name id nonzero) decide whether getString
            // runs below, so getString is never called with id 0.
            if((dirtyFlags & 0x5L) != 0) {
                if(roadTypeDescriptionResourceEmpty) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
            if((dirtyFlags & 0x5L) != 0) {
                if(roadTypeNameResourceEmpty) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
        }
        // Mask 0x6 means the flag changed or everything is invalid; safeUnbox turns a null Boolean
        // into false, so null leaves the texts VISIBLE.
        if ((dirtyFlags & 0x6L) != 0) {
            // read iconsOnly
            iconsOnlyUnboxed = ViewDataBinding.safeUnbox(iconsOnly);
            if((dirtyFlags & 0x6L) != 0) {
                if(iconsOnlyUnboxed) {
                        dirtyFlags |= 0x1000000L;
                }
                else {
                        dirtyFlags |= 0x800000L;
                }
            }
            // read iconsOnly ? View.GONE : View.VISIBLE
            iconsOnlyViewGONEViewVISIBLE = ((iconsOnlyUnboxed) ? (View.GONE) : (View.VISIBLE));
        }
        // Only runs when 0x20 was set above; without a road-type change this string stays null,
        // but the 0x5 blocks that use it are skipped as well.
        if ((dirtyFlags & 0x20L) != 0) {
            // read roadType.descriptionResource as string
            roadTypeDescription = getRoot().getContext().getString(roadTypeDescriptionResourceResId);
        }
        if ((dirtyFlags & 0x80L) != 0) {
            // read roadType.nameResource as string
            roadTypeName = getRoot().getContext().getString(roadTypeNameResourceResId);
        }
        // Replaces text for a zero id with an empty string. Example: roadType null gives both ids
        // 0, both Empty flags true and 0x20 and 0x80 clear, so both texts become "" without any
        // resource lookup.
        if ((dirtyFlags & 0x5L) != 0) {
            // read roadType.descriptionResource == 0 ? "" : description
            roadTypeDescription = ((roadTypeDescriptionResourceEmpty) ? ("") : (roadTypeDescription));
            // read roadType.nameResource == 0 ? "" : name
            roadTypeName = ((roadTypeNameResourceEmpty) ? ("") : (roadTypeName));
        }

        // Everything that depends on the road type is written in one block, so a change to the
        // flag alone (0x2) leaves backgrounds, icons and texts as they were.
        if ((dirtyFlags & 0x5L) != 0) {
            ViewBindingAdapter.setBackground(this.avoidToggle, avoidBackground);
            ViewBindingAdapter.setBackground(this.curvyToggle, curvyBackground);
            ViewBindingAdapter.setBackground(this.fastToggle, fastBackground);
            ImageViewBindingAdapter.setImageDrawable(this.mboundView2, fastIcon);
            ImageViewBindingAdapter.setImageDrawable(this.mboundView4, avoidIcon);
            ImageViewBindingAdapter.setImageDrawable(this.mboundView6, curvyIcon);
            TextViewBindingAdapter.setText(this.mboundView7, roadTypeName);
            TextViewBindingAdapter.setText(this.mboundView8, roadTypeDescription);

            // setElevation exists only from API 21, so older builds skip these calls; the value 8
            // is passed as pixels, not density-independent units.
            if(getBuildSdkInt() >= 21) {
                this.avoidToggle.setElevation(avoidElevation);
                this.curvyToggle.setElevation(curvyElevation);
                this.fastToggle.setElevation(fastElevation);
            }
        }
        // Name and description hide together when the flag is true; GONE also removes the space
        // they take in the layout.
        if ((dirtyFlags & 0x6L) != 0) {
            this.mboundView7.setVisibility(iconsOnlyViewGONEViewVISIBLE);
            this.mboundView8.setVisibility(iconsOnlyViewGONEViewVISIBLE);
        }
    }
}
