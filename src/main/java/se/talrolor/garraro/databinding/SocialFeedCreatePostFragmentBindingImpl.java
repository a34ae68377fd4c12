/*
 * Links the create-post screen's layout to five nullable Boolean variables. One variable picks the
 * Public or Private label on the visibility button. The other four show or hide the link
 * container, the link image, the LinearLayout in slot 4 and the media container. Each setter
 * stores its value, sets its own bit in mDirtyFlags and asks for a rebind. executeBindings later
 * takes and clears those bits under the object lock, then updates only the views whose bit, or the
 * 0x20 bit set by invalidateAll, is present. Views are first collected into a 30-slot array that
 * the constructor casts into the superclass fields.
 */
package se.talrolor.garraro.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import se.talrolor.garraro.BR;
import se.talrolor.garraro.R;

public class SocialFeedCreatePostFragmentBindingImpl extends SocialFeedCreatePostFragmentBinding  {

    /**
     * Null, so mapBindings gets no include descriptions; slot 6 is turned into a
     * LinkPreviewSkeletonBinding separately in the constructor.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each layout ID to its slot in the bindings array, here slots 7 to 29. Slots 0 to 6
        // hold the root and the views that take bound values, so a new ID needs a free slot below
        // the 30 passed to mapBindings.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.top_container, 7);
        sViewsWithIds.put(R.id.close_btn_container, 8);
        sViewsWithIds.put(R.id.close_icon, 9);
        sViewsWithIds.put(R.id.post_btn_container, 10);
        sViewsWithIds.put(R.id.post_txt, 11);
        sViewsWithIds.put(R.id.separator, 12);
        sViewsWithIds.put(R.id.post_title_input, 13);
        sViewsWithIds.put(R.id.post_desc_input, 14);
        sViewsWithIds.put(R.id.extra_container, 15);
        sViewsWithIds.put(R.id.media_container, 16);
        sViewsWithIds.put(R.id.view3, 17);
        sViewsWithIds.put(R.id.link_card, 18);
        sViewsWithIds.put(R.id.link_image_container, 19);
        sViewsWithIds.put(R.id.delete_link_btn, 20);
        sViewsWithIds.put(R.id.link_title, 21);
        sViewsWithIds.put(R.id.link_url, 22);
        sViewsWithIds.put(R.id.media_list, 23);
        sViewsWithIds.put(R.id.user_list, 24);
        sViewsWithIds.put(R.id.keyboard_bar, 25);
        sViewsWithIds.put(R.id.add_image, 26);
        sViewsWithIds.put(R.id.add_video, 27);
        sViewsWithIds.put(R.id.nrOfMedia, 28);
        sViewsWithIds.put(R.id.bottom_separator, 29);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * The view in slot 4, whose visibility follows showLinkSkeleton.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView4;
    /**
     * Binding for the view in slot 6, or null when mapBindings found no view there.
     */
    @Nullable
    private final se.talrolor.garraro.databinding.LinkPreviewSkeletonBinding mboundView41;

