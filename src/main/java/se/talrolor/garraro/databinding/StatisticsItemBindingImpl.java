/*
 * Binds one statistics row: a title, a container and three included text-column bindings, with a
 * DrivingStatistics item as its only variable. Setting the item or invalidating sets bits in
 * mDirtyFlags and requests a rebind. executeBindings later takes and clears those bits under the
 * object lock and writes texts into the included bindings. The bottom labels are written only on a
 * full invalidation, while the first column's top text follows the item's session count. Pending
 * work in any included binding also counts as pending here.
 */
package se.talrolor.garraro.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import se.talrolor.garraro.BR;

public class StatisticsItemBindingImpl extends StatisticsItemBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are six binding slots, and the view in slot 1 hosts three includes of the
        // text_column layout, which land in slots 2, 3 and 4.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(1, 
            new String[] {"text_column", "text_column", "text_column"},
            new int[] {2, 3, 4},
            new int[] {se.talrolor.garraro.R.layout.text_column, se.talrolor.garraro.R.layout.text_column, se.talrolor.garraro.R.layout.text_column});
        sViewsWithIds = new android.util.SparseIntArray();
        // The title view is found by id and placed in slot 5, and slot 0 is the root container.
        sViewsWithIds.put(se.talrolor.garraro.R.id.title, 5);
    }

    public StatisticsItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree once and fills a six-element array indexed as laid out
        // in the static block.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private StatisticsItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the count of observed local fields, one per included binding, matching cases 0
        // to 2 in onFieldChange.
        super(bindingComponent, root, 3
            , (android.widget.LinearLayout) bindings[0]
            , (se.talrolor.garraro.databinding.TextColumnBinding) bindings[2]
            , (se.talrolor.garraro.databinding.TextColumnBinding) bindings[3]
            , (se.talrolor.garraro.databinding.TextColumnBinding) bindings[4]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[5]
            );
        this.container.setTag(null);
        setContainedBinding(this.statistics1);
        setContainedBinding(this.statistics2);
        setContainedBinding(this.statistics3);
        this.statisticsContainer.setTag(null);
        setRootTag(root);
        // Starts from a full invalidation so the first executeBindings writes both the labels and
        // the session count.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, because bit 0x10 alone drives every write in
                // executeBindings (0x18 includes it).
                mDirtyFlags = 0x10L;
        }
        // The included bindings are invalidated as well, so they redo all their own bindings on
        // the same pass.
        statistics1.invalidateAll();
        statistics2.invalidateAll();
        statistics3.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Own dirty bits are checked under the lock first, and after that any included binding
        // with pending work makes this one pending too.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (statistics1.hasPendingBindings()) {
            return true;
        }
        if (statistics2.hasPendingBindings()) {
            return true;
        }
        if (statistics3.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any other id leaves state untouched and returns false, and a non-null value that is not
        // a DrivingStatistics throws on the cast.
        if (BR.StatisticsItem == variableId) {
            setStatisticsItem((se.talrolor.garraro.data.model.DrivingStatistics) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setStatisticsItem(@Nullable se.talrolor.garraro.data.model.DrivingStatistics StatisticsItem) {
        this.mStatisticsItem = StatisticsItem;
        synchronized(this) {
            // Bit 0x8 makes executeBindings recompute the session text without rewriting the
            // bottom labels.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.StatisticsItem);
        super.requestRebind();
    }
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // All three included bindings get the same owner as this one.
        super.setLifecycleOwner(lifecycleOwner);
        statistics1.setLifecycleOwner(lifecycleOwner);
        statistics2.setLifecycleOwner(lifecycleOwner);
        statistics3.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids 0, 1 and 2 map to statistics2, statistics1 and statistics3 in that
        // order, and any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeStatistics2((se.talrolor.garraro.databinding.TextColumnBinding) object, fieldId);
            case 1 :
                return onChangeStatistics1((se.talrolor.garraro.databinding.TextColumnBinding) object, fieldId);
            case 2 :
                return onChangeStatistics3((se.talrolor.garraro.databinding.TextColumnBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeStatistics2(se.talrolor.garraro.databinding.TextColumnBinding Statistics2, int fieldId) {
        // Only field id 0 of the included binding counts: it sets bit 0x1 and returns true so a
        // rebind follows.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * This follows the same pattern with bit 0x2. These bits gate no write in executeBindings,
     * because executeBindingsOn there runs on every pass.
     */
    private boolean onChangeStatistics1(se.talrolor.garraro.databinding.TextColumnBinding Statistics1, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStatistics3(se.talrolor.garraro.databinding.TextColumnBinding Statistics3, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Bits are copied and cleared inside the lock, so a change arriving during binding
            // sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        se.talrolor.garraro.data.model.DrivingStatistics statisticsItem = mStatisticsItem;
        java.lang.String statisticsSessionsString = null;

        // This runs on an item change (0x8) or a full invalidation (0x10). A null item yields the
        // text "0", and an item with 12 sessions yields "12".
        if ((dirtyFlags & 0x18L) != 0) {
                // read statisticsItem.sessions, 0 when there is no item
                statisticsSessionsString = java.lang.Integer.toString(statisticsItem != null ? statisticsItem.getSessions() : 0);
        }
        // The labels come from string resources and are set only on full invalidation, since they
        // never depend on the item.
        if ((dirtyFlags & 0x10L) != 0) {
            statistics1.setBottomText(getRoot().getResources().getString(se.talrolor.garraro.R.string.Number_of_routes));
            statistics2.setBottomText(getRoot().getResources().getString(se.talrolor.garraro.R.string.Total_distance));
            statistics3.setBottomText(getRoot().getResources().getString(se.talrolor.garraro.R.string.Duration));
        }
        if ((dirtyFlags & 0x18L) != 0) {
            statistics1.setTopTextFirst(statisticsSessionsString);
        }
        // Each included binding then applies its own pending changes, whatever bits were set here.
        executeBindingsOn(statistics1);
        executeBindingsOn(statistics2);
        executeBindingsOn(statistics3);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): statistics2
        flag 1 (0x2L): statistics1
        flag 2 (0x4L): statistics3
        flag 3 (0x8L): statisticsItem
        flag 4 (0x10L): null
    flag mapping end*/
}
