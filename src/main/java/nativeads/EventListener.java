/*
 * Single-method callback interface, usable as a lambda, that receives one object per event.
 */
package nativeads;

import com.google.android.gms.internal.ads.ai;

public interface EventListener {
    void onEvent(ai ad);
}
