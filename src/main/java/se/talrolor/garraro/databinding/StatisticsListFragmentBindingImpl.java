/*
 * Concrete binding for the statistics list screen, with no variables and no expressions, so its
 * work is to locate the layout's views once and hand them to the superclass. mapBindings fills
 * twenty slots: slot 0 is the root LinearLayout, and slots 1 to 19 are the views listed by id in
 * the static block. The dirty flag is set by invalidateAll and cleared by executeBindings, which
 * writes nothing, so hasPendingBindings reports true only between those two calls.
 */
package se.talrolor.garraro.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class StatisticsListFragmentBindingImpl extends StatisticsListFragmentBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // This layout has no include tags, so no included bindings are created.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Each id maps to a fixed slot, and the constructor reads the matching view from that
        // slot; for example, monthList comes from slot 19.
        sViewsWithIds.put(se.talrolor.garraro.R.id.emptyViewCurrent, 1);
        sViewsWithIds.put(se.talrolor.garraro.R.id.mainText, 2);
        sViewsWithIds.put(se.talrolor.garraro.R.id.subText, 3);
        sViewsWithIds.put(se.talrolor.garraro.R.id.emptyStatsButton, 4);
        sViewsWithIds.put(se.talrolor.garraro.R.id.emptyView, 5);
        sViewsWithIds.put(se.talrolor.garraro.R.id.missingStatsMainText, 6);
        sViewsWithIds.put(se.talrolor.garraro.R.id.statisticView, 7);
        sViewsWithIds.put(se.talrolor.garraro.R.id.container, 8);
        sViewsWithIds.put(se.talrolor.garraro.R.id.statisticSelector, 9);
        sViewsWithIds.put(se.talrolor.garraro.R.id.statisticSelectorText, 10);
        sViewsWithIds.put(se.talrolor.garraro.R.id.yearSelector, 11);
        sViewsWithIds.put(se.talrolor.garraro.R.id.yearSelectorText, 12);
        sViewsWithIds.put(se.talrolor.garraro.R.id.monthlyButtonContainer, 13);
        sViewsWithIds.put(se.talrolor.garraro.R.id.linearLayout, 14);
        sViewsWithIds.put(se.talrolor.garraro.R.id.sessionsButton, 15);
        sViewsWithIds.put(se.talrolor.garraro.R.id.distanceButton, 16);
        sViewsWithIds.put(se.talrolor.garraro.R.id.timeButton, 17);
        sViewsWithIds.put(se.talrolor.garraro.R.id.monthlyContainer, 18);
        sViewsWithIds.put(se.talrolor.garraro.R.id.monthList, 19);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;

    public StatisticsListFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private StatisticsListFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed fields means nothing in this layout is watched, which is why onFieldChange
        // always returns false.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.Button) bindings[16]
            , (android.widget.Button) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[19]
            , (android.widget.LinearLayout) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[18]
            , (android.widget.Button) bindings[15]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.TextView) bindings[3]
            , (android.widget.Button) bindings[17]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.TextView) bindings[12]
            );
        // The root is not among the superclass's fields, so it is kept here from slot 0, and its
        // tag is cleared once it has been found.
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x1 is the only flag, and it just marks that a binding pass is due.
                mDirtyFlags = 0x1L;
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
        // No variable is stored, and true is returned for every id.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // There is nothing to write, so the pass only clears the flags, and hasPendingBindings
        // then returns false until the next invalidation.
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
