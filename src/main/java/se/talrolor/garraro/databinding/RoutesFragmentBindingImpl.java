/*
 * Binds a routes screen whose root holds a toolbar include, a container of five icon buttons, a
 * scrollable pill menu and a pager, and restyles the buttons from one RoutesQuery value. setQuery
 * stores the query and marks bit 0x40. invalidateAll marks bit 0x80 and cascades to the six nested
 * bindings, and both then request a rebind. executeBindings copies and clears the dirty bits under
 * the lock, recomputes each button's background, icon, text colour and elevation when either bit
 * is set, sets the fixed labels only on a full invalidation, and then runs the nested bindings. A
 * change reported by a nested binding arrives through onFieldChange and sets one bit for that
 * child, which keeps hasPendingBindings true until the next pass.
 */
package se.talrolor.garraro.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import se.talrolor.garraro.BR;
import se.talrolor.garraro.R;
import se.talrolor.garraro.data.utils.RoutesQuery;

/**
 * Keeps the current query in the inherited mQuery and its pending work in mDirtyFlags; after
 * construction every read or write of mDirtyFlags happens while holding this object's monitor.
 */
public class RoutesFragmentBindingImpl extends RoutesFragmentBinding {

    /**
     * Describes which slots hold included layouts, so that mapBindings creates nested bindings for
     * them instead of handing back plain views.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Ten slots, matching the count passed to mapBindings: 0 is the root layout, 1 the button
        // container, 2 the toolbar include, 3 to 7 the button includes, and 8 and 9 the views
        // found by id.
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        // The view in slot 0 contains the default_toolbar include, which is placed in slot 2.
        sIncludes.setIncludes(0, 
            new String[] {"default_toolbar"},
            new int[] {2},
            new int[] {R.layout.default_toolbar});
        // The view in slot 1 contains five includes of the same button layout, in slots 3 to 7;
        // each include yields a separate nested binding object.
        sIncludes.setIncludes(1, 
            new String[] {"button_with_icon", "button_with_icon", "button_with_icon", "button_with_icon", "button_with_icon"},
            new int[] {3, 4, 5, 6, 7},
            new int[] {R.layout.button_with_icon,
                R.layout.button_with_icon, R.layout.button_with_icon, R.layout.button_with_icon,
                R.layout.button_with_icon});
        // Views that need no binding work are located by their id and stored in the given slots:
        // the pill menu in 8 and the pager in 9.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.pill_menu, 8);
        sViewsWithIds.put(R.id.pager, 9);
    }
    /**
     * The button container from slot 1, kept only here because it is not passed to the superclass
     * constructor.
     */
    private final android.widget.LinearLayout mboundView1;

