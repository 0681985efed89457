// Stand-in for the Google Mobile Ads SDK's LoadAdError: the error every stand-in ad load ends
// with (code AdRequest.ERROR_CODE_NO_FILL).
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
    public LoadAdError(int code, String message, String domain) {
        super(code, message, domain);
    }
}
