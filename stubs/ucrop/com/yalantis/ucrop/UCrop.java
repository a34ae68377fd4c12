// Stand-in for uCrop (com.yalantis.ucrop). The only served versions (2.2.0 and older) are built on the pre-AndroidX
// support library, so their UCropActivity can neither compile nor run here. This one starts the stand-in
// UCropActivity with the input and output URIs and the options' aspect ratio, and reads the output back.
package com.yalantis.ucrop;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

public class UCrop {
    public static final int REQUEST_CROP = 69;

    static final String EXTRA_INPUT_URI = "com.yalantis.ucrop.InputUri";
    static final String EXTRA_OUTPUT_URI = "com.yalantis.ucrop.OutputUri";
    static final String EXTRA_ASPECT_RATIO_X = "com.yalantis.ucrop.AspectRatioX";
    static final String EXTRA_ASPECT_RATIO_Y = "com.yalantis.ucrop.AspectRatioY";

    private final Uri source;
    private final Uri destination;
    private Options options = new Options();

    private UCrop(Uri source, Uri destination) {
        this.source = source;
        this.destination = destination;
    }

    public static UCrop of(Uri source, Uri destination) {
        return new UCrop(source, destination);
    }

    public UCrop withOptions(Options options) {
        this.options = options;
        return this;
    }

    public void start(Activity activity) {
        Intent intent = new Intent(activity, UCropActivity.class)
                .putExtra(EXTRA_INPUT_URI, source)
                .putExtra(EXTRA_OUTPUT_URI, destination)
                .putExtra(EXTRA_ASPECT_RATIO_X, options.aspectRatioX)
                .putExtra(EXTRA_ASPECT_RATIO_Y, options.aspectRatioY);
        activity.startActivityForResult(intent, REQUEST_CROP);
    }

    public static Uri getOutput(Intent intent) {
        return intent.getParcelableExtra(EXTRA_OUTPUT_URI);
    }

    /**
     * The crop's settings. Only the aspect ratio changes the result; the others style the real cropping screen,
     * which this stand-in does not show.
     */
    public static class Options {
        private float aspectRatioX;
        private float aspectRatioY;

        public void withAspectRatio(float x, float y) {
            aspectRatioX = x;
            aspectRatioY = y;
        }

        public void setToolbarTitle(String title) { }
        public void setToolbarColor(int color) { }
        public void setToolbarWidgetColor(int color) { }
        public void setToolbarCancelDrawable(int drawableRes) { }
        public void setStatusBarColor(int color) { }
        public void setRootViewBackgroundColor(int color) { }
        public void setLogoColor(int color) { }
        public void setCircleDimmedLayer(boolean enabled) { }
        public void setShowCropFrame(boolean show) { }
        public void setShowCropGrid(boolean show) { }
        public void setHideBottomControls(boolean hide) { }
        public void setAllowedGestures(int tabScale, int tabRotate, int tabAspectRatio) { }
    }
}
