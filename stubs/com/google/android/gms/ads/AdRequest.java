// Stand-in for the Google Mobile Ads SDK's AdRequest (not served by any registry reached here): a
// request carries nothing, since the stand-in ads load nothing from a network.
package com.google.android.gms.ads;

public class AdRequest {
    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
