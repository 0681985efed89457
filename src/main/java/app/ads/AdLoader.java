/*
 * Wraps a builder's i1_2 in a j1_2 once, at construction, with null as the second argument.
 */
package app.ads;

import M2.j1_2;

public class AdLoader {
    public final j1_2 adRequest;

    public AdLoader(AdRequestBuilder builder) {
        this.adRequest = new j1_2(builder.builder, null);
    }

    public static class AdLoaderBuilder extends AdRequestBuilder {
        @Override
        public AdLoaderBuilder self() {
            return this;
        }

        public AdLoader build() {
            return new AdLoader(this);
        }

    }

    public final j1_2 getAdRequest() {
        return this.adRequest;
    }

}
