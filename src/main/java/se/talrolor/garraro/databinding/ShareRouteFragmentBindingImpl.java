/*
 * Maps the share_route_fragment view tree into eighteen slots, wraps the included button and three
 * data-row layouts as child bindings and keeps them in step with this one. invalidateAll,
 * hasPendingBindings, setLifecycleOwner and executeBindings each forward to the four children, so
 * one pass over the fragment also runs pending work in the rows and the button. The layout has no
 * variables of its own: its dirty bits only record which child reported a change (0x1 to 0x8) plus
 * the whole-layout bit 0x10, and executeBindings clears them without writing to any view directly.
 */
package se.talrolor.garraro.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import se.talrolor.garraro.BR;
import se.talrolor.garraro.R;

public class ShareRouteFragmentBindingImpl extends ShareRouteFragmentBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 18 is the slot count and matches the count passed to mapBindings.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(18);
        // The view in slot 1, mboundView1, contains the included default_button, whose binding is
        // placed in slot 6.
        sIncludes.setIncludes(1, 
            new String[] {"default_button"},
            new int[] {6},
            new int[] {se.talrolor.garraro.R.layout.default_button});
        // Slot 2, imageBottomOverlay, contains three copies of the same row layout in slots 3, 4
        // and 5, which become mapData1, mapData2 and mapData3 in that order.
        sIncludes.setIncludes(2, 
            new String[] {"customizable_text_with_icon_horizontal", "customizable_text_with_icon_horizontal", "customizable_text_with_icon_horizontal"},
            new int[] {3, 4, 5},
            new int[] {se.talrolor.garraro.R.layout.customizable_text_with_icon_horizontal,
                se.talrolor.garraro.R.layout.customizable_text_with_icon_horizontal,
                se.talrolor.garraro.R.layout.customizable_text_with_icon_horizontal});
        // Views known only by id take slots 7 to 17; the constructor casts each slot to its field
        // type, so the numbers here and there must agree.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.mapButtonsContainer, 7);
        sViewsWithIds.put(R.id.darkMapFrame, 8);
        sViewsWithIds.put(R.id.darkMap, 9);
        sViewsWithIds.put(R.id.lightMapFrame, 10);
        sViewsWithIds.put(R.id.lightMap, 11);
        sViewsWithIds.put(R.id.mapImageContainer, 12);
        sViewsWithIds.put(R.id.loadingContainer, 13);
        sViewsWithIds.put(R.id.mapImage, 14);
        sViewsWithIds.put(R.id.garraroLogo, 15);
        sViewsWithIds.put(R.id.shareDataList, 16);
        sViewsWithIds.put(R.id.cancelButton, 17);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;

    public ShareRouteFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private ShareRouteFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 is the number of local fields, one per child binding, matching cases 0 to 3 in
        // onFieldChange.
        super(bindingComponent, root, 4
            , (android.widget.TextView) bindings[17]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.FrameLayout) bindings[8]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.FrameLayout) bindings[10]
            , (android.widget.FrameLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[7]
            , (se.talrolor.garraro.databinding.CustomizableTextWithIconHorizontalBinding) bindings[3]
            , (se.talrolor.garraro.databinding.CustomizableTextWithIconHorizontalBinding) bindings[4]
            , (se.talrolor.garraro.databinding.CustomizableTextWithIconHorizontalBinding) bindings[5]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.FrameLayout) bindings[12]
            , (se.talrolor.garraro.databinding.DefaultButtonBinding) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[16]
            );
        // Only the slot 0, 1 and 2 views have their binding tags cleared; the id-mapped views are
        // left as they are.
        this.imageBottomOverlay.setTag(null);
        // Linking a child to this binding makes its rebind requests run through this parent's
        // pass.
        setContainedBinding(this.mapData1);
        setContainedBinding(this.mapData2);
        setContainedBinding(this.mapData3);
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        setContainedBinding(this.shareButton);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 replaces any child bits, and each child is invalidated as well so that its
                // own views refresh on the same pass.
                mDirtyFlags = 0x10L;
        }
        mapData1.invalidateAll();
        mapData2.invalidateAll();
        mapData3.invalidateAll();
        shareButton.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A clean parent can still have a child waiting, so the children are checked in turn and
        // the first pending one ends the search.
        if (mapData1.hasPendingBindings()) {
            return true;
        }
        if (mapData2.hasPendingBindings()) {
            return true;
        }
        if (mapData3.hasPendingBindings()) {
            return true;
        }
        if (shareButton.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Every child gets the same owner so any lifecycle-aware expressions inside the rows and
        // button follow the fragment's lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        mapData1.setLifecycleOwner(lifecycleOwner);
        mapData2.setLifecycleOwner(lifecycleOwner);
        mapData3.setLifecycleOwner(lifecycleOwner);
        shareButton.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids run opposite to the constructor order: 0 shareButton, 1 mapData3, 2
        // mapData2, 3 mapData1, matching bits 0x1, 0x2, 0x4 and 0x8.
        switch (localFieldId) {
            case 0 :
                return onChangeShareButton((se.talrolor.garraro.databinding.DefaultButtonBinding) object, fieldId);
            case 1 :
                return onChangeMapData3((se.talrolor.garraro.databinding.CustomizableTextWithIconHorizontalBinding) object, fieldId);
            case 2 :
                return onChangeMapData2((se.talrolor.garraro.databinding.CustomizableTextWithIconHorizontalBinding) object, fieldId);
            case 3 :
                return onChangeMapData1((se.talrolor.garraro.databinding.CustomizableTextWithIconHorizontalBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeShareButton(se.talrolor.garraro.databinding.DefaultButtonBinding ShareButton, int fieldId) {
        // Only a BR._all change of the child counts; any narrower property id returns false and
        // leaves the flags untouched.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMapData3(se.talrolor.garraro.databinding.CustomizableTextWithIconHorizontalBinding MapData3, int fieldId) {
        // Same rule as for the share button, recorded in bit 0x2.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMapData2(se.talrolor.garraro.databinding.CustomizableTextWithIconHorizontalBinding MapData2, int fieldId) {
        // Same rule, recorded in bit 0x4.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMapData1(se.talrolor.garraro.databinding.CustomizableTextWithIconHorizontalBinding MapData1, int fieldId) {
        // Same rule, recorded in bit 0x8.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No view here depends on the bits, so they are simply cleared before the children
            // run.
            mDirtyFlags = 0;
        }
        // Children run their pending bindings in the order mapData1, mapData2, mapData3, then
        // shareButton.
        executeBindingsOn(mapData1);
        executeBindingsOn(mapData2);
        executeBindingsOn(mapData3);
        executeBindingsOn(shareButton);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): shareButton
        flag 1 (0x2L): mapData3
        flag 2 (0x4L): mapData2
        flag 3 (0x8L): mapData1
        flag 4 (0x10L): null
    flag mapping end*/
}
