/*
 * Implements the subscription_fragment binding. It has no variables of its own and serves to wire
 * up and drive six nested card bindings. mapBindings fills a 22-slot array from the include table
 * and id table built in the static block, and the constructor casts those slots into the parent's
 * fields and registers each card as a contained binding. Invalidating, checking for pending work,
 * setting the lifecycle owner and executing bindings are each forwarded to all six cards, so one
 * call on the fragment binding reaches every card. A card that reports a change sets its own bit
 * in mDirtyFlags.
 */
package se.talrolor.garraro.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import se.talrolor.garraro.R;

public class SubscriptionFragmentBindingImpl extends SubscriptionFragmentBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are 22 slots. Index 0 is the root container, 1 and 2 are the two card containers,
        // 3 to 8 are the included cards, and 9 to 21 are the views located by id.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(22);
        // Declares three subscription_plan_card includes inside the view at slot 1, which becomes
        // newDesign, and places them in slots 3, 4 and 5.
        sIncludes.setIncludes(1, 
            new String[] {"subscription_plan_card", "subscription_plan_card", "subscription_plan_card"},
            new int[] {3, 4, 5},
            new int[] {R.layout.subscription_plan_card, R.layout.subscription_plan_card, R.layout.subscription_plan_card});
        // Likewise declares three subscription_card includes inside slot 2, which becomes
        // subscriptionContainer. The constructor later reads subscription1 from slot 6,
        // subscription2 from slot 7 and subscription3 from slot 8.
        sIncludes.setIncludes(2, 
            new String[] {"subscription_card", "subscription_card", "subscription_card"},
            new int[] {6, 7, 8},
            new int[] {R.layout.subscription_card, R.layout.subscription_card, R.layout.subscription_card});
        // These views are found by resource id, each with a fixed slot from 9 to 21; the
        // constructor clears no tag for them.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.modal_background, 9);
        sViewsWithIds.put(R.id.subscriptionInfoContainer, 10);
        sViewsWithIds.put(R.id.handle, 11);
        sViewsWithIds.put(R.id.title, 12);
        sViewsWithIds.put(R.id.description, 13);
        sViewsWithIds.put(R.id.close_button, 14);
        sViewsWithIds.put(R.id.policy_link_new, 15);
        sViewsWithIds.put(R.id.old_design, 16);
        sViewsWithIds.put(R.id.chooseSubscriptionTitle, 17);
        sViewsWithIds.put(R.id.subscriptions_loading_container, 18);
        sViewsWithIds.put(R.id.subscriptionInfoTitle, 19);
        sViewsWithIds.put(R.id.subscriptionInfo, 20);
        sViewsWithIds.put(R.id.policyLink, 21);
    }
    /**
     * Bits 0x1 to 0x20 each mark a change reported by one card, and 0x40 marks a full
     * invalidation. The constructor's invalidateAll replaces the initial all-ones value.
     */
    private long mDirtyFlags = -1L;

    public SubscriptionFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private SubscriptionFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Six local fields, one per included card, matching the six ids handled in onFieldChange.
        super(bindingComponent, root, 6
            , (android.widget.TextView) bindings[17]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[13]
            , (android.view.View) bindings[11]
            , (android.widget.FrameLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[15]
            , (se.talrolor.garraro.databinding.SubscriptionCardBinding) bindings[6]
            , (se.talrolor.garraro.databinding.SubscriptionPlanCardBinding) bindings[3]
            , (se.talrolor.garraro.databinding.SubscriptionCardBinding) bindings[7]
            , (se.talrolor.garraro.databinding.SubscriptionPlanCardBinding) bindings[4]
            , (se.talrolor.garraro.databinding.SubscriptionCardBinding) bindings[8]
            , (se.talrolor.garraro.databinding.SubscriptionPlanCardBinding) bindings[5]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.TextView) bindings[20]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.TextView) bindings[19]
            , (android.widget.FrameLayout) bindings[18]
            , (android.widget.TextView) bindings[12]
            );
        // Only the three tagged containers get setTag(null). The included cards are instead
        // registered with setContainedBinding as children of this binding.
        this.container.setTag(null);
        this.newDesign.setTag(null);
        setContainedBinding(this.subscription1);
        setContainedBinding(this.subscription1New);
        setContainedBinding(this.subscription2);
        setContainedBinding(this.subscription2New);
        setContainedBinding(this.subscription3);
        setContainedBinding(this.subscription3New);
        this.subscriptionContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, then invalidates each card, so the next pass rebinds
                // every card and not just this level.
                mDirtyFlags = 0x40L;
        }
        subscription1New.invalidateAll();
        subscription2New.invalidateAll();
        subscription3New.invalidateAll();
        subscription1.invalidateAll();
        subscription2.invalidateAll();
        subscription3.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in any card counts as pending for the whole fragment, so a caller that
        // waits on this binding also waits for the cards.
        if (subscription1New.hasPendingBindings()) {
            return true;
        }
        if (subscription2New.hasPendingBindings()) {
            return true;
        }
        if (subscription3New.hasPendingBindings()) {
            return true;
        }
        if (subscription1.hasPendingBindings()) {
            return true;
        }
        if (subscription2.hasPendingBindings()) {
            return true;
        }
        if (subscription3.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Passed on so that each card observes data against the same owner as the fragment.
        super.setLifecycleOwner(lifecycleOwner);
        subscription1New.setLifecycleOwner(lifecycleOwner);
        subscription2New.setLifecycleOwner(lifecycleOwner);
        subscription3New.setLifecycleOwner(lifecycleOwner);
        subscription1.setLifecycleOwner(lifecycleOwner);
        subscription2.setLifecycleOwner(lifecycleOwner);
        subscription3.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId selects the card that changed. The mapping is fixed and does not follow
        // field order; for example, id 0 is subscription2New and id 1 is subscription1.
        switch (localFieldId) {
            case 0 :
                return onChangeSubscription2New((se.talrolor.garraro.databinding.SubscriptionPlanCardBinding) object, fieldId);
            case 1 :
                return onChangeSubscription1((se.talrolor.garraro.databinding.SubscriptionCardBinding) object, fieldId);
            case 2 :
                return onChangeSubscription2((se.talrolor.garraro.databinding.SubscriptionCardBinding) object, fieldId);
            case 3 :
                return onChangeSubscription1New((se.talrolor.garraro.databinding.SubscriptionPlanCardBinding) object, fieldId);
            case 4 :
                return onChangeSubscription3((se.talrolor.garraro.databinding.SubscriptionCardBinding) object, fieldId);
            case 5 :
                return onChangeSubscription3New((se.talrolor.garraro.databinding.SubscriptionPlanCardBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSubscription2New(se.talrolor.garraro.databinding.SubscriptionPlanCardBinding Subscription2New, int fieldId) {
        // Only fieldId 0 marks the card dirty. Any other field id returns false and leaves the
        // flags as they were; the other five handlers follow the same rule with their own bit.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSubscription1(se.talrolor.garraro.databinding.SubscriptionCardBinding Subscription1, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSubscription2(se.talrolor.garraro.databinding.SubscriptionCardBinding Subscription2, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSubscription1New(se.talrolor.garraro.databinding.SubscriptionPlanCardBinding Subscription1New, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSubscription3(se.talrolor.garraro.databinding.SubscriptionCardBinding Subscription3, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSubscription3New(se.talrolor.garraro.databinding.SubscriptionPlanCardBinding Subscription3New, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The flags are cleared without being read, because each pass runs all six cards and
            // nothing at this level is bound from a variable.
            mDirtyFlags = 0;
        }
        // Cards are run in the same order as in invalidateAll: the three plan cards first, then
        // the three older cards.
        executeBindingsOn(subscription1New);
        executeBindingsOn(subscription2New);
        executeBindingsOn(subscription3New);
        executeBindingsOn(subscription1);
        executeBindingsOn(subscription2);
        executeBindingsOn(subscription3);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables are declared here, so nothing is stored and every id yields true.
        boolean variableSet = true;
            return variableSet;
    }
}
