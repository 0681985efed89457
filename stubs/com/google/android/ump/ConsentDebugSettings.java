// Stand-in for the Google User Messaging Platform SDK's ConsentDebugSettings: test devices and
// a forced geography, made by ConsentDebugSettings.Builder.
package com.google.android.ump;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * Copies the builder's test device IDs and geography, which nothing here reads; the Builder
 * ignores its context.
 */
public class ConsentDebugSettings {
    private final List<String> testDeviceHashedIds;
    private final int debugGeography;

    private ConsentDebugSettings(Builder builder) {
        this.testDeviceHashedIds = new ArrayList<>(builder.testDeviceHashedIds);
        this.debugGeography = builder.debugGeography;
    }

    public static class Builder {
        private final List<String> testDeviceHashedIds = new ArrayList<>();
        private int debugGeography;

        public Builder(Context context) {
        }

        public Builder addTestDeviceHashedId(String hashedId) {
            testDeviceHashedIds.add(hashedId);
            return this;
        }

        public Builder setDebugGeography(int debugGeography) {
            this.debugGeography = debugGeography;
            return this;
        }

        public ConsentDebugSettings build() {
            return new ConsentDebugSettings(this);
        }
    }
}
