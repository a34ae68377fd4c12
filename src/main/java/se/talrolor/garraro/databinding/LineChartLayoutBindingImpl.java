/*
 * Writes a time unit string into a text view at the top of a vertical chart layout; the title, the
 * y-axis label and the LineChart are exposed to callers but never set here. setTimeUnitText sets
 * bit 0x1 and invalidateAll writes bit 0x2, and both ask for a rebind. executeBindings takes and
 * clears the flags under lock and sets the text when either bit is set.
 */
package se.talrolor.garraro.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import se.talrolor.garraro.BR;
import se.talrolor.garraro.R;

public class LineChartLayoutBindingImpl extends LineChartLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Title, y-axis and chart are found by id into slots 2 to 4; slots 0 and 1 come from views
        // tagged for binding.
        sViewsWithIds.put(R.id.title, 2);
        sViewsWithIds.put(R.id.yAxis, 3);
        sViewsWithIds.put(R.id.chart, 4);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;

    public LineChartLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots in all: 0 the root, 1 the time unit text, 2 to 4 the views found by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private LineChartLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Only slots 2 to 4 reach the base class; slots 0 and 1 stay private fields, so callers
        // set the time unit text only through setTimeUnitText.
        super(bindingComponent, root, 0
            , (com.github.mikephil.charting.charts.LineChart) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // First bind runs at once, leaving the time unit view empty until a value is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 meets the 0x3 mask, so the text is written again.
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
        // Only timeUnitText is accepted; a non-String value throws ClassCastException at the cast.
        if (BR.timeUnitText == variableId) {
            setTimeUnitText((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setTimeUnitText(@Nullable java.lang.String TimeUnitText) {
        this.mTimeUnitText = TimeUnitText;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.timeUnitText);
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
            // Copy and reset share one lock, so a setter that runs during binding leaves its bit
            // for the next pass.
            mDirtyFlags = 0;
        }
        java.lang.String timeUnitText = mTimeUnitText;
        if ((dirtyFlags & 0x3L) != 0) {
            // Null is passed through; e.g. setTimeUnitText(null) followed by a bind empties the
            // label.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, timeUnitText);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): timeUnitText
        flag 1 (0x2L): null
    flag mapping end*/
}
