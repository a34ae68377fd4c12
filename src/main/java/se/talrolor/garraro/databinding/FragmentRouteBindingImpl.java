/*
 * Connects the views of the route fragment layout to the fields declared by FragmentRouteBinding
 * and tracks whether a rebind is pending. First, mapBindings walks the inflated tree into a
 * 20-slot array, guided by the static id table. The private constructor then casts or wraps each
 * slot into the superclass fields, and invalidateAll schedules a rebind. No variables or
 * observable fields exist, so executeBindings only clears the dirty flag.
 */
package se.talrolor.garraro.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import se.talrolor.garraro.R;

public class FragmentRouteBindingImpl extends FragmentRouteBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each entry maps a view id to its slot in the array that mapBindings fills. Slots 4 to 19
        // come from this table, while slots 0 to 3 have no id entry and are filled by mapBindings
        // without it.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.distance, 4);
        sViewsWithIds.put(R.id.duration, 5);
        sViewsWithIds.put(R.id.altitude, 6);
        sViewsWithIds.put(R.id.heart_icon, 7);
        sViewsWithIds.put(R.id.comment_icon, 8);
        sViewsWithIds.put(R.id.share_icon, 9);
        sViewsWithIds.put(R.id.scenery1, 10);
        sViewsWithIds.put(R.id.scenery2, 11);
        sViewsWithIds.put(R.id.scenery3, 12);
        sViewsWithIds.put(R.id.avatar, 13);
        sViewsWithIds.put(R.id.route_name, 14);
        sViewsWithIds.put(R.id.content, 15);
        sViewsWithIds.put(R.id.imported_gpx_view, 16);
        sViewsWithIds.put(R.id.falafel_container, 17);
        sViewsWithIds.put(R.id.image_pager, 18);
        sViewsWithIds.put(R.id.image_pager_indicator, 19);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView1;

    public FragmentRouteBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 20 must exceed the highest slot index, 19, because the array is indexed
        // directly by these slot numbers.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private FragmentRouteBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 4 to 12 hold the roots of included layouts: each is wrapped with
        // TextWithIconVerticalBinding.bind when present and passed as null otherwise. The other
        // slots are cast straight to their widget types. Arguments follow the superclass
        // constructor's order, not slot order; for example, the first argument is slot 6 and the
        // second is slot 13.
        super(bindingComponent, root, 0
            , bindings[6] != null ? se.talrolor.garraro.databinding.TextWithIconVerticalBinding.bind((View) bindings[6]) : null
            , (androidx.compose.ui.platform.ComposeView) bindings[13]
            , bindings[8] != null ? se.talrolor.garraro.databinding.TextWithIconVerticalBinding.bind((View) bindings[8]) : null
            , (android.widget.TextView) bindings[15]
            , bindings[4] != null ? se.talrolor.garraro.databinding.TextWithIconVerticalBinding.bind((View) bindings[4]) : null
            , bindings[5] != null ? se.talrolor.garraro.databinding.TextWithIconVerticalBinding.bind((View) bindings[5]) : null
            , (android.widget.LinearLayout) bindings[17]
            , bindings[7] != null ? se.talrolor.garraro.databinding.TextWithIconVerticalBinding.bind((View) bindings[7]) : null
            , (androidx.recyclerview.widget.RecyclerView) bindings[18]
            , (ru.tinkoff.scrollingpagerindicator.ScrollingPagerIndicator) bindings[19]
            , (android.widget.TextView) bindings[16]
            , (android.widget.LinearLayout) bindings[2]
            , (androidx.cardview.widget.CardView) bindings[0]
            , (android.widget.TextView) bindings[14]
            , bindings[10] != null ? se.talrolor.garraro.databinding.TextWithIconVerticalBinding.bind((View) bindings[10]) : null
            , bindings[11] != null ? se.talrolor.garraro.databinding.TextWithIconVerticalBinding.bind((View) bindings[11]) : null
            , bindings[12] != null ? se.talrolor.garraro.databinding.TextWithIconVerticalBinding.bind((View) bindings[12]) : null
            , (android.widget.LinearLayout) bindings[3]
            , bindings[9] != null ? se.talrolor.garraro.databinding.TextWithIconVerticalBinding.bind((View) bindings[9]) : null
            );
        // Slots 0 to 3 are not in the id table, and their tags are set to null once the views are
        // captured.
        this.likeCommentContainer.setTag(null);
        // Slot 1 has no public field in the superclass, so it is kept privately here.
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.routeCard.setTag(null);
        this.sceneryContainer.setTag(null);
        setRootTag(root);
        // Field initializers have already set mDirtyFlags to all 64 bits; this call narrows it to
        // 0x1 and asks for the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock guards mDirtyFlags, which executeBindings clears under the same monitor.
        synchronized(this) {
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
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
