/*
 * Callback that receives two strings, an item and a notification, in a single call.
 */
package app.request;

public interface PairCallback {

  void accept(String item, String notification);
}
