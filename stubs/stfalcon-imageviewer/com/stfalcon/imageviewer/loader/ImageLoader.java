// Stand-in for StfalconImageViewer (com.stfalcon.imageviewer, JitPack only, not served): loads one image into a view.
package com.stfalcon.imageviewer.loader;

import android.widget.ImageView;

public interface ImageLoader<T> {
    void loadImage(ImageView imageView, T image);
}
