// Stand-in for the image cropper library's CropImage (not served by any registry reached here):
// activity(uri) builds the request, a(Activity) starts CropImageActivity for request 203, and
// getActivityResult reads the cropped image's Uri back from its result.
package com.theartofdev.edmodo.cropper;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

public final class CropImage {
    public static final int CROP_IMAGE_ACTIVITY_REQUEST_CODE = 203;
    static final String EXTRA_ASPECT_X = "aspectX";
    static final String EXTRA_ASPECT_Y = "aspectY";
    static final String EXTRA_FIXED_RATIO = "fixedRatio";

    public static ActivityBuilder activity(Uri uri) {
        return new ActivityBuilder(uri);
    }

    public static ActivityResult getActivityResult(Intent data) {
        return data == null ? null : new ActivityResult(data.getData());
    }

    public static final class ActivityBuilder {
        private final Intent intent = new Intent();

        ActivityBuilder(Uri uri) {
            intent.setData(uri);
        }

        public ActivityBuilder setGuidelines(CropImageView.Guidelines guidelines) {
            return this;
        }

        /** The aspect ratio, x to y, that a fixed-ratio crop keeps. */
        public ActivityBuilder a(int aspectX, int aspectY) {
            intent.putExtra(EXTRA_ASPECT_X, aspectX).putExtra(EXTRA_ASPECT_Y, aspectY);
            return this;
        }

        /** Whether the crop keeps the aspect ratio. */
        public ActivityBuilder a(boolean fixedRatio) {
            intent.putExtra(EXTRA_FIXED_RATIO, fixedRatio);
            return this;
        }

        /** An option of the crop screen that this stand-in, with no screen, has no use for. */
        public ActivityBuilder b(boolean option) {
            return this;
        }

        public void a(Activity activity) {
            intent.setClass(activity, CropImageActivity.class);
            activity.startActivityForResult(intent, CROP_IMAGE_ACTIVITY_REQUEST_CODE);
        }
    }

    public static final class ActivityResult {
        private final Uri uri;

        ActivityResult(Uri uri) {
            this.uri = uri;
        }

        /** The cropped image's Uri. */
        public Uri g() {
            return uri;
        }
    }
}
