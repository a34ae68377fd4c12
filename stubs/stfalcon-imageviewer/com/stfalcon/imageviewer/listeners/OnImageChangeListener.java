// Stand-in for StfalconImageViewer (com.stfalcon.imageviewer, not served): told the position of each image paged to.
package com.stfalcon.imageviewer.listeners;

public interface OnImageChangeListener {
    void onImageChange(int position);
}
