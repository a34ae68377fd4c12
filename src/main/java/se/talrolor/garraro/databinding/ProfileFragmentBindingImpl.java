/*
 * Connects the profile layout's views to the isPrivate flag: when it changes, a rebind pass
 * switches six views between visible and gone and passes a scroll-flag value to the collapsing
 * header. The constructor maps 51 view slots, including five nested bindings for the toolbar,
 * friend button and three statistics columns, and invalidation, the pending check, the lifecycle
 * owner and each rebind pass are all forwarded to those five. State is one dirty-flag word guarded
 * by this object's lock: setters and change callbacks set bits, and executeBindings takes and
 * clears them in one step before updating views.
 */
package se.talrolor.garraro.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import se.talrolor.garraro.BR;
import se.talrolor.garraro.R;

@SuppressWarnings("unchecked")
public class ProfileFragmentBindingImpl extends ProfileFragmentBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots 0, 2 and 6 hold layouts that include others; each setIncludes names the included
        // layout and the slot its binding gets. Slot 0 includes the toolbar into slot 10, slot 2
        // the friend button into slot 11, and slot 6 three copies of one column layout into slots
        // 12, 13 and 14.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(51);
        sIncludes.setIncludes(0, 
            new String[] {"default_toolbar"},
            new int[] {10},
            new int[] {se.talrolor.garraro.R.layout.default_toolbar});
        sIncludes.setIncludes(2, 
            new String[] {"friend_button"},
            new int[] {11},
            new int[] {se.talrolor.garraro.R.layout.friend_button});
        sIncludes.setIncludes(6, 
            new String[] {"text_column", "text_column", "text_column"},
            new int[] {12, 13, 14},
            new int[] {se.talrolor.garraro.R.layout.text_column,
                se.talrolor.garraro.R.layout.text_column,
                se.talrolor.garraro.R.layout.text_column});
        // Views known only by id take slots 15 to 50; slots 1 to 9 belong to views with
        // expressions or includes, which mapBindings locates without this table.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.scrollView, 15);
        sViewsWithIds.put(R.id.mainContainer, 16);
        sViewsWithIds.put(R.id.avatar, 17);
        sViewsWithIds.put(R.id.name, 18);
        sViewsWithIds.put(R.id.settings_button, 19);
        sViewsWithIds.put(R.id.location, 20);
        sViewsWithIds.put(R.id.friends_number, 21);
        sViewsWithIds.put(R.id.friends, 22);
        sViewsWithIds.put(R.id.mutual_friends_container, 23);
        sViewsWithIds.put(R.id.avatars_container, 24);
        sViewsWithIds.put(R.id.mutual_friends_avatar_1, 25);
        sViewsWithIds.put(R.id.mutual_friends_avatar_2, 26);
        sViewsWithIds.put(R.id.mutual_friends_avatar_3, 27);
        sViewsWithIds.put(R.id.mutual_friends_text, 28);
        sViewsWithIds.put(R.id.bio, 29);
        sViewsWithIds.put(R.id.premium_banner, 30);
        sViewsWithIds.put(R.id.container_collapse, 31);
        sViewsWithIds.put(R.id.top_line, 32);
        sViewsWithIds.put(R.id.avatar_profile, 33);
        sViewsWithIds.put(R.id.icon_arrow_profile, 34);
        sViewsWithIds.put(R.id.progressBarText, 35);
        sViewsWithIds.put(R.id.locationProgressBar, 36);
        sViewsWithIds.put(R.id.viewpager_collapsed_container, 37);
        sViewsWithIds.put(R.id.viewpager_collapsed, 38);
        sViewsWithIds.put(R.id.image_pager_indicator, 39);
        sViewsWithIds.put(R.id.bottom_line, 40);
        sViewsWithIds.put(R.id.private_top_line, 41);
        sViewsWithIds.put(R.id.private_profile, 42);
        sViewsWithIds.put(R.id.private_image, 43);
        sViewsWithIds.put(R.id.private_title, 44);
        sViewsWithIds.put(R.id.private_body, 45);
        sViewsWithIds.put(R.id.private_suggested_users, 46);
        sViewsWithIds.put(R.id.private_suggested_users_top, 47);
        sViewsWithIds.put(R.id.private_suggested_users_text, 48);
        sViewsWithIds.put(R.id.private_button, 49);
        sViewsWithIds.put(R.id.private_suggested_users_recycler_view, 50);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Slot 8 is a view with no id and so no public field; it is kept here so its visibility can
     * follow isPrivate.
     */
    @NonNull
    private final android.view.View mboundView8;

    public ProfileFragmentBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 51 is the highest slot, 50, plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 51, sIncludes, sViewsWithIds));
    }
    private ProfileFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Five local fields are observed, the five nested bindings, under ids 0 to 4 as
        // onFieldChange uses them. Each cast reads one slot; for example, slot 17 is the avatar
        // ComposeView and slot 15 is the CoordinatorLayout stored as scrollView.
        super(bindingComponent, root, 5
            , (androidx.compose.ui.platform.ComposeView) bindings[17]
            , (android.widget.ImageView) bindings[33]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[24]
            , (android.widget.TextView) bindings[29]
            , (android.widget.LinearLayout) bindings[3]
            , (android.view.View) bindings[40]
            , (android.widget.LinearLayout) bindings[31]
            , (android.widget.FrameLayout) bindings[5]
            , (se.talrolor.garraro.databinding.FriendButtonBinding) bindings[11]
            , (android.widget.TextView) bindings[22]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (android.widget.TextView) bindings[21]
            , (android.widget.ImageView) bindings[34]
            , (com.tbuonomo.viewpagerdotsindicator.WormDotsIndicator) bindings[39]
            , (android.widget.TextView) bindings[20]
            , (android.widget.ProgressBar) bindings[36]
            , (com.google.android.material.appbar.AppBarLayout) bindings[16]
            , (android.widget.ImageView) bindings[25]
            , (android.widget.ImageView) bindings[26]
            , (android.widget.ImageView) bindings[27]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[23]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[18]
            , (android.widget.ImageView) bindings[30]
            , (android.widget.TextView) bindings[45]
            , (android.widget.Button) bindings[49]
            , (android.widget.ImageView) bindings[43]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[42]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[46]
            , (androidx.recyclerview.widget.RecyclerView) bindings[50]
            , (android.widget.TextView) bindings[48]
            , (android.widget.LinearLayout) bindings[47]
            , (android.widget.TextView) bindings[44]
            , (android.view.View) bindings[41]
            , (se.talrolor.garraro.databinding.DefaultToolbarBinding) bindings[10]
            , (android.widget.TextView) bindings[35]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[15]
            , (android.widget.ImageView) bindings[19]
            , (se.talrolor.garraro.databinding.TextColumnBinding) bindings[12]
            , (se.talrolor.garraro.databinding.TextColumnBinding) bindings[13]
            , (se.talrolor.garraro.databinding.TextColumnBinding) bindings[14]
            , (android.widget.LinearLayout) bindings[6]
            , (com.google.android.material.tabs.TabLayout) bindings[7]
            , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[1]
            , (android.view.View) bindings[32]
            , (androidx.viewpager2.widget.ViewPager2) bindings[9]
            , (androidx.viewpager2.widget.ViewPager2) bindings[38]
            , (android.widget.LinearLayout) bindings[37]
            );
        // Tags on views with expressions or includes are cleared once mapping is done, leaving
        // only the root tag set below.
        this.bioContainer.setTag(null);
        this.frameLayoutContainer.setTag(null);
        // Links the nested binding to this one, so its rebind requests are routed through this
        // binding's pass.
        setContainedBinding(this.friendButton);
        this.friendsContainer.setTag(null);
        // The root ConstraintLayout in slot 0 has no field in the base class, so it is kept
        // privately.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView8 = (android.view.View) bindings[8];
        this.mboundView8.setTag(null);
        this.privateProfileContainer.setTag(null);
        setContainedBinding(this.profileToolbar);
        setContainedBinding(this.statistics1);
        setContainedBinding(this.statistics2);
        setContainedBinding(this.statistics3);
        this.statisticsContainer.setTag(null);
        this.tabBar.setTag(null);
        this.topContainer.setTag(null);
        this.viewpager.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: bit 0x40 stands for a full rebind, and executeBindings
                // tests it together with 0x20, so earlier bits are simply replaced.
                mDirtyFlags = 0x40L;
        }
        // Nested bindings keep their own flags, so each must be invalidated separately.
        profileToolbar.invalidateAll();
        friendButton.invalidateAll();
        statistics1.invalidateAll();
        statistics2.invalidateAll();
        statistics3.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in any nested binding counts here too, because this binding's pass also
        // runs theirs.
        if (profileToolbar.hasPendingBindings()) {
            return true;
        }
        if (friendButton.hasPendingBindings()) {
            return true;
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
        // Only isPrivate is accepted; any other id returns false so the caller knows the variable
        // is not part of this layout. A null value is passed through, and a non-Boolean value
        // fails the cast.
        if (BR.isPrivate == variableId) {
            setIsPrivate((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setIsPrivate(@Nullable java.lang.Boolean IsPrivate) {
        // The field is written before the lock is taken; the flag bit is what tells
        // executeBindings to read it again.
        this.mIsPrivate = IsPrivate;
        synchronized(this) {
            // Bit 0x20 marks isPrivate as changed.
            mDirtyFlags |= 0x20L;
        }
        // Tells property observers of this binding about the change, then schedules the pass.
        notifyPropertyChanged(BR.isPrivate);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Each nested binding gets the same owner, so all of them follow one lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        profileToolbar.setLifecycleOwner(lifecycleOwner);
        friendButton.setLifecycleOwner(lifecycleOwner);
        statistics1.setLifecycleOwner(lifecycleOwner);
        statistics2.setLifecycleOwner(lifecycleOwner);
        statistics3.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Ids do not follow field order: 0 is statistics1, 1 is statistics3, 2 is profileToolbar,
        // 3 is statistics2 and 4 is friendButton.
        switch (localFieldId) {
            case 0 :
                return onChangeStatistics1((se.talrolor.garraro.databinding.TextColumnBinding) object, fieldId);
            case 1 :
                return onChangeStatistics3((se.talrolor.garraro.databinding.TextColumnBinding) object, fieldId);
            case 2 :
                return onChangeProfileToolbar((se.talrolor.garraro.databinding.DefaultToolbarBinding) object, fieldId);
            case 3 :
                return onChangeStatistics2((se.talrolor.garraro.databinding.TextColumnBinding) object, fieldId);
            case 4 :
                return onChangeFriendButton((se.talrolor.garraro.databinding.FriendButtonBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeStatistics1(se.talrolor.garraro.databinding.TextColumnBinding Statistics1, int fieldId) {
        // Only a change reported with field id 0 sets this binding's bit and returns true; any
        // other id is ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStatistics3(se.talrolor.garraro.databinding.TextColumnBinding Statistics3, int fieldId) {
        // Same rule as statistics1, using bit 0x2.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeProfileToolbar(se.talrolor.garraro.databinding.DefaultToolbarBinding ProfileToolbar, int fieldId) {
        // Same rule, using bit 0x4.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStatistics2(se.talrolor.garraro.databinding.TextColumnBinding Statistics2, int fieldId) {
        // Same rule, using bit 0x8.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFriendButton(se.talrolor.garraro.databinding.FriendButtonBinding FriendButton, int fieldId) {
        // Same rule, using bit 0x10.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing under one lock means a change that arrives during the pass sets
            // a fresh bit and schedules another pass rather than being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once into a local so every view in this pass sees the same value.
        java.lang.Boolean isPrivate = mIsPrivate;
        boolean androidXDataBindingViewDataBindingSafeUnboxIsPrivate = false;
        int isPrivateViewGONEViewVISIBLE = 0;
        int isPrivateViewVISIBLEViewGONE = 0;
        int androidXDataBindingViewDataBindingSafeUnboxIsPrivateInt1 = 0;

        // 0x60 covers bit 0x20 (isPrivate set) and bit 0x40 (full invalidate); with neither set,
        // the views are left as they are.
        if ((dirtyFlags & 0x60L) != 0) {



                // safeUnbox turns null into false, so an unset flag shows the public layout.
                androidXDataBindingViewDataBindingSafeUnboxIsPrivate = androidx.databinding.ViewDataBinding.safeUnbox(isPrivate);
            if((dirtyFlags & 0x60L) != 0) {
                if(androidXDataBindingViewDataBindingSafeUnboxIsPrivate) {
                        dirtyFlags |= 0x1500L;
                }
                else {
                        dirtyFlags |= 0xa80L;
                }
            }


                // read safeUnbox(isPrivate) ? View.VISIBLE : View.GONE
                isPrivateViewVISIBLEViewGONE = ((androidXDataBindingViewDataBindingSafeUnboxIsPrivate) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read safeUnbox(isPrivate) ? View.GONE : View.VISIBLE
                isPrivateViewGONEViewVISIBLE = ((androidXDataBindingViewDataBindingSafeUnboxIsPrivate) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                // read !safeUnbox(isPrivate) ? 1 : 0
                androidXDataBindingViewDataBindingSafeUnboxIsPrivateInt1 = ((androidXDataBindingViewDataBindingSafeUnboxIsPrivate) ? (0) : (1));
        }
        // Example: isPrivate TRUE gives GONE for bioContainer, frameLayoutContainer, the slot 8
        // view, tabBar and viewpager, VISIBLE for privateProfileContainer, and 0 for the header;
        // FALSE or null gives the reverse and 1.
        if ((dirtyFlags & 0x60L) != 0) {

            this.bioContainer.setVisibility(isPrivateViewGONEViewVISIBLE);
            this.frameLayoutContainer.setVisibility(isPrivateViewGONEViewVISIBLE);
            this.mboundView8.setVisibility(isPrivateViewGONEViewVISIBLE);
            this.privateProfileContainer.setVisibility(isPrivateViewVISIBLEViewGONE);
            this.tabBar.setVisibility(isPrivateViewGONEViewVISIBLE);
            // A static adapter receives the header layout and the value 1 when the profile is
            // public or 0 when private.
            se.talrolor.garraro.data.BindingAdaptersKt.setLayoutScrollFlags(this.topContainer, androidXDataBindingViewDataBindingSafeUnboxIsPrivateInt1);
            this.viewpager.setVisibility(isPrivateViewGONEViewVISIBLE);
        }
        // Nested passes run on every call, even when none of this binding's own bits were set.
        executeBindingsOn(profileToolbar);
        executeBindingsOn(friendButton);
        executeBindingsOn(statistics1);
        executeBindingsOn(statistics2);
        executeBindingsOn(statistics3);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
