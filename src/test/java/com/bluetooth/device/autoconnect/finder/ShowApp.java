/*
 * Walks the app from its launcher activity one screen at a time. Each activity it reaches gets one
 * simulated second, then its visible texts are printed and its decor view is drawn into a PNG. The
 * test then polls for a started activity for up to thirty simulated seconds and builds the next
 * activity from that intent. It stops after eight screens or when nothing new is started. runFor
 * advances the main looper in 100 ms steps, so delayed tasks posted by the app fire in time order.
 */
package com.bluetooth.device.autoconnect.finder;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bluetooth.device.autoconnect.finder.activities.WellComeScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;

/**
 * Starts the app: mvn -B test -Dtest=ShowApp
 * Launches the launcher activity as the launcher does, lets the app run its own course (timers, ads, routing)
 * and, for each screen it reaches, prints its class and visible texts and writes target/screens/N-Name.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ShowApp {

    @Test
    public void show() throws Exception {
        // A device has an ANDROID_ID (the splash's online consent step hashes it); Robolectric's is empty.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID, "0123456789abcdef");
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(RuntimeEnvironment.getApplication(), WellComeScreen.class);
        Activity activity = Robolectric.buildActivity(WellComeScreen.class, intent).setup().get();
        // The loop is capped at eight screens, so an app that keeps routing cannot keep it going.
        for (int screen = 1; activity != null && screen <= 8; screen++) {
            runFor(Duration.ofSeconds(1));
            print(screen, activity);
            Intent next = null;
            // The check comes before each wait, so an activity started during the first second is
            // taken at once. Otherwise the loop waits up to thirty more seconds.
            for (int second = 0; second < 30 && next == null; second++) {
                next = shadowOf(activity).getNextStartedActivity();
                if (next == null) {
                    runFor(Duration.ofSeconds(1));
                }
            }
            if (next == null) {
                System.out.println("(stays on " + activity.getClass().getSimpleName() + ")");
                break;
            }
            System.out.println("--> " + next);
            @SuppressWarnings("unchecked")
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
            activity = Robolectric.buildActivity(type, next).setup().get();
        }
    }

    private static void runFor(Duration duration) throws InterruptedException {
        // Advances time in 100 ms slices; a 1-second duration gives ten idleFor calls.
        for (long ms = 0; ms < duration.toMillis(); ms += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            // A short real pause between slices lets work on other threads progress.
            Thread.sleep(10);
        }
    }

    private static void print(int screen, Activity activity) throws IOException {
        View root = activity.getWindow().getDecorView();
        String name = activity.getClass().getSimpleName();
        System.out.println("=== screen " + screen + ": " + activity.getClass().getName() + " ===");
        texts(root);
        // Math.max(1, …) keeps the bitmap at least 1 by 1, since createBitmap rejects a zero width
        // or height, as with a view never laid out.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        File file = new File(dir, screen + "-" + name + ".png");
        // try-with-resources closes the stream even if compress throws. The quality of 100 has no
        // effect on PNG, which is lossless.
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: " + file.getAbsolutePath());
    }

    private static void texts(View v) {
        // Returns for a view that is not VISIBLE before visiting its children, so its whole
        // subtree is skipped and only texts a user could see are printed.
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            System.out.println("  " + ((TextView) v).getText().toString().replace('\n', ' '));
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                texts(g.getChildAt(i));
            }
        }
    }
}
