/*
 * Immutable set of native ad request options, filled in through the nested Builder. Callers set
 * fields on the builder, then build copies them into a new AdOptions whose getters only read.
 * Fields that are never set keep the builder defaults.
 */
package nativeads;

import app.ads.AdVideoOptions;

public final class AdOptions {
    private final int adChoicesPlacement;
    private final int mediaAspectRatio;
    private final int imageOrientation;
    private final boolean requestMultipleImages;
    private final boolean returnUrlsOnly;
    private final boolean startMuted;
    private final AdVideoOptions videoOptions;

    /**
     * Copies each builder field once, so later builder changes do not affect this object, though
     * videoOptions is shared by reference.
     */
    public AdOptions(Builder builder) {
        this.returnUrlsOnly = builder.returnUrlsOnly;
        this.mediaAspectRatio = builder.mediaAspectRatio;
        this.imageOrientation = builder.imageOrientation;
        this.requestMultipleImages = builder.requestMultipleImages;
        this.adChoicesPlacement = builder.adChoicesPlacement;
        this.videoOptions = builder.videoOptions;
        this.startMuted = builder.startMuted;
    }

    public final int getAdChoicesPlacement() {
        return this.adChoicesPlacement;
    }

    public final int getMediaAspectRatio() {
        return this.mediaAspectRatio;
    }

    public final int getImageOrientation() {
        return this.imageOrientation;
    }

    public final AdVideoOptions getVideoOptions() {
        return this.videoOptions;
    }

    public final boolean getRequestMultipleImages() {
        return this.requestMultipleImages;
    }

    public final boolean getReturnUrlsOnly() {
        return this.returnUrlsOnly;
    }

    public final boolean isStartMuted() {
        return this.startMuted;
    }

    /**
     * Mutable, chainable collector. Each setter returns the same builder, and build can be called
     * more than once to make separate objects from the current values.
     */
    public static final class Builder {

        /**
         * Defaults used when no setter is called; videoOptions stays null unless it is set.
         */
        private int adChoicesPlacement = 1;
        private int mediaAspectRatio = -1;
        private int imageOrientation = 0;
        private boolean requestMultipleImages = false;
        private boolean returnUrlsOnly = false;
        private boolean startMuted = false;
        private AdVideoOptions videoOptions;

        public final Builder setAdChoicesPlacement(int adChoicesPlacement) {
            this.adChoicesPlacement = adChoicesPlacement;
            return this;
        }

        public final Builder setMediaAspectRatio(int mediaAspectRatio) {
            this.mediaAspectRatio = mediaAspectRatio;
            return this;
        }

        public final Builder setImageOrientation(int imageOrientation) {
            this.imageOrientation = imageOrientation;
            return this;
        }

        public final Builder setStartMuted(boolean startMuted) {
            this.startMuted = startMuted;
            return this;
        }

        public final Builder setRequestMultipleImages(boolean requestMultipleImages) {
            this.requestMultipleImages = requestMultipleImages;
            return this;
        }

        public final Builder setReturnUrlsOnly(boolean returnUrlsOnly) {
            this.returnUrlsOnly = returnUrlsOnly;
            return this;
        }

        public final Builder setVideoOptions(AdVideoOptions videoOptions) {
            this.videoOptions = videoOptions;
            return this;
        }

        /**
         * Passes the builder itself to the constructor, which reads its private fields directly.
         */
        public final AdOptions build() {
            return new AdOptions(this);
        }
    }
}
