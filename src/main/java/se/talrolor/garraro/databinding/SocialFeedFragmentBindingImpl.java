/*
 * Binds the social feed fragment layout to one variable, the current list type, and styles four
 * included buttons and a toolbar from it. The constructor maps views into a 10-slot array,
 * registers the five child bindings, then calls invalidateAll to schedule a first full pass.
 * Setters and child-change callbacks only set bits in mDirtyFlags under a lock and request a
 * rebind. executeBindings later takes those bits and gives the button matching the list type an
 * orange background, a white icon, white text and no elevation. The other buttons get the plain
 * look, then each child runs its own pending bindings.
 */
package se.talrolor.garraro.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import se.talrolor.garraro.BR;

public class SocialFeedFragmentBindingImpl extends SocialFeedFragmentBinding {

    /**
     * Describes which slots of the bindings array hold included layouts; sized for 10 slots, the
     * same count passed to mapBindings.
     */
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(10);
        // The container in slot 1 includes the toolbar layout, whose binding lands in slot 3.
        sIncludes.setIncludes(1, 
            new String[] {"default_social_feed_toolbar"},
            new int[] {3},
            new int[] {se.talrolor.garraro.R.layout.default_social_feed_toolbar});
        // The container in slot 2 includes the same button layout four times, so slots 4 to 7 each
        // receive a separate ButtonWithIconBinding.
        sIncludes.setIncludes(2, 
            new String[] {"button_with_icon", "button_with_icon", "button_with_icon", "button_with_icon"},
            new int[] {4, 5, 6, 7},
            new int[] {se.talrolor.garraro.R.layout.button_with_icon,
                se.talrolor.garraro.R.layout.button_with_icon,
                se.talrolor.garraro.R.layout.button_with_icon,
                se.talrolor.garraro.R.layout.button_with_icon});
        // Views found by plain id rather than by include: the pill menu goes to slot 8 and the
        // pager to slot 9.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(se.talrolor.garraro.R.id.pill_menu, 8);
        sViewsWithIds.put(se.talrolor.garraro.R.id.pager, 9);
    }
    // views
    private final android.widget.FrameLayout mboundView0;
    /**
     * The root FrameLayout and the button row are held only so their tags can be cleared in the
     * constructor.
     */
    private final android.widget.LinearLayout mboundView2;

    /**
     * mapBindings walks the inflated tree once and fills the 10-slot array using the two static
     * tables above.
     */
    public SocialFeedFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private SocialFeedFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 5 is the number of observed fields, matching localFieldId 0 to 4 in onFieldChange.
        super(bindingComponent, root, 5
            , (se.talrolor.garraro.databinding.ButtonWithIconBinding) bindings[6]
            , (se.talrolor.garraro.databinding.ButtonWithIconBinding) bindings[4]
            , (se.talrolor.garraro.databinding.ButtonWithIconBinding) bindings[5]
            , (se.talrolor.garraro.databinding.ButtonWithIconBinding) bindings[7]
            , (androidx.viewpager2.widget.ViewPager2) bindings[9]
            , (android.widget.HorizontalScrollView) bindings[8]
            , (android.widget.LinearLayout) bindings[1]
            , (se.talrolor.garraro.databinding.DefaultSocialFeedToolbarBinding) bindings[3]
            );
        // Each included binding is registered so that its changes come back through onFieldChange;
        // all five are registered before invalidateAll.
        setContainedBinding(this.friendsButton);
        setContainedBinding(this.globalButton);
        setContainedBinding(this.localButton);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        setContainedBinding(this.myPostsButton);
        this.socialFeedFragment.setTag(null);
        setContainedBinding(this.socialFeedToolbar);
        // Records this binding on the root view so it can later be looked up from that view.
        setRootTag(root);
        // Forces the first pass, which sets button labels and styles even if setListType is never
        // called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: the full-rebind bit 0x40 covers everything, so pending
                // per-field bits need not be kept.
                mDirtyFlags = 0x40L;
        }
        // Children are invalidated too, so the whole subtree redraws on the next pass.
        socialFeedToolbar.invalidateAll();
        globalButton.invalidateAll();
        localButton.invalidateAll();
        friendsButton.invalidateAll();
        myPostsButton.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Own flags are checked under the lock first, then each child in turn; the first
            // pending one returns true.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (socialFeedToolbar.hasPendingBindings()) {
            return true;
        }
        if (globalButton.hasPendingBindings()) {
            return true;
        }
        if (localButton.hasPendingBindings()) {
            return true;
        }
        if (friendsButton.hasPendingBindings()) {
            return true;
        }
        if (myPostsButton.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the listType id is accepted; any other id returns false. A value of the wrong type
        // makes the cast throw ClassCastException.
        if (BR.listType == variableId) {
            setListType((se.talrolor.garraro.ui.socialfeed.SocialFeedListType) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setListType(@Nullable se.talrolor.garraro.ui.socialfeed.SocialFeedListType ListType) {
        // The field is written before the dirty bit is set, and executeBindings reads mListType
        // only after taking its flag snapshot, so the pass sees this value.
        this.mListType = ListType;
        synchronized(this) {
            // Bit 0x20 marks a list type change; executeBindings recomputes all button styles when
            // this bit or 0x40 is set.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.listType);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // The same lifecycle owner is passed to each of the five child bindings, so they all
        // follow this binding's owner.
        super.setLifecycleOwner(lifecycleOwner);
        socialFeedToolbar.setLifecycleOwner(lifecycleOwner);
        globalButton.setLifecycleOwner(lifecycleOwner);
        localButton.setLifecycleOwner(lifecycleOwner);
        friendsButton.setLifecycleOwner(lifecycleOwner);
        myPostsButton.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Ids 0 to 4 map to the global, friends, local, my-posts and toolbar bindings, in that
        // order; any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeGlobalButton((se.talrolor.garraro.databinding.ButtonWithIconBinding) object, fieldId);
            case 1 :
                return onChangeFriendsButton((se.talrolor.garraro.databinding.ButtonWithIconBinding) object, fieldId);
            case 2 :
                return onChangeLocalButton((se.talrolor.garraro.databinding.ButtonWithIconBinding) object, fieldId);
            case 3 :
                return onChangeMyPostsButton((se.talrolor.garraro.databinding.ButtonWithIconBinding) object, fieldId);
            case 4 :
                return onChangeSocialFeedToolbar((se.talrolor.garraro.databinding.DefaultSocialFeedToolbarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeGlobalButton(se.talrolor.garraro.databinding.ButtonWithIconBinding GlobalButton, int fieldId) {
        // Only field id 0, a change of the whole child binding, is tracked. It sets bit 0x1, and
        // returning true asks the framework for a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFriendsButton(se.talrolor.garraro.databinding.ButtonWithIconBinding FriendsButton, int fieldId) {
        // Same pattern as the global button, using bit 0x2.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLocalButton(se.talrolor.garraro.databinding.ButtonWithIconBinding LocalButton, int fieldId) {
        // Same pattern, using bit 0x4.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMyPostsButton(se.talrolor.garraro.databinding.ButtonWithIconBinding MyPostsButton, int fieldId) {
        // Same pattern, using bit 0x8.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSocialFeedToolbar(se.talrolor.garraro.databinding.DefaultSocialFeedToolbarBinding SocialFeedToolbar, int fieldId) {
        // Same pattern for the toolbar, using bit 0x10.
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
            dirtyFlags = mDirtyFlags;
            // Clearing the flags inside the lock means any change that arrives during this pass
            // sets fresh bits and triggers another pass instead of being lost.
            mDirtyFlags = 0;
        }
        android.graphics.drawable.Drawable localButtonIcon = null;
        android.graphics.drawable.Drawable friendsButtonIcon = null;
        android.graphics.drawable.Drawable globalButtonBackground = null;
        android.graphics.drawable.Drawable myPostsButtonBackground = null;
        // mListType is read once into a local, so every button is styled from the same value even
        // if setListType runs meanwhile.
        se.talrolor.garraro.ui.socialfeed.SocialFeedListType listType = mListType;
        int localButtonTextColor = 0;
        int myPostsButtonTextColor = 0;
        android.graphics.drawable.Drawable localButtonBackground = null;
        android.graphics.drawable.Drawable myPostsButtonIcon = null;
        int globalButtonTextColor = 0;
        android.graphics.drawable.Drawable globalButtonIcon = null;
        android.graphics.drawable.Drawable friendsButtonBackground = null;
        boolean localButtonWithElevation = false;
        int friendsButtonTextColor = 0;
        boolean globalButtonWithElevation = false;
        // These flags default to false, so a null listType leaves every button in the unselected
        // style.
        boolean listType_isFriends = false;
        boolean listType_isGlobal = false;
        boolean listType_isYou = false;
        boolean listType_isLocal = false;
        boolean myPostsButtonWithElevation = false;
        boolean friendsButtonWithElevation = false;

        // 0x20: listType changed, 0x40: full rebind
        if ((dirtyFlags & 0x60L) != 0) {


            // Enum constants are compared by reference; at most one of the four flags can be true.
            if (listType != null) {
                listType_isYou = (listType) == (se.talrolor.garraro.ui.socialfeed.SocialFeedListType.YOU);
                listType_isFriends = (listType) == (se.talrolor.garraro.ui.socialfeed.SocialFeedListType.FRIENDS);
                listType_isGlobal = (listType) == (se.talrolor.garraro.ui.socialfeed.SocialFeedListType.GLOBAL);
                listType_isLocal = (listType) == (se.talrolor.garraro.ui.socialfeed.SocialFeedListType.LOCAL);
            }
            if((dirtyFlags & 0x60L) != 0) {
                if(listType_isYou) {
                        dirtyFlags |= 0x14001400L;
                }
                else {
                        dirtyFlags |= 0xa000a00L;
                }
            }
            if((dirtyFlags & 0x60L) != 0) {
                if(listType_isFriends) {
                        dirtyFlags |= 0x1500000100L;
                }
                else {
                        dirtyFlags |= 0xa80000080L;
                }
            }
            if((dirtyFlags & 0x60L) != 0) {
                if(listType_isGlobal) {
                        dirtyFlags |= 0x4041004000L;
                }
                else {
                        dirtyFlags |= 0x2020802000L;
                }
            }
            if((dirtyFlags & 0x60L) != 0) {
                if(listType_isLocal) {
                        dirtyFlags |= 0x550000L;
                }
                else {
                        dirtyFlags |= 0x2a8000L;
                }
            }

                // The selected button is drawn flat; the other three keep their elevation.
                myPostsButtonWithElevation = !listType_isYou;

            if ((dirtyFlags & 0x60L) != 0) {

                // Example for FRIENDS: only listType_isFriends is true. The friends button gets
                // friends_icon_white, an orange background, colorWhite and no elevation, and the
                // other three get their plain icon, normal background, textColor and elevation.
                myPostsButtonIcon = androidx.appcompat.content.res.AppCompatResources.getDrawable(getRoot().getContext(), listType_isYou ? se.talrolor.garraro.R.drawable.user_icon_white : se.talrolor.garraro.R.drawable.user_icon);
                // The text colours are resource ids, not resolved colour values, which is why they
                // are passed to setTextColorResource below.
                myPostsButtonTextColor = listType_isYou ? se.talrolor.garraro.R.color.colorWhite : se.talrolor.garraro.R.color.textColor;
                myPostsButtonBackground = listType_isYou ? androidx.appcompat.content.res.AppCompatResources.getDrawable(getRoot().getContext(), se.talrolor.garraro.R.drawable.orange_button_background) : androidx.appcompat.content.res.AppCompatResources.getDrawable(getRoot().getContext(), se.talrolor.garraro.R.drawable.normal_button_background);
                friendsButtonBackground = listType_isFriends ? androidx.appcompat.content.res.AppCompatResources.getDrawable(getRoot().getContext(), se.talrolor.garraro.R.drawable.orange_button_background) : androidx.appcompat.content.res.AppCompatResources.getDrawable(getRoot().getContext(), se.talrolor.garraro.R.drawable.normal_button_background);
                friendsButtonIcon = androidx.appcompat.content.res.AppCompatResources.getDrawable(getRoot().getContext(), listType_isFriends ? se.talrolor.garraro.R.drawable.friends_icon_white : se.talrolor.garraro.R.drawable.friends_icon);
                friendsButtonWithElevation = !listType_isFriends;
            }
            if((dirtyFlags & 0x60L) != 0) {
                friendsButtonTextColor = ((listType_isFriends) ? (se.talrolor.garraro.R.color.colorWhite) : (se.talrolor.garraro.R.color.textColor));
            }
            if((dirtyFlags & 0x60L) != 0) {
                globalButtonWithElevation = !listType_isGlobal;
            }
            if((dirtyFlags & 0x60L) != 0) {
                globalButtonTextColor = ((listType_isGlobal) ? (se.talrolor.garraro.R.color.colorWhite) : (se.talrolor.garraro.R.color.textColor));
            }
            if ((dirtyFlags & 0x60L) != 0) {

                globalButtonBackground = listType_isGlobal ? androidx.appcompat.content.res.AppCompatResources.getDrawable(getRoot().getContext(), se.talrolor.garraro.R.drawable.orange_button_background) : androidx.appcompat.content.res.AppCompatResources.getDrawable(getRoot().getContext(), se.talrolor.garraro.R.drawable.normal_button_background);
                globalButtonIcon = androidx.appcompat.content.res.AppCompatResources.getDrawable(getRoot().getContext(), listType_isGlobal ? se.talrolor.garraro.R.drawable.global_icon_white : se.talrolor.garraro.R.drawable.global_icon);
                localButtonIcon = listType_isLocal ? androidx.appcompat.content.res.AppCompatResources.getDrawable(getRoot().getContext(), se.talrolor.garraro.R.drawable.local_icon_white) : androidx.appcompat.content.res.AppCompatResources.getDrawable(getRoot().getContext(), se.talrolor.garraro.R.drawable.local_icon);
                localButtonWithElevation = !listType_isLocal;
            }
            if((dirtyFlags & 0x60L) != 0) {
                localButtonTextColor = ((listType_isLocal) ? (se.talrolor.garraro.R.color.colorWhite) : (se.talrolor.garraro.R.color.textColor));
            }
            if ((dirtyFlags & 0x60L) != 0) {

                localButtonBackground = listType_isLocal ? androidx.appcompat.content.res.AppCompatResources.getDrawable(getRoot().getContext(), se.talrolor.garraro.R.drawable.orange_button_background) : androidx.appcompat.content.res.AppCompatResources.getDrawable(getRoot().getContext(), se.talrolor.garraro.R.drawable.normal_button_background);
            }
        }
        // Labels come only from string resources and not from listType, so they are set on a full
        // rebind alone, not on every list type change.
        if ((dirtyFlags & 0x40L) != 0) {

            this.friendsButton.setButtonText(getRoot().getResources().getString(se.talrolor.garraro.R.string.Friend_Header));
            this.globalButton.setButtonText(getRoot().getResources().getString(se.talrolor.garraro.R.string.global));
            this.localButton.setButtonText(getRoot().getResources().getString(se.talrolor.garraro.R.string.local));
            this.myPostsButton.setButtonText(getRoot().getResources().getString(se.talrolor.garraro.R.string.my_posts));
        }
        // All four properties are applied to all four buttons together, so a list type change
        // never leaves two buttons in the selected style.
        if ((dirtyFlags & 0x60L) != 0) {

            this.friendsButton.setWithElevation(friendsButtonWithElevation);
            this.friendsButton.setTextColorResource(friendsButtonTextColor);
            this.friendsButton.setBackgroundDrawable(friendsButtonBackground);
            this.friendsButton.setIconDrawable(friendsButtonIcon);
            this.globalButton.setWithElevation(globalButtonWithElevation);
            this.globalButton.setTextColorResource(globalButtonTextColor);
            this.globalButton.setBackgroundDrawable(globalButtonBackground);
            this.globalButton.setIconDrawable(globalButtonIcon);
            this.localButton.setWithElevation(localButtonWithElevation);
            this.localButton.setTextColorResource(localButtonTextColor);
            this.localButton.setBackgroundDrawable(localButtonBackground);
            this.localButton.setIconDrawable(localButtonIcon);
            this.myPostsButton.setWithElevation(myPostsButtonWithElevation);
            this.myPostsButton.setTextColorResource(myPostsButtonTextColor);
            this.myPostsButton.setBackgroundDrawable(myPostsButtonBackground);
            this.myPostsButton.setIconDrawable(myPostsButtonIcon);
        }
        // Children run their own pending bindings after the setters above, so new values show in
        // the same pass. This also happens when only a child bit (0x1 to 0x10) was dirty.
        executeBindingsOn(socialFeedToolbar);
        executeBindingsOn(globalButton);
        executeBindingsOn(localButton);
        executeBindingsOn(friendsButton);
        executeBindingsOn(myPostsButton);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
