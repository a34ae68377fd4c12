/*
 * Keeps the curvy-only road type selector in step with one RoadType value. setRoadType stores the
 * value, sets dirty bit 0x1 and asks for a rebind, while invalidateAll sets bit 0x2 instead.
 * executeBindings later takes and clears the dirty bits under the instance lock and, when either
 * bit is set, recomputes every view at once. The toggle matching the value gets the orange-border
 * background, its selected icon and elevation 0, and the other toggles get the normal background,
 * their default icon and elevation 8. The two text views show the type's name and description
 * strings, or empty text.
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
import androidx.databinding.adapters.ViewBindingAdapter;

import se.talrolor.garraro.BR;
import se.talrolor.garraro.R;
import se.talrolor.garraro.data.enums.RoadType;

public class RoadTypeSelectorCurvyOnlyBindingImpl extends RoadTypeSelectorCurvyOnlyBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // starts with every flag set so the first pass binds everything
    private long mDirtyFlags = -1L;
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

    /**
     * Collects the layout's 9 tagged views into an array indexed 0 to 8 and hands it to the
     * private constructor.
     */
    public RoadTypeSelectorCurvyOnlyBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private RoadTypeSelectorCurvyOnlyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 is the container, slot 1 the fast toggle, slot 3 the avoid toggle and slot 5 the
        // curvy toggle; 0 local fields, since nothing observable is watched.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[3]
            , (android.widget.FrameLayout) bindings[5]
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[0]
            );
        // The tags are cleared once the views are held in fields.
        this.avoidToggle.setTag(null);
        this.curvyToggle.setTag(null);
        this.fastToggle.setTag(null);
        // Slots 2, 4 and 6 are the icon views that receive the fast, avoid-highway and twisty
        // drawables, and slots 7 and 8 are the name and description text views.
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
        // Links this binding to the root view so it can be found again from that view.
        setRootTag(root);
        // Replaces the initial -1 with 0x2, which still lies within the 0x3 mask, so the first
        // executeBindings pass draws every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so any pending 0x1 is dropped; executeBindings treats
                // 0x1 and 0x2 the same, so the full recompute still happens.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true from construction, or after any setter or invalidateAll, until
            // executeBindings clears the bits.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the roadType variable is known; any other id returns false and changes nothing, and
        // a value of another type makes the cast throw ClassCastException.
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
        // Stores the value first and then marks bit 0x1; notifyPropertyChanged tells registered
        // listeners about roadType, and requestRebind defers the view updates to executeBindings.
        this.mRoadType = RoadType;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.roadType);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so a field change never triggers a rebind.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and zeroing the bits inside the lock means a setRoadType that lands during this
        // pass sets fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        RoadType roadType = mRoadType;
        int roadTypeNameRes = 0;
        int roadTypeDescriptionRes = 0;
        boolean roadTypeIsCurvy = false;
        boolean roadTypeIsFast = false;
        boolean roadTypeIsAvoidHighway = false;
        boolean roadTypeNameIsEmpty = false;
        boolean roadTypeDescriptionIsEmpty = false;
        int curvyToggleElevation = 0;
        int fastToggleElevation = 0;
        int avoidToggleElevation = 0;
        Drawable twistyIcon = null;
        Drawable curvyToggleBackground = null;
        Drawable fastIcon = null;
        Drawable fastToggleBackground = null;
        Drawable avoidHighwayIcon = null;
        Drawable avoidToggleBackground = null;
        String roadTypeName = null;
        String roadTypeDescription = null;

        // Bit 0x1 (value set) and bit 0x2 (invalidated) both recompute everything; with neither
        // set, all locals keep their defaults and no view is touched.
        if ((dirtyFlags & 0x3L) != 0) {

                // A null roadType leaves both resource ids at 0 and all three booleans false, so
                // every toggle is raised with the normal background and default icon, and both
                // texts become empty.
                if (roadType != null) {
                    // read roadType.nameResource
                    roadTypeNameRes = roadType.getNameResource();
                    // read roadType.descriptionResource
                    roadTypeDescriptionRes = roadType.getDescriptionResource();
                }

                roadTypeIsCurvy = roadType == RoadType.CURVY;
                roadTypeIsFast = roadType == RoadType.FAST;
                roadTypeIsAvoidHighway = roadType == RoadType.AVOID_HIGHWAY;
            if((dirtyFlags & 0x3L) != 0) {
                if(roadTypeIsCurvy) {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x2000L;
                } else {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x1000L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(roadTypeIsFast) {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x200L;
                        dirtyFlags |= 0x80000L;
                } else {
                        dirtyFlags |= 0x4L;
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x40000L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(roadTypeIsAvoidHighway) {
                        dirtyFlags |= 0x800L;
                        dirtyFlags |= 0x200000L;
                        dirtyFlags |= 0x800000L;
                } else {
                        dirtyFlags |= 0x400L;
                        dirtyFlags |= 0x100000L;
                        dirtyFlags |= 0x400000L;
                }
            }

                // A resource id of 0 counts as no text; the bits set below then keep getString
                // from ever being called with 0.
                roadTypeNameIsEmpty = (roadTypeNameRes) == (0);
                roadTypeDescriptionIsEmpty = (roadTypeDescriptionRes) == (0);

                // the selected toggle lies flat, the others are raised
                curvyToggleElevation = roadTypeIsCurvy ? 0 : 8;
                // Example: roadType FAST makes only roadTypeIsFast true, so fastToggle gets
                // elevation 0, the orange-border background and fast_button_icon_selected, while
                // the curvy and avoid toggles get elevation 8, the normal background and their
                // plain icons.
                twistyIcon = AppCompatResources.getDrawable(this.mboundView6.getContext(),
                        roadTypeIsCurvy ? R.drawable.twisty_button_icon_selected : R.drawable.twisty_button_icon);
                curvyToggleBackground = AppCompatResources.getDrawable(this.curvyToggle.getContext(),
                        roadTypeIsCurvy ? R.drawable.orange_border_button_background_no_ripple : R.drawable.normal_button_background_no_ripple);
                fastIcon = AppCompatResources.getDrawable(this.mboundView2.getContext(),
                        roadTypeIsFast ? R.drawable.fast_button_icon_selected : R.drawable.fast_button_icon);
                fastToggleBackground = AppCompatResources.getDrawable(this.fastToggle.getContext(),
                        roadTypeIsFast ? R.drawable.orange_border_button_background_no_ripple : R.drawable.normal_button_background_no_ripple);
                fastToggleElevation = roadTypeIsFast ? 0 : 8;
                avoidToggleBackground = AppCompatResources.getDrawable(this.avoidToggle.getContext(),
                        roadTypeIsAvoidHighway ? R.drawable.orange_border_button_background_no_ripple : R.drawable.normal_button_background_no_ripple);
                avoidToggleElevation = roadTypeIsAvoidHighway ? 0 : 8;
                avoidHighwayIcon = AppCompatResources.getDrawable(this.mboundView4.getContext(),
                        roadTypeIsAvoidHighway ? R.drawable.avoid_highway_button_icon_selected : R.drawable.avoid_highway_button_icon);
            // Bit 0x10000 marks a name id to look up and 0x20000 a zero one; 0x4000 and 0x8000 do
            // the same for the description.
            if((dirtyFlags & 0x3L) != 0) {
                if(roadTypeNameIsEmpty) {
                        dirtyFlags |= 0x20000L;
                } else {
                        dirtyFlags |= 0x10000L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(roadTypeDescriptionIsEmpty) {
                        dirtyFlags |= 0x8000L;
                } else {
                        dirtyFlags |= 0x4000L;
                }
            }
        }

        // strings are only looked up when the resource id is set
        roadTypeName = ((dirtyFlags & 0x10000L) != 0) ? getRoot().getContext().getString(roadTypeNameRes) : null;
        roadTypeDescription = ((dirtyFlags & 0x4000L) != 0) ? getRoot().getContext().getString(roadTypeDescriptionRes) : null;
        String roadTypeNameText = null;
        String roadTypeDescriptionText = null;
            if((dirtyFlags & 0x3L) != 0) {
                // Zero ids yield the empty string, and other ids yield the looked-up string.
                roadTypeDescriptionText = roadTypeDescriptionIsEmpty ? "" : roadTypeDescription;
                roadTypeNameText = roadTypeNameIsEmpty ? "" : roadTypeName;
            }
            if((dirtyFlags & 0x3L) != 0) {
                ViewBindingAdapter.setBackground(this.avoidToggle, avoidToggleBackground);
                ViewBindingAdapter.setBackground(this.curvyToggle, curvyToggleBackground);
                ViewBindingAdapter.setBackground(this.fastToggle, fastToggleBackground);
                ImageViewBindingAdapter.setImageDrawable(this.mboundView2, fastIcon);
                ImageViewBindingAdapter.setImageDrawable(this.mboundView4, avoidHighwayIcon);
                ImageViewBindingAdapter.setImageDrawable(this.mboundView6, twistyIcon);
                TextViewBindingAdapter.setText(this.mboundView7, roadTypeNameText);
                TextViewBindingAdapter.setText(this.mboundView8, roadTypeDescriptionText);

                // View.setElevation exists only from API 21, so on older builds the selection
                // shows only through the background and the icon.
                if(getBuildSdkInt() >= 21) {
                    this.avoidToggle.setElevation(avoidToggleElevation);
                    this.curvyToggle.setElevation(curvyToggleElevation);
                    this.fastToggle.setElevation(fastToggleElevation);
                }
            }
    }
}
