/*
 * Ensures a file named app_install_identifier.txt exists under Documents/SDABT in shared storage,
 * writing a random UUID into it when none is found. It records through
 * AutoBlueToothApplication.Companion.setIdentifierFound whether one was already present.
 * createIdentifierAsync runs this on a new thread, and createIdentifier takes the MediaStore path
 * on Android 10 (Q) and later and the direct file path before that. Each path logs its failures,
 * sends a click event naming the path and failure kind, and swallows the exception, so callers get
 * no error back.
 */
package app.core;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;

import com.bluetooth.device.autoconnect.finder.AutoBlueToothApplication;

import java.io.File;
import java.io.OutputStream;
import java.util.UUID;

import kotlin.Unit;
import kotlin.io.CloseableKt;
import kotlin.io.FilesKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;

public final class InstallIdentifier {

    public static final InstallIdentifier INSTANCE = new InstallIdentifier();

    /**
     * Static so it can serve as the thread body; any Exception that escapes either path is logged
     * here rather than ending the thread with an uncaught exception.
     */
    public static final void createIdentifier(Context context) {
        Intrinsics.checkNotNullParameter(context, "$context");
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                INSTANCE.createMediaStoreIdentifier(context);
            } else {
                INSTANCE.createLegacyIdentifier();
            }
        } catch (Exception e) {
            Log.e("InstallIdentifier", "Unexpected error: " + e.getMessage(), e);
        }
    }

    public final void createIdentifierAsync(final Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // Returns at once, and the found flag is set later from the worker thread, so it cannot be
        // relied on right after this call.
        new Thread(() -> createIdentifier(context)).start();
    }

    public final void createLegacyIdentifier() {
        try {
            // The full path is Documents/SDABT/app_install_identifier.txt in shared external
            // storage, the same place the MediaStore path targets through relative_path.
            File publicDirectory = Environment.getExternalStoragePublicDirectory("Documents");
            File directory = new File(publicDirectory, "SDABT");
            File file = new File(directory, "app_install_identifier.txt");
            if (file.exists()) {
                AutoBlueToothApplication.Companion.setIdentifierFound(true);
                Log.d("InstallIdentifier", "Found existing identifier (legacy file API).");
            } else {
                // The flag is cleared before writing, so it reads false even if the write below
                // fails.
                AutoBlueToothApplication.Companion.setIdentifierFound(false);
                // The mkdirs result is not checked; if the directory cannot be made, writeText
                // throws and the generic catch logs it.
                directory.mkdirs();
                String uuid = UUID.randomUUID().toString();
                Intrinsics.checkNotNullExpressionValue(uuid, "toString(...)");
                // The file holds only the UUID text: 36 characters in the 8-4-4-4-12 hex form,
                // with no newline.
                FilesKt.writeText(file, uuid, Charsets.UTF_8);
                Log.d("InstallIdentifier", "Identifier created (legacy file API).");
            }
        } catch (SecurityException e) {
            ActivityUtilsKt.logClickEvent("filecreation", "permission_error_android_10_less");
            Log.e("InstallIdentifier", "SecurityException on legacy file API: " + e.getMessage(), e);
        } catch (Exception e2) {
            ActivityUtilsKt.logClickEvent("filecreation", "exception_android_10_less");
            Log.e("InstallIdentifier", "Error creating identifier file (legacy): " + e2.getMessage(), e2);
        }
    }

    public final void createMediaStoreIdentifier(Context context) {
        try {
            ContentResolver resolver = context.getContentResolver();
            // The match is by display name alone, over the whole external files collection, and
            // only _id is projected.
            Cursor cursor = resolver.query(MediaStore.Files.getContentUri("external"), new String[]{"_id"}, "_display_name=?", new String[]{"app_install_identifier.txt"}, null);
            // A null cursor is treated like no match and falls through to creating the file.
            if (cursor != null) {
                boolean found;
                try {
                    // moveToFirst returns true when at least one row matched.
                    found = cursor.moveToFirst();
                    if (found) {
                        AutoBlueToothApplication.Companion.setIdentifierFound(true);
                        Log.d("InstallIdentifier", "Found existing identifier (MediaStore).");
                    } else {
                        Unit unit = Unit.INSTANCE;
                    }
                } catch (Throwable th) {
                    // The rethrow-and-close pattern acts like Kotlin's use block: it closes the
                    // cursor, passing the failure along, then rethrows it.
                    try {
                        throw th;
                    } catch (Throwable th2) {
                        CloseableKt.closeFinally(cursor, th);
                        throw th2;
                    }
                }
                // The cursor is closed before returning, whether or not a match was found.
                CloseableKt.closeFinally(cursor, null);
                if (found) {
                    return;
                }
            }
            // Also reached when the query returned a null cursor.
            AutoBlueToothApplication.Companion.setIdentifierFound(false);
            ContentValues contentValues = new ContentValues();
            contentValues.put("_display_name", "app_install_identifier.txt");
            contentValues.put("mime_type", "text/plain");
            // relative_path places the new entry under Documents/SDABT, the same location the
            // legacy path uses.
            contentValues.put("relative_path", "Documents/SDABT");
            Uri uri = resolver.insert(MediaStore.Files.getContentUri("external"), contentValues);
            // A null URI means the insert failed; it is logged, but no click event is sent, unlike
            // the exception branches.
            if (uri == null) {
                Log.e("InstallIdentifier", "Failed to insert new identifier: URI was null");
                return;
            }
            OutputStream stream = resolver.openOutputStream(uri);
            // If no stream can be opened, the inserted entry stays empty and nothing is logged.
            if (stream == null) {
                return;
            }
            try {
                String uuid = UUID.randomUUID().toString();
                Intrinsics.checkNotNullExpressionValue(uuid, "toString(...)");
                byte[] bytes = uuid.getBytes(Charsets.UTF_8);
                Intrinsics.checkNotNullExpressionValue(bytes, "getBytes(...)");
                stream.write(bytes);
                stream.flush();
                // On this path the UUID itself is also written to the debug log.
                Log.d("InstallIdentifier", "Identifier created (MediaStore): " + uuid);
            } catch (Throwable th) {
                try {
                    throw th;
                } catch (Throwable th2) {
                    CloseableKt.closeFinally(stream, th);
                    throw th2;
                }
            }
            CloseableKt.closeFinally(stream, null);
        } catch (SecurityException e) {
            Log.e("InstallIdentifier", "SecurityException while accessing MediaStore: " + e.getMessage(), e);
            ActivityUtilsKt.logClickEvent("filecreation", "permission_error_android_10_plus");
        } catch (Exception e2) {
            Log.e("InstallIdentifier", "Error in MediaStore handling: " + e2.getMessage(), e2);
            ActivityUtilsKt.logClickEvent("filecreation", "exception_android_10_plus");
        }
    }
}
