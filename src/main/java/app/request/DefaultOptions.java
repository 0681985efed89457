/*
 * Abstract BaseAdView subclass that gives its subclasses a constructor with no arguments.
 */
package app.request;

import app.ads.BaseAdView;

public abstract class DefaultOptions extends BaseAdView {
  protected DefaultOptions() {
    super(null, 0);
  }
}