    public SocialFeedCreatePostFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills an array of 30 slots, indexes 0 to 29, which the private constructor
        // then unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 30, sIncludes, sViewsWithIds));
    }
    private SocialFeedCreatePostFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the superclass constructor's parameter order; a shifted slot gives
        // a ClassCastException or a field that points at the wrong view. The 0 is the count of
        // observed local fields, which fits onFieldChange reacting to none.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[26]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[27]
            , (android.view.View) bindings[29]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (android.widget.ImageView) bindings[9]
            , (androidx.cardview.widget.CardView) bindings[20]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[25]
            , (androidx.cardview.widget.CardView) bindings[18]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (androidx.cardview.widget.CardView) bindings[19]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[22]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[16]
            , (androidx.recyclerview.widget.RecyclerView) bindings[23]
            , (android.widget.TextView) bindings[28]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (android.widget.EditText) bindings[14]
            , (android.widget.EditText) bindings[13]
            , (android.widget.TextView) bindings[11]
            , (android.widget.Button) bindings[1]
            , (android.view.View) bindings[12]
            , (android.widget.LinearLayout) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[24]
            , (android.view.View) bindings[17]
            );
        // Clears the tags on the views that take bound values; the root is then tagged with this
        // binding through setRootTag.
        this.linkContainer.setTag(null);
        this.linkImage.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView4 = (android.widget.LinearLayout) bindings[4];
        this.mboundView4.setTag(null);
        // Slot 6 may be empty, so the nested binding is created only when a view was found.
        this.mboundView41 = bindings[6] != null ? se.talrolor.garraro.databinding.LinkPreviewSkeletonBinding.bind((android.view.View) bindings[6]) : null;
        this.mediaContainer.setTag(null);
        this.postVisibilityBtn.setTag(null);
        setRootTag(root);
        // Marks everything dirty, so the first pass applies all five variables even while they are
        // still null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 belongs to no single variable, but it is part of every mask tested in
                // executeBindings (0x21, 0x22, 0x24, 0x28, 0x30), so setting it alone runs all
                // five blocks.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts, including the all-ones start value held before the constructor's
            // invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for an ID this layout does not use. A non-Boolean value for a known ID
        // fails its cast with ClassCastException.
        boolean variableSet = true;
        if (BR.privatePost == variableId) {
            setPrivatePost((java.lang.Boolean) variable);
        }
        else if (BR.showMedia == variableId) {
            setShowMedia((java.lang.Boolean) variable);
        }
        else if (BR.showLinkSkeleton == variableId) {
            setShowLinkSkeleton((java.lang.Boolean) variable);
        }
        else if (BR.showLink == variableId) {
            setShowLink((java.lang.Boolean) variable);
        }
        else if (BR.showLinkImage == variableId) {
            setShowLinkImage((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Uses bit 0x1; the other setters use 0x2, 0x4, 0x8 and 0x10 and follow the same order: store
     * the value, set the bit, notify, then request a rebind.
     */
    public void setPrivatePost(@Nullable java.lang.Boolean PrivatePost) {
        this.mPrivatePost = PrivatePost;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.privatePost);
        super.requestRebind();
    }
    public void setShowMedia(@Nullable java.lang.Boolean showMedia) {
        this.mShowMedia = showMedia;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.showMedia);
        super.requestRebind();
    }
    public void setShowLinkSkeleton(@Nullable java.lang.Boolean showLinkSkeleton) {
        this.mShowLinkSkeleton = showLinkSkeleton;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.showLinkSkeleton);
        super.requestRebind();
    }
    public void setShowLink(@Nullable java.lang.Boolean showLink) {
        this.mShowLink = showLink;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.showLink);
        super.requestRebind();
    }
    public void setShowLinkImage(@Nullable java.lang.Boolean showLinkImage) {
        this.mShowLinkImage = showLinkImage;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.showLinkImage);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears the flags under the lock, so a setter called while this pass runs
            // marks bits for the next pass and its change is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reads each variable once into a local, so all checks and view updates in this pass see
        // the same values.
        java.lang.Boolean privatePost = mPrivatePost;
        java.lang.Boolean showMedia = mShowMedia;
        java.lang.Boolean showLinkSkeleton = mShowLinkSkeleton;
        java.lang.Boolean showLink = mShowLink;
        java.lang.Boolean showLinkImage = mShowLinkImage;

        boolean privatePost1 = false;
        java.lang.String postVisibilityBtnAndroidStringPrivatePostVisibilityBtnAndroidStringPublic = null;
        int androidxDatabindingViewDataBindingSafeUnboxShowMediaViewVISIBLEViewGONE = 0;
        boolean showMedia1 = false;
        int androidxDatabindingViewDataBindingSafeUnboxShowLinkSkeletonViewVISIBLEViewGONE = 0;
        boolean showLinkSkeleton1 = false;
        int androidxDatabindingViewDataBindingSafeUnboxShowLinkViewVISIBLEViewGONE = 0;
        boolean showLink1 = false;
        int androidxDatabindingViewDataBindingSafeUnboxShowLinkImageViewVISIBLEViewGONE = 0;
        boolean showLinkImage1 = false;

        // Runs when privatePost changed or everything was invalidated. safeUnbox turns null into
        // false, so a null privatePost shows the Public string.
        if ((dirtyFlags & 0x21L) != 0) {



                    // read privatePost
                    privatePost1 = androidx.databinding.ViewDataBinding.safeUnbox(privatePost);
            // Records in the local flags which branch was taken, 0x2000 for true and 0x1000 for
            // false.
            if((dirtyFlags & 0x21L) != 0) {
                if(privatePost1) {
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                }
            }


                // read androidx.databinding.ViewDataBinding.safeUnbox(privatePost) ? @string/Private : @string/Public
                postVisibilityBtnAndroidStringPrivatePostVisibilityBtnAndroidStringPublic = ((privatePost1) ? (postVisibilityBtn.getResources().getString(R.string.Private)) : (postVisibilityBtn.getResources().getString(R.string.Public)));
        }
        // A null showMedia unboxes to false, which hides the media container with GONE, so it
        // takes no layout space.
        if ((dirtyFlags & 0x22L) != 0) {



                    // read showMedia
                    showMedia1 = androidx.databinding.ViewDataBinding.safeUnbox(showMedia);
            if((dirtyFlags & 0x22L) != 0) {
                if(showMedia1) {
                        dirtyFlags |= 0x8000L;
                }
                else {
                        dirtyFlags |= 0x4000L;
                }
            }


                // read androidx.databinding.ViewDataBinding.safeUnbox(showMedia) ? View.VISIBLE : View.GONE
                androidxDatabindingViewDataBindingSafeUnboxShowMediaViewVISIBLEViewGONE = ((showMedia1) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Same pattern for showLinkSkeleton, with branch bits 0x200 and 0x100.
        if ((dirtyFlags & 0x24L) != 0) {



                    // read showLinkSkeleton
                    showLinkSkeleton1 = androidx.databinding.ViewDataBinding.safeUnbox(showLinkSkeleton);
            if((dirtyFlags & 0x24L) != 0) {
                if(showLinkSkeleton1) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }


                // read androidx.databinding.ViewDataBinding.safeUnbox(showLinkSkeleton) ? View.VISIBLE : View.GONE
                androidxDatabindingViewDataBindingSafeUnboxShowLinkSkeletonViewVISIBLEViewGONE = ((showLinkSkeleton1) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Example: after setShowLink(true) alone the flags are 0x8. 0x8 & 0x28 is nonzero, so
        // linkContainer becomes VISIBLE. 0x8 & 0x21 is zero, so the visibility text is left as it
        // was.
        if ((dirtyFlags & 0x28L) != 0) {



                    // read showLink
                    showLink1 = androidx.databinding.ViewDataBinding.safeUnbox(showLink);
            if((dirtyFlags & 0x28L) != 0) {
                if(showLink1) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }


                // read androidx.databinding.ViewDataBinding.safeUnbox(showLink) ? View.VISIBLE : View.GONE
                androidxDatabindingViewDataBindingSafeUnboxShowLinkViewVISIBLEViewGONE = ((showLink1) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // showLinkImage uses mask 0x30, which is its bit 0x10 plus the invalidate-all bit 0x20.
        if ((dirtyFlags & 0x30L) != 0) {



                    // read showLinkImage
                    showLinkImage1 = androidx.databinding.ViewDataBinding.safeUnbox(showLinkImage);
            if((dirtyFlags & 0x30L) != 0) {
                if(showLinkImage1) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }


                // read androidx.databinding.ViewDataBinding.safeUnbox(showLinkImage) ? View.VISIBLE : View.GONE
                androidxDatabindingViewDataBindingSafeUnboxShowLinkImageViewVISIBLEViewGONE = ((showLinkImage1) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Views are written only after every value is computed, each under the same mask as its
        // computation, so a view whose variable did not change is not touched.
        if ((dirtyFlags & 0x28L) != 0) {

            this.linkContainer.setVisibility(androidxDatabindingViewDataBindingSafeUnboxShowLinkViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x30L) != 0) {

            this.linkImage.setVisibility(androidxDatabindingViewDataBindingSafeUnboxShowLinkImageViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x24L) != 0) {

            // mboundView4 is driven by showLinkSkeleton.
            this.mboundView4.setVisibility(androidxDatabindingViewDataBindingSafeUnboxShowLinkSkeletonViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x22L) != 0) {

            this.mediaContainer.setVisibility(androidxDatabindingViewDataBindingSafeUnboxShowMediaViewVISIBLEViewGONE);
        }
        // Sets the visibility button's text to the string resolved earlier from the
        // postVisibilityBtn view's own resources.
        if ((dirtyFlags & 0x21L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.postVisibilityBtn, postVisibilityBtnAndroidStringPrivatePostVisibilityBtnAndroidStringPublic);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
