/*
 * Ad callbacks for the collapsible banner that do nothing except write each error string to the
 * Android log under a fixed tag.
 */
package com.bluetooth.device.autoconnect.finder.activities

import ads.nativead.AdActionCallbacks
import android.util.Log

class CollapsibleBannerListener : AdActionCallbacks {
    override fun onAdOpened() {
    }

    override fun onAdClosed() {
    }

    override fun onAdError(adError: String) {
        Log.e("CollapseBaner", adError)
    }

    override fun onAdReady() {
    }

    override fun onAdLeftApp() {
    }

    override fun onAdImpression() {
    }
}
