// Stand-in for StfalconImageViewer (com.stfalcon.imageviewer, JitPack only, not served): a plain full-screen dialog that
// pages through the images (ViewPager2), each loaded by the caller's ImageLoader, with the overlay view on top.
// It opens and closes without the transition animation and does not zoom.
package com.stfalcon.imageviewer;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;
import java.util.List;

import com.stfalcon.imageviewer.listeners.OnImageChangeListener;
import com.stfalcon.imageviewer.loader.ImageLoader;

public class StfalconImageViewer<T> {
    private final Dialog dialog;
    private final ViewPager2 pager;

    private StfalconImageViewer(Builder<T> builder) {
        Context context = builder.context;
        pager = new ViewPager2(context);
        pager.setAdapter(new ImagesAdapter<>(builder.images, builder.imageLoader));
        pager.setCurrentItem(builder.startPosition, false);
        if (builder.imageChangeListener != null) {
            pager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
                @Override
                public void onPageSelected(int position) {
                    builder.imageChangeListener.onImageChange(position);
                }
            });
        }
        FrameLayout root = new FrameLayout(context);
        root.setBackgroundColor(builder.backgroundColor);
        root.addView(pager, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        if (builder.overlayView != null) {
            root.addView(builder.overlayView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        dialog = new Dialog(context, builder.hiddenStatusBar
                ? android.R.style.Theme_Black_NoTitleBar_Fullscreen
                : android.R.style.Theme_Black_NoTitleBar);
        dialog.setContentView(root);
    }

    public int currentPosition() { return pager.getCurrentItem(); }

    /**
     * In this stub close() does the same as dismiss(). In StfalconImageViewer, close() first plays
     * the closing transition back to the view given to withTransitionFrom, while dismiss() closes
     * at once.
     */
    public void close() { dialog.dismiss(); }

    public void dismiss() { dialog.dismiss(); }

    public static class Builder<T> {
        private final Context context;
        private final List<T> images;
        private final ImageLoader<? super T> imageLoader;
        private int backgroundColor = Color.BLACK;
        private int startPosition;
        private boolean hiddenStatusBar;
        private View overlayView;
        private OnImageChangeListener imageChangeListener;

        public Builder(Context context, List<T> images, ImageLoader<? super T> imageLoader) {
            this.context = context;
            this.images = images;
            this.imageLoader = imageLoader;
        }

        public Builder<T> withBackgroundColorResource(int colorRes) {
            backgroundColor = context.getColor(colorRes);
            return this;
        }

        /** The real viewer grows out of this view; this one opens without that animation. */
        public Builder<T> withTransitionFrom(ImageView imageView) { return this; }

        public Builder<T> withOverlayView(View view) {
            overlayView = view;
            return this;
        }

        public Builder<T> withImageChangeListener(OnImageChangeListener listener) {
            imageChangeListener = listener;
            return this;
        }

        public Builder<T> withStartPosition(int position) {
            startPosition = position;
            return this;
        }

        public Builder<T> withHiddenStatusBar(boolean hidden) {
            hiddenStatusBar = hidden;
            return this;
        }

        public StfalconImageViewer<T> show() {
            StfalconImageViewer<T> viewer = new StfalconImageViewer<>(this);
            viewer.dialog.show();
            return viewer;
        }
    }

    private static class ImagesAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private final List<T> images;
        private final ImageLoader<? super T> imageLoader;

        ImagesAdapter(List<T> images, ImageLoader<? super T> imageLoader) {
            this.images = images;
            this.imageLoader = imageLoader;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Each page is a plain ImageView, so a page can't be swiped up or down to close the
            // viewer. StfalconImageViewer allows that by default.
            ImageView view = new ImageView(parent.getContext());
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            view.setScaleType(ImageView.ScaleType.FIT_CENTER);
            return new RecyclerView.ViewHolder(view) { };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            imageLoader.loadImage((ImageView) holder.itemView, images.get(position));
        }

        @Override
        public int getItemCount() { return images.size(); }
    }
}
