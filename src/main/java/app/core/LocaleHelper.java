/*
 * Singleton that saves a chosen language to the default SharedPreferences under the key
 * Locale.Helper.Selected.Language and returns a context whose resources use it. setLocale saves
 * first, then calls updateResources. updateResources sets the process default locale and the
 * layout direction for that language.
 */
package app.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.preference.PreferenceManager;

import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;

public final class LocaleHelper {
    public static final LocaleHelper INSTANCE = new LocaleHelper();

    public final void saveLanguage(Context context, String language) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        editor.putString("Locale.Helper.Selected.Language", language);
        // apply writes asynchronously, so the value may not be on disk yet when setLocale returns,
        // although later reads in the same process already see it.
        editor.apply();
    }

    public final Context setLocale(Context context, String language) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(language, "language");

        saveLanguage(context, language);
        return updateResources(context, language);
    }

    public final Context updateResources(Context context, String language) {
        Locale locale = new Locale(language);
        Locale.setDefault(locale);

        // setLocale and setLayoutDirection below act on the Configuration returned by
        // getResources() itself, not on a copy.
        Configuration configuration = context.getResources().getConfiguration();
        configuration.setLocale(locale);
        // Layout direction follows the locale, so a right-to-left language such as "ar" mirrors
        // layouts.
        configuration.setLayoutDirection(locale);

        Context updatedContext = context.createConfigurationContext(configuration);
        Intrinsics.checkNotNullExpressionValue(updatedContext, "createConfigurationContext(...)");
        return updatedContext;
    }
}
