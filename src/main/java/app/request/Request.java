/*
 * An AdLoader that is made from its nested Builder, whose build() passes that builder to the
 * AdLoader constructor.
 */
package app.request;

import androidx.annotation.NonNull;

import app.ads.AdLoader;
import app.ads.AdRequestBuilder;

public final class Request extends AdLoader {
  public Request(
      @NonNull Builder builder,
      ConstructorTag tag) {
    super(builder);
  }

  public static final class Builder extends AdRequestBuilder {
    @Override
    public final AdRequestBuilder self() {
      // Returns this same builder object.
      return this;
    }

    public Request build() {
      return new Request(this, null);
    }
  }
}
