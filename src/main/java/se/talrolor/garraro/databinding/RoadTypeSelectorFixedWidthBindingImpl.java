/*
 * Keeps the fixed-width road type selector in step with one RoadType value. setRoadType stores the
 * value, sets dirty bit 0x1 and requests a rebind, while invalidateAll sets bit 0x2.
 * executeBindings takes and clears the bits under the instance lock and, when either bit is set,
 * redraws all four toggles and both texts. Each toggle shows its activated image at elevation 0
 * when the value equals its RoadType, and its default image at elevation 8 otherwise, so at most
 * one toggle looks selected. The two text views show the name and description strings, or empty
 * text.
 */
package se.talrolor.garraro.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import se.talrolor.garraro.BR;
import se.talrolor.garraro.R;
import se.talrolor.garraro.data.enums.RoadType;

public class RoadTypeSelectorFixedWidthBindingImpl extends RoadTypeSelectorFixedWidthBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // starts with every flag set so the first pass binds everything
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final android.widget.TextView mboundView5;
    @NonNull
    private final android.widget.TextView mboundView6;

    public RoadTypeSelectorFixedWidthBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Collects the layout's 7 tagged views into slots 0 to 6 for the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private RoadTypeSelectorFixedWidthBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 is the container, 1 the fast toggle, 2 the avoid toggle, 3 the curvy toggle and 4
        // the twisty toggle; slots 5 and 6 are the name and description text views; 0 local fields
        // are watched.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.ImageView) bindings[4]
            );
        this.avoidToggle.setTag(null);
        this.curvyToggle.setTag(null);
        this.fastToggle.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.roadTypeSettingsContainer.setTag(null);
        this.twistyToggle.setTag(null);
        // Links this binding to the root view so it can be retrieved from that view later.
        setRootTag(root);
        // Overwrites the initial -1 with 0x2, which lies within the 0x3 mask, so the first pass
        // draws every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, dropping any pending 0x1; both bits trigger the same
                // full recompute, so no update is lost.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true from any setter or invalidateAll until executeBindings clears the bits.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any other variable id returns false and leaves the binding unchanged; a value of another
        // type fails the cast with ClassCastException.
        if (BR.roadType == variableId) {
            setRoadType((se.talrolor.garraro.data.enums.RoadType) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setRoadType(@Nullable se.talrolor.garraro.data.enums.RoadType RoadType) {
        // notifyPropertyChanged tells registered listeners about roadType, and requestRebind then
        // defers the view updates to executeBindings.
        this.mRoadType = RoadType;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.roadType);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observable fields registered, no field change leads to a rebind.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and zeroing the bits inside the lock means a setRoadType that lands during this
        // pass marks bits for a following pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        RoadType roadType = mRoadType;
        int roadTypeNameRes = 0;
        boolean roadTypeIsAvoidHighway = false;
        boolean roadTypeIsCurvy = false;
        int fastToggleElevation = 0;
        boolean roadTypeIsFast = false;
        int avoidToggleElevation = 0;
        boolean roadTypeIsTwisty = false;
        int roadTypeDescriptionRes = 0;
        int curvyToggleElevation = 0;
        Drawable curvyToggleImage = null;
        Drawable fastToggleImage = null;
        Drawable avoidToggleImage = null;
        int twistyToggleElevation = 0;
        Drawable twistyToggleImage = null;
        boolean roadTypeDescriptionIsEmpty = false;
        String roadTypeName = null;
        boolean roadTypeNameIsEmpty = false;
        String roadTypeDescription = null;

        // Either bit 0x1 or bit 0x2 recomputes everything; otherwise the views are left as they
        // are.
        if ((dirtyFlags & 0x3L) != 0) {

                // A null roadType keeps both ids at 0 and all four booleans false, so every toggle
                // shows its default image at elevation 8 and both texts become empty.
                if (roadType != null) {
                    // read roadType.nameResource
                    roadTypeNameRes = roadType.getNameResource();
                    // read roadType.descriptionResource
                    roadTypeDescriptionRes = roadType.getDescriptionResource();
                }

                roadTypeIsCurvy = roadType == RoadType.CURVY;
                roadTypeIsFast = roadType == RoadType.FAST;
                roadTypeIsAvoidHighway = roadType == RoadType.AVOID_HIGHWAY;
                roadTypeIsTwisty = roadType == RoadType.TWISTY;
            if((dirtyFlags & 0x3L) != 0) {
                if(roadTypeIsCurvy) {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x200L;
                } else {
                        dirtyFlags |= 0x4L;
                        dirtyFlags |= 0x100L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(roadTypeIsFast) {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x2000L;
                } else {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x1000L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(roadTypeIsAvoidHighway) {
                        dirtyFlags |= 0x8000L;
                        dirtyFlags |= 0x80000L;
                } else {
                        dirtyFlags |= 0x4000L;
                        dirtyFlags |= 0x40000L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(roadTypeIsTwisty) {
                        dirtyFlags |= 0x20000L;
                        dirtyFlags |= 0x200000L;
                } else {
                        dirtyFlags |= 0x10000L;
                        dirtyFlags |= 0x100000L;
                }
            }

                // An id of 0 is treated as missing text; the bits below keep getString from being
                // called with it.
                roadTypeNameIsEmpty = (roadTypeNameRes) == (0);
                roadTypeDescriptionIsEmpty = (roadTypeDescriptionRes) == (0);

                // the selected toggle lies flat, the others are raised
                curvyToggleElevation = roadTypeIsCurvy ? 0 : 8;
                // Example: roadType TWISTY sets only roadTypeIsTwisty, so twistyToggle gets
                // twisty_toggle_activated at elevation 0, while the curvy, fast and avoid toggles
                // get their default images at elevation 8.
                curvyToggleImage = AppCompatResources.getDrawable(this.curvyToggle.getContext(),
                        roadTypeIsCurvy ? R.drawable.curvy_toggle_activated : R.drawable.curvy_toggle_default);
                fastToggleImage = AppCompatResources.getDrawable(this.fastToggle.getContext(),
                        roadTypeIsFast ? R.drawable.fast_toggle_activated : R.drawable.fast_toggle_default);
                fastToggleElevation = roadTypeIsFast ? 0 : 8;
                avoidToggleImage = AppCompatResources.getDrawable(this.avoidToggle.getContext(),
                        roadTypeIsAvoidHighway ? R.drawable.avoid_toggle_activated : R.drawable.avoid_toggle_default);
                avoidToggleElevation = roadTypeIsAvoidHighway ? 0 : 8;
                twistyToggleElevation = roadTypeIsTwisty ? 0 : 8;
                twistyToggleImage = AppCompatResources.getDrawable(this.twistyToggle.getContext(),
                        roadTypeIsTwisty ? R.drawable.twisty_toggle_activated : R.drawable.twisty_toggle_default);
            // Bit 0x400 marks a name id to look up and 0x800 a zero one; 0x40 and 0x80 do the same
            // for the description.
            if((dirtyFlags & 0x3L) != 0) {
                if(roadTypeNameIsEmpty) {
                        dirtyFlags |= 0x800L;
                } else {
                        dirtyFlags |= 0x400L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(roadTypeDescriptionIsEmpty) {
                        dirtyFlags |= 0x80L;
                } else {
                        dirtyFlags |= 0x40L;
                }
            }
        }

        // strings are only looked up when the resource id is set
        roadTypeName = ((dirtyFlags & 0x400L) != 0) ? getRoot().getContext().getString(roadTypeNameRes) : null;
        roadTypeDescription = ((dirtyFlags & 0x40L) != 0) ? getRoot().getContext().getString(roadTypeDescriptionRes) : null;
        String roadTypeNameText = null;
        String roadTypeDescriptionText = null;
            if((dirtyFlags & 0x3L) != 0) {
                // Zero ids yield the empty string, and other ids yield the looked-up string.
                roadTypeDescriptionText = roadTypeDescriptionIsEmpty ? "" : roadTypeDescription;
                roadTypeNameText = roadTypeNameIsEmpty ? "" : roadTypeName;
            }
            if((dirtyFlags & 0x3L) != 0) {

                // setElevation exists only from API 21, so older builds show the selection through
                // the images alone.
                if(getBuildSdkInt() >= 21) {
                    this.avoidToggle.setElevation(avoidToggleElevation);
                    this.curvyToggle.setElevation(curvyToggleElevation);
                    this.fastToggle.setElevation(fastToggleElevation);
                    this.twistyToggle.setElevation(twistyToggleElevation);
                }
                ImageViewBindingAdapter.setImageDrawable(this.avoidToggle, avoidToggleImage);
                ImageViewBindingAdapter.setImageDrawable(this.curvyToggle, curvyToggleImage);
                ImageViewBindingAdapter.setImageDrawable(this.fastToggle, fastToggleImage);
                TextViewBindingAdapter.setText(this.mboundView5, roadTypeNameText);
                TextViewBindingAdapter.setText(this.mboundView6, roadTypeDescriptionText);
                ImageViewBindingAdapter.setImageDrawable(this.twistyToggle, twistyToggleImage);
            }
    }
}
