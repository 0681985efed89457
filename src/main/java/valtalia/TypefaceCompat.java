/*
 * Resolves Typeface objects from parsed font-family entries or from single font resource files,
 * and keeps successful results in the shared cache b. Building is delegated to factory a, which
 * the static initializer picks once by API level. Entries are keyed by createResourceUid, so f
 * finds one only when called with the same resources, id, family string, value and style that c or
 * d stored. Provider families first try an installed system font, then ask FontProviderClient, and
 * a_2 relays the outcome to the caller's callback.
 */
package valtalia;

import cache.BoundedCache;

import font.FontFamilyParser;
import font.FontResources;

import provider.FontProviderClient;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Build;
import android.os.CancellationSignal;
import android.os.Handler;

public abstract class TypefaceCompat {

    /**
     * Shared by c, d and f; it is created with a size of 16 and receives only non-null typefaces.
     */
    public static final BoundedCache b = new BoundedCache(16);


    public static String createResourceUid(Resources resources, int id, String family, int value, int styles) {
        // Example: package "app", id 7, family "res/font/a.ttf", value 0 and styles 1 give
        // "app-res/font/a.ttf-0-7-1". The id comes after value, not next to the package.
        return resources.getResourcePackageName(id) + "-" + family + "-" + value + "-" + id + "-" + styles;
    }

    public static Typeface create(Context context, Typeface family, int styles) {
        if (context == null) {
            // A null context is rejected with IllegalArgumentException before family and styles
            // reach Typeface.create.
            throw new IllegalArgumentException("Context cannot be null");
        }
        return Typeface.create(family, styles);
    }

    public static TypefaceFactory a;

    static {
        // Pick the implementation that matches the running API level
        int api = Build.VERSION.SDK_INT;
        if (api >= 29) {
            a = new TypefaceFactoryApi29();
        }
        else if (api >= 28) {
            a = new TypefaceFactoryApi28();
        }
        else {
            a = new TypefaceFactoryBase();
        }
    }


    /**
     * Looks up an installed font family by name and returns null for a null or empty name.
     * Typeface.create falls back to the default face for an unknown name, so a result equal to
     * DEFAULT at the plain style counts as not found.
     */
    public static Typeface g(String family) {
        Typeface typeface = null;
        if (!(family == null) && !family.isEmpty()) {
            Typeface familyTypeface = Typeface.create(family, 0);
            Typeface defaultTypeface = Typeface.create(Typeface.DEFAULT, 0);
            if (!(familyTypeface == null) && !familyTypeface.equals(defaultTypeface)) {
                typeface = familyTypeface;
            }
            return typeface;
        }
        return typeface;
    }

    public static Typeface createFromFontInfo(Context context, CancellationSignal signal, FontProviderClient.FontResult[] fonts, int styleIndex) {
        return a.createFromFontInfo(context, signal, fonts, styleIndex);
    }

    /**
     * For provider entries, a system font named by the entry is delivered and returned at once,
     * without touching the cache. Otherwise the font is requested from the provider. File entries
     * are built by the factory and reported to fontCallback as success or as failure code -3. Any
     * non-null result from either path is then cached.
     */
    public static Typeface c(Context context, FontFamilyParser.FamilyEntry familyRequest, Resources res, int familyId, String path, int cookieId, int styleIndex, FontResources.TypefaceCallback fontCallback, Handler handler, boolean isRequestFetch) {
        Typeface typeface;
        if (familyRequest instanceof FontFamilyParser.ProviderEntry) {
            FontFamilyParser.ProviderEntry providerRequest = (FontFamilyParser.ProviderEntry) familyRequest;
            Typeface typeface2 = g(providerRequest.getSystemFontFamilyName());
            if (typeface2 != null) {
                if (fontCallback != null) {
                    fontCallback.deliverSuccess(typeface2, handler);
                }
                return typeface2;
            }
            // Fetch requests block only when the entry's fetch strategy is 0. Other requests block
            // exactly when there is no callback to notify later.
            boolean isBlocking = isRequestFetch ? providerRequest.getFetchStrategy() == 0 : fontCallback == null;
            int timeout = isRequestFetch ? providerRequest.getTimeout() : -1;
            Handler callbackHandler = FontResources.TypefaceCallback.resolveHandler(handler);
            a_2 callback = new a_2(fontCallback);
            typeface = FontProviderClient.requestTypeface(context, providerRequest.getRequest(), styleIndex, isBlocking, timeout, callbackHandler, callback);
        }
        else {
            typeface = a.createFromFamilyEntry(context, (FontFamilyParser.FileFamilyEntry)familyRequest, res, styleIndex);
            if (fontCallback != null) {
                if (typeface != null) {
                    fontCallback.deliverSuccess(typeface, handler);
                }
                else {
                    fontCallback.deliverFailure(-3, handler);
                }
            }
        }
        if (typeface != null) {
            b.put(createResourceUid(res, familyId, path, cookieId, styleIndex), typeface);
        }
        return typeface;
    }

    public static Typeface d(Context context, Resources res, int id, String family, int value, int styles) {
        // Builds from a single resource file through the factory. Only a non-null typeface is
        // cached, so a failed build is attempted again on the next call.
        Typeface typeface = a.createFromResourceFile(context, res, id, family, styles);
        if (typeface != null) {
            b.put(createResourceUid(res, id, family, value, styles), typeface);
        }
        return typeface;
    }

    public static Typeface f(Resources resources, int id, String family, int value, int styles) {
        // Cache lookup only: it never builds a typeface, and the key parts must match those given
        // to c or d.
        return (Typeface) b.get(createResourceUid(resources, id, family, value, styles));
    }

    /**
     * Adapts provider results to the font-resource callback, forwarding each outcome unchanged
     * when a delegate exists.
     */
    public static class a_2 extends FontProviderClient.TypefaceRequestCallback {
        public FontResources.TypefaceCallback mDelegate;

        public a_2(FontResources.TypefaceCallback callback) {
            this.mDelegate = callback;
        }

        @Override
        public void onFailed(int reason) {
            FontResources.TypefaceCallback delegate = this.mDelegate;
            if (delegate != null) {
                delegate.onFailed(reason);
            }
        }

        @Override
        public void onRetrieved(Typeface typeface) {
            FontResources.TypefaceCallback delegate = this.mDelegate;
            if (delegate != null) {
                delegate.onRetrieved(typeface);
            }
        }
    }

}
