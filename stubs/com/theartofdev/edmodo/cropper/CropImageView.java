// Stand-in for the image cropper library's CropImageView (not served by any registry reached here):
// only the guidelines option that the app passes to CropImage.ActivityBuilder.
package com.theartofdev.edmodo.cropper;

public class CropImageView {
    public enum Guidelines {
        ON
    }
}
