/*
 * Single-method callback, usable as a lambda, that receives a result object together with an error
 * string.
 */
package nativeads;

import com.google.android.gms.internal.ads.ai;

public interface ResultCallback {
    void onResult(ai ad, String err);
}
