/*
 * Builder that records request options on one i1_2; each setter forwards one call and returns
 * self().
 */
package app.ads;

import M2.i1_2;

import android.os.Bundle;

import com.google.ads.mediation.admob.AdMobAdapter;

public abstract class AdRequestBuilder {
   public final i1_2 builder;

    public AdRequestBuilder() {
        this.builder = new i1_2();
        // Every new builder starts with this fixed string passed to r, the same call addTestDevice
        // makes.
        this.builder.r("B3EEABB8EE11C2BE770B684D95219ECB");
    }

    public abstract AdRequestBuilder self();

    public AdRequestBuilder addKeyword(String keyword) {
        this.builder.p(keyword);
        return self();
    }

    public final AdRequestBuilder addTestDevice(String deviceId) {
        this.builder.r(deviceId);
        return self();
    }

    public final AdRequestBuilder setNonPersonalizedAds(boolean npa) {
        this.builder.t(npa);
        return self();
    }

    public final AdRequestBuilder setMuteVideo(boolean mute) {
        this.builder.a(mute);
        return self();
    }

    public AdRequestBuilder addNetworkExtras(Class adapterClass, Bundle networkExtras) {
        this.builder.q(adapterClass, networkExtras);
        // The && stops early, so getBoolean runs only for AdMobAdapter extras; a missing key reads
        // as false and skips the extra s call.
        if (adapterClass.equals(AdMobAdapter.class) && networkExtras.getBoolean("_emulatorLiveAds")) {
            this.builder.s("B3EEABB8EE11C2BE770B684D95219ECB");
        }
        return self();
    }
}
