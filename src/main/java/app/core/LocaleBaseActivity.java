/*
 * Base activity that applies the user's chosen language before any resources load.
 * attachBaseContext reads the language from AppPreferences, defaulting to "en", and attaches a
 * context configured for that locale. onCreate then sets the status bar through ActivityUtilsKt,
 * and onPause and onResume only call through to the superclass.
 */
package app.core;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;

import java.util.Locale;

import androidx.appcompat.app.AppCompatActivity;
import kotlin.jvm.internal.Intrinsics;

public abstract class LocaleBaseActivity extends AppCompatActivity {

    public final Locale resolveLocale(Context context) {
        AppPreferences prefs = AppPreferences.Companion.getOrCreate(context);
        // Both a null preferences object and a null stored language give "en".
        String lang = prefs != null ? prefs.getLangLocale() : null;
        if (lang == null) lang = "en";
        return new Locale(lang);
    }

    public final Context createLocaleContext(Context context, Locale locale) {
        // This also changes the process-wide default locale, which affects formatting everywhere,
        // not just in this activity.
        Locale.setDefault(locale);
        // The configuration is copied, so the base context's own Configuration is left unmodified.
        Configuration config = new Configuration(context.getResources().getConfiguration());
        config.setLocale(locale);
        Context localizedContext = context.createConfigurationContext(config);
        Intrinsics.checkNotNullExpressionValue(localizedContext, "createConfigurationContext(...)");
        return localizedContext;
    }

    @Override
    public void attachBaseContext(Context newBase) {
        Intrinsics.checkNotNullParameter(newBase, "newBase");
        Locale locale = resolveLocale(newBase);
        Context localizedContext = createLocaleContext(newBase, locale);
        super.attachBaseContext(localizedContext);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityUtilsKt.setLightStatusBar(this, Color.BLACK);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
