/*
 * Binds one hazard type settings row, made of an icon, a title and an on/off switch. Each setter
 * stores its value, raises its own dirty bit (listener 0x1, type 0x2, checked 0x4) and asks for a
 * rebind; invalidateAll raises the full-refresh bit 0x8. executeBindings takes a snapshot of the
 * flags and updates only the view groups whose bits are set. For example, a lone setChecked gives
 * flags 0x4, so only the switch state is written and the icon, title and listener stay as they
 * are.
 */
package se.talrolor.garraro.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import se.talrolor.garraro.BR;
import se.talrolor.garraro.data.model.HazardType;

public class HazardTypeSettingItemBindingImpl extends HazardTypeSettingItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No id map, so the container, icon, title and switch are all found through layout binding
        // tags.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final LinearLayout container;
    @NonNull
    private final ImageView icon;
    @NonNull
    private final TextView title;

    /**
     * All bits start set so a binding that has just been built reports pending work.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public HazardTypeSettingItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: container 0, icon 1, title 2, switch 3, as the casts below expect.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private HazardTypeSettingItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (SwitchCompat) bindings[3]
            );
        this.container = (LinearLayout) bindings[0];
        this.container.setTag(null);
        this.icon = (ImageView) bindings[1];
        this.icon.setTag(null);
        this.title = (TextView) bindings[2];
        this.title.setTag(null);
        this.settingsSwitch.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the full-refresh bit; it appears in every mask below, so a full refresh
                // updates all views.
                mDirtyFlags = 0x8L;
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
        // Any other id returns false.
        if (BR.onCheckedChangedListener == variableId) {
            setOnCheckedChangedListener((CompoundButton.OnCheckedChangeListener) variable);
        }
        else if (BR.type == variableId) {
            setType((HazardType) variable);
        }
        else if (BR.checked == variableId) {
            setChecked((Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setOnCheckedChangedListener(@Nullable CompoundButton.OnCheckedChangeListener OnCheckedChangedListener) {
        this.mOnCheckedChangedListener = OnCheckedChangedListener;
        synchronized(this) {
            // Bit 0x1 is tested only by the 0x9 mask, so a new listener alone does not touch the
            // icon, title or switch state.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.onCheckedChangedListener);
        super.requestRebind();
    }
    @Override
    public void setType(@Nullable HazardType Type) {
        this.mType = Type;
        synchronized(this) {
            // Bit 0x2 feeds the 0xa mask, which covers the icon and title.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.type);
        super.requestRebind();
    }
    @Override
    public void setChecked(@Nullable Boolean Checked) {
        this.mChecked = Checked;
        synchronized(this) {
            // Bit 0x4 feeds the 0xc mask, which covers only the switch's checked state.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.checked);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copy and reset happen under one lock, so a setter that runs during the pass raises
            // its bit again for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean checked = false;
        CompoundButton.OnCheckedChangeListener onCheckedChangedListener = mOnCheckedChangedListener;
        int typeSettingsImageResourceId = 0;
        int typeButtonStringResourceId = 0;
        // All three variables are read once up front so the whole pass uses one consistent set of
        // values.
        HazardType type = mType;
        Boolean checkedBoxed = mChecked;
        String androidxBindingAdapterTextViewSetTextTitleAndroidStringTypeButtonStringResourceId = null;

        // 0xa is type (0x2) plus full refresh (0x8); for example flags 0x4 fail this test and skip
        // the string lookup.
        if ((dirtyFlags & 0xaL) != 0) {

                // With a null type both the icon and title ids stay 0.
                if (type != null) {
                    // read type.settingsImageResourceId
                    typeSettingsImageResourceId = type.getSettingsImageResourceId();
                    // read type.buttonStringResourceId
                    typeButtonStringResourceId = type.getButtonStringResourceId();
                }

                // read getRoot().getContext().getString(typeButtonStringResourceId)
                androidxBindingAdapterTextViewSetTextTitleAndroidStringTypeButtonStringResourceId = getRoot().getContext().getString(typeButtonStringResourceId);
        }
        // 0xc is checked (0x4) plus full refresh (0x8).
        if ((dirtyFlags & 0xcL) != 0) {

                // a null value unboxes to false
                checked = ViewDataBinding.safeUnbox(checkedBoxed);
        }
        // The icon uses the settings image while the title reuses the button string id, both from
        // the same type snapshot.
        if ((dirtyFlags & 0xaL) != 0) {

            this.icon.setImageResource(typeSettingsImageResourceId);
            TextViewBindingAdapter.setText(this.title, androidxBindingAdapterTextViewSetTextTitleAndroidStringTypeButtonStringResourceId);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            // Written before the listener step, so on a full pass the listener from this pass is
            // installed only after the initial state is set.
            CompoundButtonBindingAdapter.setChecked(this.settingsSwitch, checked);
        }
        // 0x9 is listener (0x1) plus full refresh (0x8).
        if ((dirtyFlags & 0x9L) != 0) {

            // The second listener argument is null, so only onCheckedChangedListener is set on the
            // switch.
            CompoundButtonBindingAdapter.setListeners(this.settingsSwitch, onCheckedChangedListener, null);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
