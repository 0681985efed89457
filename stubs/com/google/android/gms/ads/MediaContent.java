// Stand-in for the Google Mobile Ads SDK's MediaContent: the media (image or video) of a
// native ad. The app only passes it from NativeAd to MediaView.
package com.google.android.gms.ads;

public interface MediaContent {
}
