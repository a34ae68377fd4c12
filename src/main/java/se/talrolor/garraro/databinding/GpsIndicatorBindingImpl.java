/*
 * Shows an integer level as three indicator icons, each filled or empty. setLevel stores the
 * Integer, sets bit 0x1 and requests a rebind. executeBindings takes and clears the flags under
 * the lock, unboxes the level and gives indicator n the filled drawable when the level exceeds n -
 * 1. It then sets all three images in one step. The title and indicatorContainer views are located
 * by id and are never changed by a binding pass.
 */
package se.talrolor.garraro.databinding;

import android.content.Context;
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

import se.talrolor.garraro.BR;
import se.talrolor.garraro.R;

public class GpsIndicatorBindingImpl extends GpsIndicatorBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // title and indicatorContainer are found by id at slots 4 and 5. The root is at slot 0 and
        // the three tagged indicators are at slots 1 to 3, six slots in all.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title, 4);
        sViewsWithIds.put(R.id.indicatorContainer, 5);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;

    public GpsIndicatorBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private GpsIndicatorBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (ImageView) bindings[2]
            , (ImageView) bindings[3]
            , (LinearLayout) bindings[5]
            , (TextView) bindings[4]
            );
        // Only views found through tags have their tags cleared. The title and the container were
        // located by id.
        this.indicator1.setTag(null);
        this.indicator2.setTag(null);
        this.indicator3.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 marks full invalidation and falls inside the 0x3 mask, so the first pass
                // draws the indicators even when the level is null.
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
        // Any other id returns false. A non-Integer value for BR.level fails at the cast.
        if (BR.level == variableId) {
            setLevel((Integer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setLevel(@Nullable Integer Level) {
        this.mLevel = Level;
        synchronized(this) {
            // Bit 0x1 marks the level only. Several setLevel calls before a pass collapse into one
            // redraw using the last value.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.level);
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
            dirtyFlags = mDirtyFlags;
            // Clearing under the lock means a setLevel that runs during the pass sets a bit the
            // next pass will see.
            mDirtyFlags = 0;
        }
        Integer level = mLevel;
        Drawable indicator1Drawable = null;
        Drawable indicator2Drawable = null;
        Drawable indicator3Drawable = null;

        if ((dirtyFlags & 0x3L) != 0) {
            // safeUnbox turns a null level into 0, so an unset level shows all three indicators
            // empty.
            int levelValue = ViewDataBinding.safeUnbox(level);
            // Example: a level of 2 gives true, true, false, so the first two icons are filled and
            // the third is empty. A level of 5 fills all three. A level of 0 or less leaves all
            // three empty.
            boolean levelGreater0 = levelValue > 0;
            boolean levelGreater1 = levelValue > 1;
            boolean levelGreater2 = levelValue > 2;
            dirtyFlags |= levelGreater0 ? 0x80L : 0x40L;
            dirtyFlags |= levelGreater1 ? 0x8L : 0x4L;
            dirtyFlags |= levelGreater2 ? 0x20L : 0x10L;

            // AppCompatResources.getDrawable resolves each drawable against that view's own
            // context and theme.
            Context context1 = this.indicator1.getContext();
            indicator1Drawable = levelGreater0
                    ? AppCompatResources.getDrawable(context1, R.drawable.ic_filled_gps_indicator)
                    : AppCompatResources.getDrawable(context1, R.drawable.ic_empty_gps_indicator);
            Context context2 = this.indicator2.getContext();
            indicator2Drawable = levelGreater1
                    ? AppCompatResources.getDrawable(context2, R.drawable.ic_filled_gps_indicator)
                    : AppCompatResources.getDrawable(context2, R.drawable.ic_empty_gps_indicator);
            indicator3Drawable = levelGreater2
                    ? AppCompatResources.getDrawable(this.indicator3.getContext(), R.drawable.ic_filled_gps_indicator)
                    : AppCompatResources.getDrawable(this.indicator3.getContext(), R.drawable.ic_empty_gps_indicator);
        }
        // The mask matches the one above, so the drawables are non-null exactly when they were
        // computed. Otherwise no image is touched and the previous icons stay.
        if ((dirtyFlags & 0x3L) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.indicator1, indicator1Drawable);
            ImageViewBindingAdapter.setImageDrawable(this.indicator2, indicator2Drawable);
            ImageViewBindingAdapter.setImageDrawable(this.indicator3, indicator3Drawable);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): level
        flag 1 (0x2L): null
        flag 2 (0x4L): level > 1 false
        flag 3 (0x8L): level > 1 true
        flag 4 (0x10L): level > 2 false
        flag 5 (0x20L): level > 2 true
        flag 6 (0x40L): level > 0 false
        flag 7 (0x80L): level > 0 true
    flag mapping end*/
}
