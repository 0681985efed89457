// Stand-in for the Google Mobile Ads SDK's AdRequest: an ad request carrying no targeting,
// made by AdRequest.Builder.
package com.google.android.gms.ads;

public class AdRequest {
    /** The error code of a request that got no ad. */
    public static final int ERROR_CODE_NO_FILL = 3;

    protected AdRequest() {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
