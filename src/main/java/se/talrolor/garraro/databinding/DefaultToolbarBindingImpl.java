/*
 * Keeps a toolbar layout in step with eleven nullable inputs: show-or-hide switches for the whole
 * bar, the back button, the action and the bottom separator, plus the title, the action text, the
 * action icon and its disabled state, the modal flag, and the back and action click listeners.
 * Each setter stores its value, sets its own bit in mDirtyFlags and asks for a rebind.
 * executeBindings later takes and clears those bits under the lock, then writes to each view only
 * the groups whose bits are set. Bit 0x800 means a full refresh, and every view mask tested
 * includes it.
 */
package se.talrolor.garraro.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import se.talrolor.garraro.BR;
import se.talrolor.garraro.R;

public class DefaultToolbarBindingImpl extends DefaultToolbarBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No included layouts are bound.
        sIncludes = null;
        // Only the toolbar is found through this ID table, and it lands in slot 8 of the nine-slot
        // array that mapBindings fills.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.default_toolbar, 8);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;
    /**
     * Back-button area: it carries onClickBack and hideBackButton hides it.
     */
    @NonNull
    private final LinearLayout mboundView1;
    /**
     * Shows the navigation drawable picked by isModal.
     */
    @NonNull
    private final ImageView mboundView2;
    /**
     * Action shown as text; it is visible only when actionText has characters and hideAction is
     * not true.
     */
    @NonNull
    private final TextView mboundView4;
    /**
     * Action shown as an icon; it gets the listener only while the action is enabled.
     */
    @NonNull
    private final LinearLayout mboundView5;
    @NonNull
    private final ImageView mboundView6;
    /**
     * Bottom separator that hideBottomSeparator switches.
     */
    @NonNull
    private final View mboundView7;

    public DefaultToolbarBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root once and returns the nine views by slot, and the private
        // constructor below unpacks them.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private DefaultToolbarBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 8 (the toolbar) and slot 3 (exposed as onboardingTitle) go to the base class. Zero
        // local fields means no observable objects are watched.
        super(bindingComponent, root, 0
            , (Toolbar) bindings[8]
            , (TextView) bindings[3]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // Each mapped view's tag is cleared after lookup.
        this.mboundView0.setTag(null);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (LinearLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (ImageView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (View) bindings[7];
        this.mboundView7.setTag(null);
        this.onboardingTitle.setTag(null);
        // Registers this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // Sets the full-refresh bit so the first pass writes every view, even those whose inputs
        // are still null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the bits rather than adding to them; 0x800 alone is enough because each
                // mask in executeBindings includes it.
                mDirtyFlags = 0x800L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the all-ones start value, means a pass is still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Dispatches by BR id to the matching setter. An id not listed returns false, and a value
        // of the wrong type fails with ClassCastException at the cast.
        boolean variableSet = true;
        if (BR.hideToolbar == variableId) {
            setHideToolbar((Boolean) variable);
        }
        else if (BR.hideBottomSeparator == variableId) {
            setHideBottomSeparator((Boolean) variable);
        }
        else if (BR.onClickBack == variableId) {
            setOnClickBack((View.OnClickListener) variable);
        }
        else if (BR.actionIcon == variableId) {
            setActionIcon((Drawable) variable);
        }
        else if (BR.actionText == variableId) {
            setActionText((String) variable);
        }
        else if (BR.isModal == variableId) {
            setIsModal((Boolean) variable);
        }
        else if (BR.title == variableId) {
            setTitle((String) variable);
        }
        else if (BR.hideAction == variableId) {
            setHideAction((Boolean) variable);
        }
        else if (BR.actionDisabled == variableId) {
            setActionDisabled((Boolean) variable);
        }
        else if (BR.hideBackButton == variableId) {
            setHideBackButton((Boolean) variable);
        }
        else if (BR.onClickAction == variableId) {
            setOnClickAction((View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHideToolbar(@Nullable Boolean HideToolbar) {
        // Every setter keeps this order: store the value, set its bit under the lock, notify
        // property listeners, then schedule a rebind. The bits run from 0x1 for hideToolbar up to
        // 0x400 for onClickAction.
        this.mHideToolbar = HideToolbar;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.hideToolbar);
        super.requestRebind();
    }
    @Override
    public void setHideBottomSeparator(@Nullable Boolean HideBottomSeparator) {
        this.mHideBottomSeparator = HideBottomSeparator;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.hideBottomSeparator);
        super.requestRebind();
    }
    @Override
    public void setOnClickBack(@Nullable View.OnClickListener OnClickBack) {
        this.mOnClickBack = OnClickBack;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.onClickBack);
        super.requestRebind();
    }
    @Override
    public void setActionIcon(@Nullable Drawable ActionIcon) {
        this.mActionIcon = ActionIcon;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.actionIcon);
        super.requestRebind();
    }
    @Override
    public void setActionText(@Nullable String ActionText) {
        this.mActionText = ActionText;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.actionText);
        super.requestRebind();
    }
    @Override
    public void setIsModal(@Nullable Boolean IsModal) {
        this.mIsModal = IsModal;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.isModal);
        super.requestRebind();
    }
    @Override
    public void setTitle(@Nullable String Title) {
        this.mTitle = Title;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.title);
        super.requestRebind();
    }
    @Override
    public void setHideAction(@Nullable Boolean HideAction) {
        this.mHideAction = HideAction;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(BR.hideAction);
        super.requestRebind();
    }
    @Override
    public void setActionDisabled(@Nullable Boolean ActionDisabled) {
        this.mActionDisabled = ActionDisabled;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(BR.actionDisabled);
        super.requestRebind();
    }
    @Override
    public void setHideBackButton(@Nullable Boolean HideBackButton) {
        this.mHideBackButton = HideBackButton;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(BR.hideBackButton);
        super.requestRebind();
    }
    @Override
    public void setOnClickAction(@Nullable View.OnClickListener OnClickAction) {
        this.mOnClickAction = OnClickAction;
        synchronized(this) {
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(BR.onClickAction);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so no field change ever triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the bits in one locked step means a setter that runs during this
        // pass sets a fresh bit and schedules another pass, so its change is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each field is read once into a local, so the whole pass works from one consistent set of
        // values.
        Boolean hideToolbar = mHideToolbar;
        Boolean hideBottomSeparator = mHideBottomSeparator;
        View.OnClickListener onClickBack = mOnClickBack;
        Drawable actionIcon = mActionIcon;
        String actionText = mActionText;
        Boolean isModal = mIsModal;
        String title = mTitle;
        Boolean hideAction = mHideAction;
        Boolean actionDisabled = mActionDisabled;
        Boolean hideBackButton = mHideBackButton;
        View.OnClickListener onClickAction = mOnClickAction;

        // These defaults only stand for groups that are not recomputed, and the same masks skip
        // writing those groups to the views.
        int hideToolbarVisibility = 0;
        int hideBottomSeparatorVisibility = 0;
        Drawable navigationIcon = null;
        boolean hideActionValue = false;
        boolean actionDisabledValue = false;
        float actionIconAlpha = 0f;
        int hideBackButtonVisibility = 0;
        boolean actionTextEmpty = false;
        boolean actionTextNotEmpty = false;
        int actionTextVisibility = 0;
        int actionIconVisibility = 0;

        if ((dirtyFlags & 0x801L) != 0) {
            // safeUnbox turns a null Boolean into false, so a null hideToolbar leaves the bar
            // VISIBLE; GONE also frees its space in the parent.
            boolean hideToolbarValue = ViewDataBinding.safeUnbox(hideToolbar);
            if ((dirtyFlags & 0x801L) != 0) {
                dirtyFlags |= hideToolbarValue ? 0x80000L : 0x40000L;
            }
            hideToolbarVisibility = hideToolbarValue ? View.GONE : View.VISIBLE;
        }
        if ((dirtyFlags & 0x802L) != 0) {
            boolean hideBottomSeparatorValue = ViewDataBinding.safeUnbox(hideBottomSeparator);
            if ((dirtyFlags & 0x802L) != 0) {
                dirtyFlags |= hideBottomSeparatorValue ? 0x200000L : 0x100000L;
            }
            hideBottomSeparatorVisibility = hideBottomSeparatorValue ? View.GONE : View.VISIBLE;
        }
        if ((dirtyFlags & 0x820L) != 0) {
            // A null isModal counts as false and so selects the arrow drawable.
            boolean isModalValue = ViewDataBinding.safeUnbox(isModal);
            if ((dirtyFlags & 0x820L) != 0) {
                dirtyFlags |= isModalValue ? 0x20000000L : 0x10000000L;
            }
            // modal screens close with a cross, others go back with an arrow
            navigationIcon = isModalValue
                    ? AppCompatResources.getDrawable(mboundView2.getContext(), R.drawable.cross)
                    : AppCompatResources.getDrawable(mboundView2.getContext(), R.drawable.left_arrow);
        }
        // Mask 0x890 joins hideAction, actionText and the full refresh, since both action views
        // depend on both inputs. When hideAction is false the 0x40010000 bits are added so the
        // text length is checked below; when it is true the text is never measured.
        if ((dirtyFlags & 0x890L) != 0) {
            hideActionValue = ViewDataBinding.safeUnbox(hideAction);
            if ((dirtyFlags & 0x890L) != 0) {
                if (hideActionValue) {
                    dirtyFlags |= 0x80020000L;
                }
                else {
                    dirtyFlags |= 0x40010000L;
                }
            }
        }
        if ((dirtyFlags & 0xd00L) != 0) {
            // Mask 0xd00 covers actionDisabled, onClickAction and the full refresh for the icon
            // listener, while the narrower 0x900 covers only the icon alpha, which ignores the
            // listener.
            actionDisabledValue = ViewDataBinding.safeUnbox(actionDisabled);
            if ((dirtyFlags & 0xd00L) != 0) {
                dirtyFlags |= actionDisabledValue ? 0x8000L : 0x4000L;
            }
            if ((dirtyFlags & 0x900L) != 0) {
                dirtyFlags |= actionDisabledValue ? 0x2000000L : 0x1000000L;
            }
            if ((dirtyFlags & 0x900L) != 0) {
                // Example: actionDisabled true gives 0.5f, half opacity; null or false gives 1.0f.
                actionIconAlpha = actionDisabledValue ? 0.5f : 1.0f;
            }
        }
        if ((dirtyFlags & 0xa00L) != 0) {
            // GONE on the back area also stops it from taking taps on onClickBack.
            boolean hideBackButtonValue = ViewDataBinding.safeUnbox(hideBackButton);
            if ((dirtyFlags & 0xa00L) != 0) {
                dirtyFlags |= hideBackButtonValue ? 0x800000L : 0x400000L;
            }
            hideBackButtonVisibility = hideBackButtonValue ? View.GONE : View.VISIBLE;
        }
        if ((dirtyFlags & 0x40010000L) != 0) {
            // A null actionText counts as length 0, like an empty string. Example: hideAction
            // false and "Done" gives length 4, actionTextNotEmpty true and actionTextEmpty false.
            int actionTextLength = actionText != null ? actionText.length() : 0;
            actionTextEmpty = (dirtyFlags & 0x10000L) != 0 && actionTextLength == 0;
            actionTextNotEmpty = (dirtyFlags & 0x40000000L) != 0 && actionTextLength > 0;
        }
        // The icon area gets onClickAction only while the action is enabled. Example: a listener
        // plus actionDisabled true leaves the icon with a null listener.
        View.OnClickListener enabledOnClickAction =
                (dirtyFlags & 0xd00L) != 0 && !actionDisabledValue ? onClickAction : null;
        if ((dirtyFlags & 0x890L) != 0) {
            // the action shows as text when there is text, otherwise as the icon
            boolean hideActionText = hideActionValue || actionTextEmpty;
            // Trace: hideAction false with "Done" shows the text and hides the icon; a null or
            // empty text hides the text and shows the icon; hideAction true hides both whatever
            // the text.
            boolean hideActionIcon = hideActionValue || actionTextNotEmpty;
            if ((dirtyFlags & 0x890L) != 0) {
                dirtyFlags |= hideActionText ? 0x2000L : 0x1000L;
            }
            if ((dirtyFlags & 0x890L) != 0) {
                dirtyFlags |= hideActionIcon ? 0x8000000L : 0x4000000L;
            }
            actionTextVisibility = hideActionText ? View.GONE : View.VISIBLE;
            actionIconVisibility = hideActionIcon ? View.GONE : View.VISIBLE;
        }

        if ((dirtyFlags & 0x801L) != 0) {
            this.mboundView0.setVisibility(hideToolbarVisibility);
        }
        if ((dirtyFlags & 0x804L) != 0) {
            // The whole back area is the tap target for onClickBack.
            this.mboundView1.setOnClickListener(onClickBack);
        }
        if ((dirtyFlags & 0xa00L) != 0) {
            this.mboundView1.setVisibility(hideBackButtonVisibility);
        }
        if ((dirtyFlags & 0x820L) != 0) {
            // The navigation drawable is set as the view's background, not as its image source.
            ViewBindingAdapter.setBackground(this.mboundView2, navigationIcon);
        }
        if ((dirtyFlags & 0xc00L) != 0) {
            // The text view takes onClickAction under mask 0xc00 alone, with no actionDisabled
            // check as the icon area has.
            this.mboundView4.setOnClickListener(onClickAction);
        }
        if ((dirtyFlags & 0x810L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView4, actionText);
        }
        if ((dirtyFlags & 0x890L) != 0) {
            // Both are switched together, so when hideAction is false exactly one of text and icon
            // shows.
            this.mboundView4.setVisibility(actionTextVisibility);
            this.mboundView5.setVisibility(actionIconVisibility);
        }
        if ((dirtyFlags & 0xd00L) != 0) {
            this.mboundView5.setOnClickListener(enabledOnClickAction);
        }
        if ((dirtyFlags & 0x808L) != 0) {
            // The action icon becomes mboundView6's background, and a null icon clears it.
            ViewBindingAdapter.setBackground(this.mboundView6, actionIcon);
        }
        if ((dirtyFlags & 0x900L) != 0) {
            // setAlpha exists only from API 11, so older builds keep full opacity.
            if(getBuildSdkInt() >= 11) {
                this.mboundView6.setAlpha(actionIconAlpha);
            }
        }
        if ((dirtyFlags & 0x802L) != 0) {
            this.mboundView7.setVisibility(hideBottomSeparatorVisibility);
        }
        if ((dirtyFlags & 0x840L) != 0) {
            // The title text goes to the base class's onboardingTitle view.
            TextViewBindingAdapter.setText(this.onboardingTitle, title);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
