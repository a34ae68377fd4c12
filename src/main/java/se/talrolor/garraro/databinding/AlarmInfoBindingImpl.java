/*
 * Concrete binding for alarm_info. It maps the layout into 14 slots and keeps five nullable string
 * variables, each with one bit in a 64-bit dirty mask, from 0x1 for name to 0x10 for time, while
 * 0x20 means a full rebind. A setter stores its value, ORs its bit under synchronized(this),
 * notifies listeners and requests a rebind. executeBindings then takes a snapshot of the mask,
 * clears it and writes text only into the value views whose own bit or the full-rebind bit is set.
 * setVariable dispatches BR ids to those setters.
 */
package se.talrolor.garraro.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import se.talrolor.garraro.BR;
import se.talrolor.garraro.R;

public class AlarmInfoBindingImpl extends AlarmInfoBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The layout includes no other layouts.
        sIncludes = null;
        // Only the titles, divider and containers are mapped by id, to slots 6 to 13. The five
        // value views and the root take slots 0 to 5 without an id entry.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.addressTitle, 6);
        sViewsWithIds.put(R.id.dividerLine, 7);
        sViewsWithIds.put(R.id.bottomContainer, 8);
        sViewsWithIds.put(R.id.namePhoneContainer, 9);
        sViewsWithIds.put(R.id.nameTitle, 10);
        sViewsWithIds.put(R.id.phoneTitle, 11);
        sViewsWithIds.put(R.id.timeContainer, 12);
        sViewsWithIds.put(R.id.timeTitle, 13);
    }

    public AlarmInfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 slots cover indices 0 to 13.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private AlarmInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 0 because the variables are plain strings, not observables, and
        // so onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[4]
            , (android.view.View) bindings[7]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[3]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[5]
            );
        // Tags are cleared on the root and the five value views, the slots mapped without an id.
        this.addressValue.setTag(null);
        this.container.setTag(null);
        this.dateValue.setTag(null);
        this.nameValue.setTag(null);
        this.phoneValue.setTag(null);
        this.timeValue.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns only the full-rebind bit. It still reaches every view, because each test
                // in executeBindings includes 0x20.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit is pending, including the all-ones start value before the first pass.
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
        // Dispatches by BR id to the typed setter. An unknown id leaves every field alone and
        // returns false, and a value that is not a String throws ClassCastException on the cast.
        if (BR.name == variableId) {
            setName((String) variable);
        }
        else if (BR.date == variableId) {
            setDate((String) variable);
        }
        else if (BR.address == variableId) {
            setAddress((String) variable);
        }
        else if (BR.phoneNumber == variableId) {
            setPhoneNumber((String) variable);
        }
        else if (BR.time == variableId) {
            setTime((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setName(@Nullable String Name) {
        this.mName = Name;
        synchronized(this) {
            // The value is stored before the bit is set, so a bind pass that sees the bit also
            // reads the new value.
            mDirtyFlags |= 0x1L;
        }
        // Listeners are notified before the rebind is requested. Rebinds are scheduled and run
        // later, so several setters in a row share one pass.
        notifyPropertyChanged(BR.name);
        super.requestRebind();
    }
    public void setDate(@Nullable String Date) {
        this.mDate = Date;
        synchronized(this) {
            // Bit 0x2 is tested together with 0x20 as mask 0x22 for dateValue.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.date);
        super.requestRebind();
    }
    public void setAddress(@Nullable String Address) {
        this.mAddress = Address;
        synchronized(this) {
            // Bit 0x4 pairs with the 0x24 test on addressValue.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.address);
        super.requestRebind();
    }
    public void setPhoneNumber(@Nullable String PhoneNumber) {
        this.mPhoneNumber = PhoneNumber;
        synchronized(this) {
            // Bit 0x8 pairs with the 0x28 test on phoneValue.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.phoneNumber);
        super.requestRebind();
    }
    public void setTime(@Nullable String Time) {
        this.mTime = Time;
        synchronized(this) {
            // Bit 0x10 pairs with the 0x30 test on timeValue.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.time);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so field changes never cause a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking a snapshot and clearing under the lock means a setter called during this pass
        // sets a fresh bit for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The fields are read after the lock is released, so a value set meanwhile may be shown
        // now and shown again on the next pass.
        java.lang.String name = mName;
        java.lang.String date = mDate;
        java.lang.String address = mAddress;
        java.lang.String phoneNumber = mPhoneNumber;
        java.lang.String time = mTime;
        // 0x24 is the address bit 0x4 plus the full-rebind bit 0x20. For example, after only
        // setName the mask is 0x1, so only the 0x21 test passes and only nameValue is written. A
        // null value is passed through to setText unchanged.
        if ((dirtyFlags & 0x24L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.addressValue, address);
        }
        if ((dirtyFlags & 0x22L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.dateValue, date);
        }
        if ((dirtyFlags & 0x21L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameValue, name);
        }
        if ((dirtyFlags & 0x28L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.phoneValue, phoneNumber);
        }
        // 0x30 is the time bit 0x10 plus 0x20. On the first pass the all-ones start mask passes
        // every test, so all five views are set.
        if ((dirtyFlags & 0x30L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.timeValue, time);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): name
        flag 1 (0x2L): date
        flag 2 (0x4L): address
        flag 3 (0x8L): phoneNumber
        flag 4 (0x10L): time
        flag 5 (0x20L): null
    flag mapping end*/
}
