/*
 * Builds the concrete alarm screen binding by walking the inflated hierarchy once and handing each
 * found view to the parent constructor by slot index. Two static tables drive that walk: sIncludes
 * places the alarm_info include inside the content container, and sViewsWithIds maps view ids to
 * slots. The only observed field is the included binding; when it reports a whole-object change,
 * onFieldChange sets a dirty bit, and the next executeBindings clears all bits and runs the
 * include's bindings. The dirty bits in mDirtyFlags are read and written under the binding's own
 * lock.
 */
package se.talrolor.garraro.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import se.talrolor.garraro.BR;

public class AlarmTriggeredFragmentBindingImpl extends AlarmTriggeredFragmentBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Nineteen slots: slot 0 is the root, slot 1 the content container, slot 2 the alarm_info
        // include, and slots 3 through 18 the id-only views below; a slot past 18 would need this
        // count and the one given to mapBindings to grow together.
        sIncludes = new ViewDataBinding.IncludedLayouts(19);
        // States that the view in slot 1 holds the alarm_info include, whose binding is stored in
        // slot 2.
        sIncludes.setIncludes(1, 
            new String[] {"alarm_info"},
            new int[] {2},
            new int[] {se.talrolor.garraro.R.layout.alarm_info});
        // Maps each R.id to its slot; for example cancelAlarmButton goes to slot 17, which the
        // private constructor casts to Button and passes as the first view argument.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(se.talrolor.garraro.R.id.topContainer, 3);
        sViewsWithIds.put(se.talrolor.garraro.R.id.title, 4);
        sViewsWithIds.put(se.talrolor.garraro.R.id.contentTitle, 5);
        sViewsWithIds.put(se.talrolor.garraro.R.id.cancelInfoPremium, 6);
        sViewsWithIds.put(se.talrolor.garraro.R.id.cancelInfoPremiumText, 7);
        sViewsWithIds.put(se.talrolor.garraro.R.id.cancelInfoPremiumIcon, 8);
        sViewsWithIds.put(se.talrolor.garraro.R.id.sentInfoTitle, 9);
        sViewsWithIds.put(se.talrolor.garraro.R.id.iceListTitle, 10);
        sViewsWithIds.put(se.talrolor.garraro.R.id.iceList, 11);
        sViewsWithIds.put(se.talrolor.garraro.R.id.positionTitle, 12);
        sViewsWithIds.put(se.talrolor.garraro.R.id.locationInfoContainer, 13);
        sViewsWithIds.put(se.talrolor.garraro.R.id.locationIcon, 14);
        sViewsWithIds.put(se.talrolor.garraro.R.id.locationText, 15);
        sViewsWithIds.put(se.talrolor.garraro.R.id.sosButton, 16);
        sViewsWithIds.put(se.talrolor.garraro.R.id.cancelAlarmButton, 17);
        sViewsWithIds.put(se.talrolor.garraro.R.id.quitButton, 18);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;

    public AlarmTriggeredFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills the Object array from the view tree using the same slot count and both
        // tables, and the private constructor then reads that array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private AlarmTriggeredFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves observer id 0 for the include; the casts follow the
        // parent constructor's parameter order, not slot order.
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[17]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[11]
            , (android.widget.TextView) bindings[10]
            , (android.widget.ImageView) bindings[14]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[12]
            , (android.widget.Button) bindings[18]
            , (se.talrolor.garraro.databinding.AlarmInfoBinding) bindings[2]
            , (android.widget.TextView) bindings[9]
            , (android.widget.Button) bindings[16]
            , (android.widget.TextView) bindings[4]
            , (android.widget.LinearLayout) bindings[3]
            );
        // The tags on the content container and the root ScrollView are cleared once these views
        // sit in their slots.
        this.contentContainer.setTag(null);
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        // Registers the include so that its change notifications reach onFieldChange with
        // localFieldId 0.
        setContainedBinding(this.sentInfoContainer);
        setRootTag(root);
        // Marks the binding dirty and schedules the first binding pass right after construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment, not OR: any earlier bits are replaced by flag 1, which still counts
                // as pending in hasPendingBindings.
                mDirtyFlags = 0x2L;
        }
        // The include must be invalidated separately, because its dirty state is kept in its own
        // object, not in these flags.
        sentInfoContainer.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // This binding's own flags are checked under the lock first; the include is asked only
            // after the lock is released.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (sentInfoContainer.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The include does not take the owner from this binding, so the owner is passed on
        // explicitly.
        sentInfoContainer.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only observer id 0, the include, is handled; any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeSentInfoContainer((se.talrolor.garraro.databinding.AlarmInfoBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSentInfoContainer(se.talrolor.garraro.databinding.AlarmInfoBinding SentInfoContainer, int fieldId) {
        switch (fieldId) {
            // Only a whole-object change of the include sets flag 0 and asks for a rebind; a
            // specific field id falls through to false.
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The flags are cleared before the include runs, so a change that arrives during the
            // include's pass sets a new bit and is not lost.
            mDirtyFlags = 0;
        }
        executeBindingsOn(sentInfoContainer);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): sentInfoContainer
        flag 1 (0x2L): null
    flag mapping end*/
}
