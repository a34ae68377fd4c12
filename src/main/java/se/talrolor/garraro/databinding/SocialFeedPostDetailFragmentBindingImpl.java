/*
 * Binds the social-feed post detail layout. The constructor resolves 39 view slots from the
 * inflated root, passes them to the base class and registers the included comment input bar as a
 * child binding. Invalidation, pending-binding checks, the lifecycle owner and binding execution
 * are each passed on to that child, so the two stay in step. The layout has no expressions of its
 * own: its dirty flags only record that a rebind is owed, and executeBindings clears them before
 * running the child's bindings.
 */
package se.talrolor.garraro.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import se.talrolor.garraro.BR;

public class SocialFeedPostDetailFragmentBindingImpl extends SocialFeedPostDetailFragmentBinding {

    /**
     * Holds the single include: slot 0 contains the comment_input_bar layout, and its binding is
     * placed in slot 1 of the bindings array.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(39);
        sIncludes.setIncludes(0, 
            new String[] {"comment_input_bar"},
            new int[] {1},
            new int[] {se.talrolor.garraro.R.layout.comment_input_bar});
        // Maps each view id to a slot from 2 to 38. With slot 0 and the include in slot 1, that
        // fills all 39 slots.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(se.talrolor.garraro.R.id.featured_border, 2);
        sViewsWithIds.put(se.talrolor.garraro.R.id.top_bar, 3);
        sViewsWithIds.put(se.talrolor.garraro.R.id.back_btn_container, 4);
        sViewsWithIds.put(se.talrolor.garraro.R.id.back_btn, 5);
        sViewsWithIds.put(se.talrolor.garraro.R.id.profile_image_container, 6);
        sViewsWithIds.put(se.talrolor.garraro.R.id.profile_image, 7);
        sViewsWithIds.put(se.talrolor.garraro.R.id.user_name, 8);
        sViewsWithIds.put(se.talrolor.garraro.R.id.featured_dot, 9);
        sViewsWithIds.put(se.talrolor.garraro.R.id.featured_text, 10);
        sViewsWithIds.put(se.talrolor.garraro.R.id.timestamp, 11);
        sViewsWithIds.put(se.talrolor.garraro.R.id.edited_dot, 12);
        sViewsWithIds.put(se.talrolor.garraro.R.id.edited_text, 13);
        sViewsWithIds.put(se.talrolor.garraro.R.id.falafel_container, 14);
        sViewsWithIds.put(se.talrolor.garraro.R.id.scroll_view, 15);
        sViewsWithIds.put(se.talrolor.garraro.R.id.post_content, 16);
        sViewsWithIds.put(se.talrolor.garraro.R.id.content_title, 17);
        sViewsWithIds.put(se.talrolor.garraro.R.id.description_container, 18);
        sViewsWithIds.put(se.talrolor.garraro.R.id.content_description, 19);
        sViewsWithIds.put(se.talrolor.garraro.R.id.text_border, 20);
        sViewsWithIds.put(se.talrolor.garraro.R.id.content_image_container, 21);
        sViewsWithIds.put(se.talrolor.garraro.R.id.image_pager, 22);
        sViewsWithIds.put(se.talrolor.garraro.R.id.link_container, 23);
        sViewsWithIds.put(se.talrolor.garraro.R.id.link_image, 24);
        sViewsWithIds.put(se.talrolor.garraro.R.id.youtube_player, 25);
        sViewsWithIds.put(se.talrolor.garraro.R.id.link_info, 26);
        sViewsWithIds.put(se.talrolor.garraro.R.id.link_title, 27);
        sViewsWithIds.put(se.talrolor.garraro.R.id.link_url, 28);
        sViewsWithIds.put(se.talrolor.garraro.R.id.bottom_bar, 29);
        sViewsWithIds.put(se.talrolor.garraro.R.id.thumb_icon_container, 30);
        sViewsWithIds.put(se.talrolor.garraro.R.id.thumb_icon, 31);
        sViewsWithIds.put(se.talrolor.garraro.R.id.comments_icon_container, 32);
        sViewsWithIds.put(se.talrolor.garraro.R.id.comments_icon, 33);
        sViewsWithIds.put(se.talrolor.garraro.R.id.image_pager_indicator, 34);
        sViewsWithIds.put(se.talrolor.garraro.R.id.likes, 35);
        sViewsWithIds.put(se.talrolor.garraro.R.id.number_of_likes, 36);
        sViewsWithIds.put(se.talrolor.garraro.R.id.comments_list, 37);
        sViewsWithIds.put(se.talrolor.garraro.R.id.list_separator_bottom, 38);
    }

    public SocialFeedPostDetailFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root view and returns an array of 39 entries, indexed as the two
        // tables above describe.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 39, sIncludes, sViewsWithIds));
    }
    private SocialFeedPostDetailFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed local fields; field 0 is inputContainer, which
        // onFieldChange handles. Each cast picks a slot by index, so changing the tables above
        // means changing these indices to match.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[5]
            , (android.widget.LinearLayout) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[29]
            , (android.widget.ImageView) bindings[33]
            , (android.widget.LinearLayout) bindings[32]
            , (androidx.recyclerview.widget.RecyclerView) bindings[37]
            , (se.talrolor.garraro.ui.common.SeeMoreTextView) bindings[19]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[21]
            , (android.widget.TextView) bindings[17]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.LinearLayout) bindings[14]
            , (android.view.View) bindings[2]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (androidx.recyclerview.widget.RecyclerView) bindings[22]
            , (ru.tinkoff.scrollingpagerindicator.ScrollingPagerIndicator) bindings[34]
            , (se.talrolor.garraro.databinding.CommentInputBarBinding) bindings[1]
            , (android.widget.LinearLayout) bindings[35]
            , (android.widget.LinearLayout) bindings[23]
            , (android.widget.ImageView) bindings[24]
            , (android.widget.LinearLayout) bindings[26]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[28]
            , (android.view.View) bindings[38]
            , (android.widget.TextView) bindings[36]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[16]
            , (androidx.compose.ui.platform.ComposeView) bindings[7]
            , (android.widget.LinearLayout) bindings[6]
            , (androidx.core.widget.NestedScrollView) bindings[15]
            , (android.view.View) bindings[20]
            , (android.widget.ImageView) bindings[31]
            , (android.widget.LinearLayout) bindings[30]
            , (android.widget.TextView) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (android.widget.TextView) bindings[8]
            , (com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView) bindings[25]
            );
        // Registers the child binding so that its changes reach onFieldChange with local field id
        // 0.
        setContainedBinding(this.inputContainer);
        this.postContainer.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial flags with 0x2 and schedules the first binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flag 1 (0x2) marks the whole layout dirty. The child is invalidated separately
                // on the next line.
                mDirtyFlags = 0x2L;
        }
        inputContainer.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The flags are read under the same lock that onChangeInputContainer and
            // executeBindings use to write them.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Even when this binding is clean, it still reports pending work while the included bar
        // has any.
        if (inputContainer.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the same owner to the included bar, so both bindings follow one lifecycle.
        inputContainer.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0 exists. Any other id returns false and sets no flag.
        switch (localFieldId) {
            case 0 :
                return onChangeInputContainer((se.talrolor.garraro.databinding.CommentInputBarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeInputContainer(se.talrolor.garraro.databinding.CommentInputBarBinding InputContainer, int fieldId) {
        // Only a change reported as BR._all sets flag 0 (0x1). A change to one specific property
        // id returns false and leaves the flags alone.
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
        synchronized(this) {
            // The flags are cleared without being inspected because no view here depends on them.
            // The included bar's own bindings still run next.
            mDirtyFlags = 0;
        }
        executeBindingsOn(inputContainer);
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
        flag 0 (0x1L): inputContainer
        flag 1 (0x2L): null
    flag mapping end*/
}
