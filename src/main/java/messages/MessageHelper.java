package messages;

import android.app.Activity;
import android.widget.Toast;

/**
 * Shows a short message (title and text) to the user as a toast at the given gravity.
 */
public final class MessageHelper {
    public static final Companion Companion = new Companion();
    public static final Companion companion = Companion;

    public static void show(Activity activity, String title, String message, MessageType type, int gravity, long duration) {
        Toast toast = Toast.makeText(activity, title + "\n" + message, duration > 2000 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
        toast.setGravity(gravity, 0, 0);
        toast.show();
    }

    public static final class Companion {
        public void show(Activity activity, String title, String message, MessageType type, int gravity, long duration) {
            MessageHelper.show(activity, title, message, type, gravity, duration);
        }
    }
}
