/*
 * Concrete report-screen binding. The constructor fills 14 slots from the root, hands them to the
 * base class, keeps the root layout privately and registers the included default button as a child
 * binding. Its one expression sets the button title from the report string, and it runs only when
 * flag 0x2 is set, which only invalidateAll does. Invalidation, pending checks and the lifecycle
 * owner are passed on to the button binding, and executeBindings always ends by running the
 * button's own bindings.
 */
package se.talrolor.garraro.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import se.talrolor.garraro.BR;

public class SocialFeedReportFragmentBindingImpl extends SocialFeedReportFragmentBinding {

    /**
     * Slot 0 includes default_button, and that include's binding goes into slot 1.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(14);
        sIncludes.setIncludes(0, 
            new String[] {"default_button"},
            new int[] {1},
            new int[] {se.talrolor.garraro.R.layout.default_button});
        // Ids fill slots 2 through 13, which are the remaining 12 of the 14 slots.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(se.talrolor.garraro.R.id.top_bar, 2);
        sViewsWithIds.put(se.talrolor.garraro.R.id.close_btn_container, 3);
        sViewsWithIds.put(se.talrolor.garraro.R.id.close_icon, 4);
        sViewsWithIds.put(se.talrolor.garraro.R.id.report_title, 5);
        sViewsWithIds.put(se.talrolor.garraro.R.id.info, 6);
        sViewsWithIds.put(se.talrolor.garraro.R.id.checkboxes, 7);
        sViewsWithIds.put(se.talrolor.garraro.R.id.inappropriate, 8);
        sViewsWithIds.put(se.talrolor.garraro.R.id.harassment, 9);
        sViewsWithIds.put(se.talrolor.garraro.R.id.spam, 10);
        sViewsWithIds.put(se.talrolor.garraro.R.id.other, 11);
        sViewsWithIds.put(se.talrolor.garraro.R.id.add_info, 12);
        sViewsWithIds.put(se.talrolor.garraro.R.id.additional_info_input, 13);
    }
    /**
     * Holds the root layout from slot 0, which is not among the views passed to the base
     * constructor.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public SocialFeedReportFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns a 14-entry array laid out according to the two tables above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private SocialFeedReportFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 covers reportBtn as field 0. The indices must match the id
        // table.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.EditText) bindings[13]
            , (android.widget.LinearLayout) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.CheckBox) bindings[9]
            , (android.widget.CheckBox) bindings[8]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.CheckBox) bindings[11]
            , (se.talrolor.garraro.databinding.DefaultButtonBinding) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (android.widget.CheckBox) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears any tag on the root layout before setRootTag associates the root with this
        // binding.
        this.mboundView0.setTag(null);
        // Registers the button binding so that its changes reach onFieldChange as local field 0.
        setContainedBinding(this.reportBtn);
        setRootTag(root);
        // Leaves flag 0x2 set, so the first pass writes the button title.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the title flag; setting it here is what makes the next executeBindings
                // load the report string.
                mDirtyFlags = 0x2L;
        }
        reportBtn.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the button alone is enough to return true.
        if (reportBtn.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        reportBtn.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Only local field 0 is known. Any other id returns false.
                return onChangeReportBtn((se.talrolor.garraro.databinding.DefaultButtonBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeReportBtn(se.talrolor.garraro.databinding.DefaultButtonBinding ReportBtn, int fieldId) {
        // BR._all sets only 0x1. executeBindings clears that bit but never reads it, so such a
        // change reruns the button's bindings without setting its title again.
        if (fieldId == BR._all) {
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
        synchronized(this) {
            // Takes a snapshot of the flags and clears them under the lock, so a flag set during
            // this pass is kept for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String reportBtnTitle = null;

        // For example, dirtyFlags 0x1 skips both the string lookup and the setter, while 0x2 or
        // 0x3 loads R.string.report and sets it as the button title.
        if ((dirtyFlags & 0x2L) != 0) {
            // read @string/report
            reportBtnTitle = getRoot().getResources().getString(se.talrolor.garraro.R.string.report);
        }
        if ((dirtyFlags & 0x2L) != 0) {

            // reportBtnTitle was assigned above, because both checks test the same bit.
            this.reportBtn.setTitle(reportBtnTitle);
        }
        // Runs the button's pending bindings, including the title set just above.
        executeBindingsOn(reportBtn);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Stores nothing and returns true for any variable id.
        boolean variableSet = true;
            return variableSet;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): reportBtn
        flag 1 (0x2L): reportBtn.title
    flag mapping end*/
}