    public RoutesFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree once and returns a ten-element array indexed by the
        // slot numbers above; the private constructor then reads that array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private RoutesFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 6 is the number of locally observed fields, one per nested binding, matching
        // localFieldId 0 to 5 in onFieldChange. The button bindings are passed in slot order 3, 5,
        // 4, 7, 6, so the superclass parameter order, not the slot number, decides which field
        // receives which include.
        super(bindingComponent, root, 6
            , (se.talrolor.garraro.databinding.ButtonWithIconBinding) bindings[3]
            , (se.talrolor.garraro.databinding.ButtonWithIconBinding) bindings[5]
            , (se.talrolor.garraro.databinding.ButtonWithIconBinding) bindings[4]
            , (se.talrolor.garraro.databinding.ButtonWithIconBinding) bindings[7]
            , (se.talrolor.garraro.databinding.ButtonWithIconBinding) bindings[6]
            , (androidx.viewpager2.widget.ViewPager2) bindings[9]
            , (android.widget.HorizontalScrollView) bindings[8]
            , (android.widget.LinearLayout) bindings[0]
            , (se.talrolor.garraro.databinding.DefaultToolbarBinding) bindings[2]
            );
        // Registers each nested binding as contained in this one, so a rebind requested by the
        // child is routed through this binding.
        setContainedBinding(this.discoverButton);
        setContainedBinding(this.favoritesButton);
        setContainedBinding(this.friendsButton);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        // Clears the tag on the button container now that mapBindings has located it; routesLayout
        // gets the same treatment below.
        this.mboundView1.setTag(null);
        setContainedBinding(this.myPlannedButton);
        setContainedBinding(this.myTrackedButton);
        this.routesLayout.setTag(null);
        setContainedBinding(this.routesToolbar);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // Must come last: it overwrites the initial all-ones mDirtyFlags with 0x80 and schedules
        // the first pass, which sets both the labels and the styling.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so any earlier bits are dropped; 0x80 alone is enough
                // because it passes both the 0xc0 test (styling) and the 0x80 test (labels) in
                // executeBindings.
                mDirtyFlags = 0x80L;
        }
        // Each nested binding is invalidated too, so a full refresh reaches the toolbar and all
        // five buttons.
        routesToolbar.invalidateAll();
        discoverButton.invalidateAll();
        friendsButton.invalidateAll();
        favoritesButton.invalidateAll();
        myTrackedButton.invalidateAll();
        myPlannedButton.invalidateAll();
        // Schedules a pass instead of running executeBindings now.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // This binding's own bits are checked first, under the lock; any nonzero bit,
            // including a child bit set by onFieldChange, counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Each nested binding is then asked in turn; the first that reports work ends the search
        // with true, and false means neither this binding nor any of the six children has anything
        // queued.
        if (routesToolbar.hasPendingBindings()) {
            return true;
        }
        if (discoverButton.hasPendingBindings()) {
            return true;
        }
        if (friendsButton.hasPendingBindings()) {
            return true;
        }
        if (favoritesButton.hasPendingBindings()) {
            return true;
        }
        if (myTrackedButton.hasPendingBindings()) {
            return true;
        }
        if (myPlannedButton.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the query variable is taken; any other id is refused and false is returned.
        if (BR.query == variableId) {
            setQuery((se.talrolor.garraro.data.utils.RoutesQuery) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setQuery(@Nullable se.talrolor.garraro.data.utils.RoutesQuery Query) {
        // A null query is accepted and stored; it matches no RoutesQuery constant, so every button
        // gets the unselected style.
        this.mQuery = Query;
        synchronized(this) {
            // Bit 0x40 alone restyles the buttons but leaves the labels alone, since 0x40 & 0x80
            // is 0.
            mDirtyFlags |= 0x40L;
        }
        // Tells observers of this binding that the property registered under BR.query has changed.
        notifyPropertyChanged(BR.query);
        super.requestRebind();
    }
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // The same owner is handed to every nested binding, so all of them follow one lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        routesToolbar.setLifecycleOwner(lifecycleOwner);
        discoverButton.setLifecycleOwner(lifecycleOwner);
        friendsButton.setLifecycleOwner(lifecycleOwner);
        favoritesButton.setLifecycleOwner(lifecycleOwner);
        myTrackedButton.setLifecycleOwner(lifecycleOwner);
        myPlannedButton.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the index of the observed nested binding: 0 toolbar, 1 friends, 2
        // favorites, 3 my planned, 4 discover, 5 my tracked. This order does not follow the slot
        // order.
        switch (localFieldId) {
            case 0 :
                return onChangeRoutesToolbar((se.talrolor.garraro.databinding.DefaultToolbarBinding) object, fieldId);
            case 1 :
                return onChangeFriendsButton((se.talrolor.garraro.databinding.ButtonWithIconBinding) object, fieldId);
            case 2 :
                return onChangeFavoritesButton((se.talrolor.garraro.databinding.ButtonWithIconBinding) object, fieldId);
            case 3 :
                return onChangeMyPlannedButton((se.talrolor.garraro.databinding.ButtonWithIconBinding) object, fieldId);
            case 4 :
                return onChangeDiscoverButton((se.talrolor.garraro.databinding.ButtonWithIconBinding) object, fieldId);
            case 5 :
                return onChangeMyTrackedButton((se.talrolor.garraro.databinding.ButtonWithIconBinding) object, fieldId);
        }
        // Any other localFieldId is not handled, and false means no rebind is requested.
        return false;
    }
    private boolean onChangeRoutesToolbar(se.talrolor.garraro.databinding.DefaultToolbarBinding RoutesToolbar, int fieldId) {
        // Only fieldId 0 counts as a change: it sets this child's bit and returns true to request
        // a rebind. The handlers below do the same with bits 0x2 up to 0x20, and any other fieldId
        // returns false and marks nothing.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeFriendsButton(se.talrolor.garraro.databinding.ButtonWithIconBinding FriendsButton, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeFavoritesButton(se.talrolor.garraro.databinding.ButtonWithIconBinding FavoritesButton, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeMyPlannedButton(se.talrolor.garraro.databinding.ButtonWithIconBinding MyPlannedButton, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeDiscoverButton(se.talrolor.garraro.databinding.ButtonWithIconBinding DiscoverButton, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeMyTrackedButton(se.talrolor.garraro.databinding.ButtonWithIconBinding MyTrackedButton, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x20L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The bits are copied and cleared in one locked step, so a setQuery or invalidation that
        // arrives while this pass runs sets fresh bits for the next pass instead of being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults are read only under the same 0xc0 test further down, so they never reach
        // a button.
        boolean androidxDatabindingViewDataBindingSafeUnboxQueryIsDiscover = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxQueryIsMyTracked = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxQueryIsFriends = false;
        int androidxDatabindingViewDataBindingSafeUnboxDiscoverButtonTextColorResource = 0;
        int androidxDatabindingViewDataBindingSafeUnboxFriendsButtonTextColorResource = 0;
        boolean androidxDatabindingViewDataBindingSafeUnboxDiscoverButtonWithElevation = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxFriendsButtonWithElevation = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxQueryIsFavorites = false;
        android.graphics.drawable.Drawable androidxDatabindingViewDataBindingSafeUnboxFriendsButtonBackgroundDrawable = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxFavoritesButtonWithElevation = false;
        android.graphics.drawable.Drawable androidxDatabindingViewDataBindingSafeUnboxFriendsButtonIconDrawable = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxMyPlannedButtonWithElevation = false;
        android.graphics.drawable.Drawable MyTrackedButtonBackgroundDrawable = null;
        android.graphics.drawable.Drawable androidxDatabindingViewDataBindingSafeUnboxMyTrackedButtonIconDrawable = null;
        int androidxDatabindingViewDataBindingSafeUnboxMyPlannedButtonTextColorResource = 0;
        // The query is read once into a local, so all five comparisons below see the same value.
        se.talrolor.garraro.data.utils.RoutesQuery Query = mQuery;
        int androidxDatabindingViewDataBindingSafeUnboxFavoritesButtonTextColorResource = 0;
        int androidxDatabindingViewDataBindingSafeUnboxMyTrackedButtonTextColorResource = 0;
        android.graphics.drawable.Drawable androidxDatabindingViewDataBindingSafeUnboxDiscoverButtonBackgroundDrawable = null;
        android.graphics.drawable.Drawable androidxDatabindingViewDataBindingSafeUnboxMyPlannedButtonIconDrawable = null;
        android.graphics.drawable.Drawable androidxDatabindingViewDataBindingSafeUnboxFavoritesButtonIconDrawable = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxMyTrackedButtonWithElevation = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxQueryIsMyPlanned = false;
        android.graphics.drawable.Drawable FavoritesButtonBackgroundDrawable = null;
        android.graphics.drawable.Drawable DiscoverButtonIconDrawable = null;
        android.graphics.drawable.Drawable MyPlannedButtonBackgroundDrawable = null;

        // Mask 0xc0 covers bit 6 (query) and bit 7 (full invalidation). After setQuery alone,
        // dirtyFlags is 0x40, and 0x40 & 0xc0 = 0x40, so the styling is recomputed.
        if ((dirtyFlags & 0xc0L) != 0) {

                // the highlighted button is the one matching the current query
                androidxDatabindingViewDataBindingSafeUnboxQueryIsDiscover = Query == RoutesQuery.DISCOVER;
                // Each test compares by reference with ==; a null query makes all five false.
                androidxDatabindingViewDataBindingSafeUnboxQueryIsMyTracked = Query == RoutesQuery.MY_TRACKED;
                androidxDatabindingViewDataBindingSafeUnboxQueryIsFriends = Query == RoutesQuery.FRIENDS;
                androidxDatabindingViewDataBindingSafeUnboxQueryIsFavorites = Query == RoutesQuery.FAVORITES;
                androidxDatabindingViewDataBindingSafeUnboxQueryIsMyPlanned = Query == RoutesQuery.MY_PLANNED;
            if((dirtyFlags & 0xc0L) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxQueryIsDiscover) {
                        // These ORs change only the local copy, not mDirtyFlags; for example
                        // 0x828000000 & 0xc0 is 0, so they leave the 0x80 and 0xc0 tests below
                        // unchanged.
                        dirtyFlags |= 0x828000000L;
                }
                else {
                        dirtyFlags |= 0x414000000L;
                }
            }
            if((dirtyFlags & 0xc0L) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxQueryIsMyTracked) {
                        dirtyFlags |= 0xa20200L;
                }
                else {
                        dirtyFlags |= 0x510100L;
                }
            }
            if((dirtyFlags & 0xc0L) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxQueryIsFriends) {
                        dirtyFlags |= 0x20082002000L;
                }
                else {
                        dirtyFlags |= 0x10041001000L;
                }
            }
            if((dirtyFlags & 0xc0L) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxQueryIsFavorites) {
                        dirtyFlags |= 0xa200080000L;
                }
                else {
                        dirtyFlags |= 0x5100040000L;
                }
            }
            if((dirtyFlags & 0xc0L) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxQueryIsMyPlanned) {
                        dirtyFlags |= 0xa80000000800L;
                }
                else {
                        dirtyFlags |= 0x540000000400L;
                }
            }
                // Each button takes its values from its own flag: white text when selected, the
                // normal text colour otherwise.
                androidxDatabindingViewDataBindingSafeUnboxDiscoverButtonTextColorResource = androidxDatabindingViewDataBindingSafeUnboxQueryIsDiscover ? R.color.colorWhite : R.color.textColor;
                // Only one branch of the conditional runs, so only the needed drawable is loaded;
                // AppCompatResources resolves it with the root view's context.
                DiscoverButtonIconDrawable = androidxDatabindingViewDataBindingSafeUnboxQueryIsDiscover ? androidx.appcompat.content.res.AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.discover_icon_white) : androidx.appcompat.content.res.AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.discover_icon);
                androidxDatabindingViewDataBindingSafeUnboxMyTrackedButtonIconDrawable = androidxDatabindingViewDataBindingSafeUnboxQueryIsMyTracked ? androidx.appcompat.content.res.AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.tracked_icon_white) : androidx.appcompat.content.res.AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.tracked_icon);
                androidxDatabindingViewDataBindingSafeUnboxMyTrackedButtonTextColorResource = androidxDatabindingViewDataBindingSafeUnboxQueryIsMyTracked ? R.color.colorWhite : R.color.textColor;
                // Elevation is the inverse of selection: the selected button is drawn without
                // elevation and the other four with it.
                androidxDatabindingViewDataBindingSafeUnboxMyTrackedButtonWithElevation = !androidxDatabindingViewDataBindingSafeUnboxQueryIsMyTracked;
                androidxDatabindingViewDataBindingSafeUnboxFriendsButtonTextColorResource = androidxDatabindingViewDataBindingSafeUnboxQueryIsFriends ? R.color.colorWhite : R.color.textColor;
                androidxDatabindingViewDataBindingSafeUnboxFriendsButtonIconDrawable = androidxDatabindingViewDataBindingSafeUnboxQueryIsFriends ? androidx.appcompat.content.res.AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.friends_icon_white) : androidx.appcompat.content.res.AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.friends_icon);
                androidxDatabindingViewDataBindingSafeUnboxFriendsButtonWithElevation = !androidxDatabindingViewDataBindingSafeUnboxQueryIsFriends;
                // Worked case: with query FAVORITES, favorites gets orange_button_background,
                // white text, favorites_icon_white and no elevation. Discover, friends, my planned
                // and my tracked each get normal_button_background, textColor, their plain icon
                // and elevation.
                androidxDatabindingViewDataBindingSafeUnboxDiscoverButtonBackgroundDrawable = androidxDatabindingViewDataBindingSafeUnboxQueryIsDiscover ? androidx.appcompat.content.res.AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.orange_button_background) : androidx.appcompat.content.res.AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.normal_button_background);
                androidxDatabindingViewDataBindingSafeUnboxDiscoverButtonWithElevation = !androidxDatabindingViewDataBindingSafeUnboxQueryIsDiscover;
                androidxDatabindingViewDataBindingSafeUnboxFriendsButtonBackgroundDrawable = androidxDatabindingViewDataBindingSafeUnboxQueryIsFriends ? androidx.appcompat.content.res.AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.orange_button_background) : androidx.appcompat.content.res.AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.normal_button_background);
                MyTrackedButtonBackgroundDrawable = androidxDatabindingViewDataBindingSafeUnboxQueryIsMyTracked ? androidx.appcompat.content.res.AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.orange_button_background) : androidx.appcompat.content.res.AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.normal_button_background);
                FavoritesButtonBackgroundDrawable = androidxDatabindingViewDataBindingSafeUnboxQueryIsFavorites ? androidx.appcompat.content.res.AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.orange_button_background) : androidx.appcompat.content.res.AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.normal_button_background);
                androidxDatabindingViewDataBindingSafeUnboxFavoritesButtonWithElevation = !androidxDatabindingViewDataBindingSafeUnboxQueryIsFavorites;
                androidxDatabindingViewDataBindingSafeUnboxFavoritesButtonIconDrawable = androidxDatabindingViewDataBindingSafeUnboxQueryIsFavorites ? androidx.appcompat.content.res.AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.favorites_icon_white) : androidx.appcompat.content.res.AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.favorites_icon);
                androidxDatabindingViewDataBindingSafeUnboxFavoritesButtonTextColorResource = androidxDatabindingViewDataBindingSafeUnboxQueryIsFavorites ? R.color.colorWhite : R.color.textColor;
                androidxDatabindingViewDataBindingSafeUnboxMyPlannedButtonIconDrawable = androidxDatabindingViewDataBindingSafeUnboxQueryIsMyPlanned ? androidx.appcompat.content.res.AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.planned_icon_white) : androidx.appcompat.content.res.AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.planned_icon);
                androidxDatabindingViewDataBindingSafeUnboxMyPlannedButtonWithElevation = !androidxDatabindingViewDataBindingSafeUnboxQueryIsMyPlanned;
                MyPlannedButtonBackgroundDrawable = androidxDatabindingViewDataBindingSafeUnboxQueryIsMyPlanned ? androidx.appcompat.content.res.AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.orange_button_background) : androidx.appcompat.content.res.AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.normal_button_background);
                androidxDatabindingViewDataBindingSafeUnboxMyPlannedButtonTextColorResource = androidxDatabindingViewDataBindingSafeUnboxQueryIsMyPlanned ? R.color.colorWhite : R.color.textColor;
        }
        // The labels do not depend on the query, so they are set only when bit 0x80 is present,
        // and only invalidateAll sets that bit; a query change leaves the labels as they were.
        if ((dirtyFlags & 0x80L) != 0) {

            this.discoverButton.setButtonText(getRoot().getResources().getString(R.string.Discover));
            this.favoritesButton.setButtonText(getRoot().getResources().getString(R.string.Favorites));
            this.friendsButton.setButtonText(getRoot().getResources().getString(R.string.Friend_Header));
            this.myPlannedButton.setButtonText(getRoot().getResources().getString(R.string.my_planned));
            this.myTrackedButton.setButtonText(getRoot().getResources().getString(R.string.my_tracked));
        }
        // This is the same mask as the computation above, so the values handed over here are
        // always the ones just computed.
        if ((dirtyFlags & 0xc0L) != 0) {

            // Values are handed to the nested button bindings here, before executeBindingsOn runs
            // those bindings below, so the children apply them in this same pass.
            this.discoverButton.setWithElevation(androidxDatabindingViewDataBindingSafeUnboxDiscoverButtonWithElevation);
            this.discoverButton.setTextColorResource(androidxDatabindingViewDataBindingSafeUnboxDiscoverButtonTextColorResource);
            this.discoverButton.setBackgroundDrawable(androidxDatabindingViewDataBindingSafeUnboxDiscoverButtonBackgroundDrawable);
            this.discoverButton.setIconDrawable(DiscoverButtonIconDrawable);
            this.favoritesButton.setWithElevation(androidxDatabindingViewDataBindingSafeUnboxFavoritesButtonWithElevation);
            this.favoritesButton.setTextColorResource(androidxDatabindingViewDataBindingSafeUnboxFavoritesButtonTextColorResource);
            this.favoritesButton.setBackgroundDrawable(FavoritesButtonBackgroundDrawable);
            this.favoritesButton.setIconDrawable(androidxDatabindingViewDataBindingSafeUnboxFavoritesButtonIconDrawable);
            this.friendsButton.setWithElevation(androidxDatabindingViewDataBindingSafeUnboxFriendsButtonWithElevation);
            this.friendsButton.setTextColorResource(androidxDatabindingViewDataBindingSafeUnboxFriendsButtonTextColorResource);
            this.friendsButton.setBackgroundDrawable(androidxDatabindingViewDataBindingSafeUnboxFriendsButtonBackgroundDrawable);
            this.friendsButton.setIconDrawable(androidxDatabindingViewDataBindingSafeUnboxFriendsButtonIconDrawable);
            this.myPlannedButton.setWithElevation(androidxDatabindingViewDataBindingSafeUnboxMyPlannedButtonWithElevation);
            this.myPlannedButton.setTextColorResource(androidxDatabindingViewDataBindingSafeUnboxMyPlannedButtonTextColorResource);
            this.myPlannedButton.setBackgroundDrawable(MyPlannedButtonBackgroundDrawable);
            this.myPlannedButton.setIconDrawable(androidxDatabindingViewDataBindingSafeUnboxMyPlannedButtonIconDrawable);
            this.myTrackedButton.setWithElevation(androidxDatabindingViewDataBindingSafeUnboxMyTrackedButtonWithElevation);
            this.myTrackedButton.setTextColorResource(androidxDatabindingViewDataBindingSafeUnboxMyTrackedButtonTextColorResource);
            this.myTrackedButton.setBackgroundDrawable(MyTrackedButtonBackgroundDrawable);
            this.myTrackedButton.setIconDrawable(androidxDatabindingViewDataBindingSafeUnboxMyTrackedButtonIconDrawable);
        }
        // The children run after this binding's own work on every pass, whatever the bits, so
        // pending changes inside the toolbar or any button are applied together with the parent.
        executeBindingsOn(routesToolbar);
        executeBindingsOn(discoverButton);
        executeBindingsOn(friendsButton);
        executeBindingsOn(favoritesButton);
        executeBindingsOn(myTrackedButton);
        executeBindingsOn(myPlannedButton);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): routesToolbar
        flag 1 (0x2L): friendsButton
        flag 2 (0x4L): favoritesButton
        flag 3 (0x8L): myPlannedButton
        flag 4 (0x10L): discoverButton
        flag 5 (0x20L): myTrackedButton
        flag 6 (0x40L): query
        flag 7 (0x80L): null
    flag mapping end*/
}
