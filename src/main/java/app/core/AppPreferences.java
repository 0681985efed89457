/*
 * Persists the app's flags, counters and short text settings in one private SharedPreferences file
 * and offers a typed getter and setter for each entry. The file handle lives in the static prefs
 * field, which the first constructor call opens, so every AppPreferences object reads and writes
 * the same data and carries no state of its own. Callers reach the shared object through
 * getOrCreate on the InstanceHolder companion, which builds and stores it whenever the instance or
 * the file handle is missing. Most accessors throw if prefs is still null, while a few fall back
 * to a default or skip the write instead. Each setter that reaches an editor stores exactly one
 * key with apply().
 */
package app.core;

import android.content.Context;
import android.content.SharedPreferences;

import app.res.AppStrings;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Instance methods touch only the static prefs field, so a second AppPreferences built after prefs
 * is open behaves exactly like the stored one and opens nothing new.
 */
public final class AppPreferences {
    /**
     * Companion and companion refer to the same InstanceHolder object, so either name reaches the
     * same getOrCreate, getInstance and setInstance.
     */
    @NotNull
    public static final InstanceHolder Companion = new InstanceHolder(null);
    public static final InstanceHolder companion = Companion;
    /**
     * The string values of these constants are the keys written to disk. Renaming a constant is
     * harmless, but changing its string leaves values stored earlier unreachable, and the matching
     * getter then returns its default.
     */
    @NotNull
    private static final String _LANGUAGE_POSITION = "language_position";
    @NotNull
    private static final String _LANGUAGE_SHOW = "isLanguageShow";
    @NotNull
    private static final String _LANGUAGE_SCREEN_AD_TYPE = "languageScreenAdType";
    @NotNull
    private static final String _ONBOARDING_SCREEN_1_AD_TYPE = "onboardingScreen1AdType";
    @NotNull
    private static final String _ONBOARDING_SCREEN_3_AD_TYPE = "onboardingScreen3AdType";
    @NotNull
    private static final String _LANGUAGE_LOCALE = "lang_locale";
    @NotNull
    private static final String _UNLOCK_FEATURE = "unlock_feature";
    @NotNull
    private static final String _PREMIUM_SCREEN_NUMBER = "premium_screen_number";
    @NotNull
    private static final String _IS_FIRST_TIME_HOME = "isFirstTimeHome";
    @NotNull
    private static final String _INTRO_DONE = "intro_done";
    @NotNull
    private static final String _LANG_JUST_CHANGED = "lang_just_changed";
    @NotNull
    private static final String _EXIT_APP_NATIVE_AD_STATUS = "exit_app_native_ad_status";
    @NotNull
    private static final String _COLLAPSABLE_BANNER_STATUS = "collapsable_banner_status";
    @NotNull
    private static final String _NATIVE_AD_STATUS = "native_ad_status";
    @NotNull
    private static final String _SHOW_HOME_COLLAPSABLE_BANNER = "isShowHomeCollapsableBanner";
    @NotNull
    private static final String _INTERSTITIAL_STATUS = "interstitial_status";
    @NotNull
    private static final String _BANNER_STATUS = "banner_status";
    @NotNull
    private static final String _SHOW_LANGUAGE_NATIVE = "isShowLanguageNative";
    @NotNull
    private static final String _SHOW_LANGUAGE_COLLAPSABLE = "isShowLanguageCollapsableBanner";
    @NotNull
    private static final String _SHOW_HOME_NATIVE1 = "isShowHomeNative1";
    @NotNull
    private static final String _SHOW_HOME_NATIVE12 = "isShowHomeNative12";
    @NotNull
    private static final String _SHOW_SPLASH_LANGUAGE_NATIVE = "isShowSplashLanguageNative";
    @NotNull
    private static final String _SHOW_SPLASH_LANGUAGE_BANNER = "isShowSplashLanguageBanner";
    @NotNull
    private static final String _ONBOARDING_TITLE_1 = "onboarding_title_1";
    @NotNull
    private static final String _ONBOARDING_TITLE_2 = "onboarding_title_2";
    @NotNull
    private static final String _ONBOARDING_TITLE_3 = "onboarding_title_3";
    @NotNull
    private static final String _ONBOARDING_TITLE_4 = "onboarding_title_4";
    /**
     * The key text reads like a method name, but it is the stored key behind isOpenAppShowAd and
     * setOpenAppShowAd and must stay exactly as written to keep existing data.
     */
    @NotNull
    private static final String _IS_OPENAPP_SHOWAD = "setIsOpenAppShowAd";
    @NotNull
    private static final String _SPLASH_TIMER = "splashTimer";
    @NotNull
    private static final String _SPLASH_BTN_TEXT = "splash_btn_text";
    @NotNull
    private static final String _ACTION_COUNTER = "action_counter";
    @NotNull
    private static final String _SECOND_TIME_APP_OPEN = "second_time_app_open";
    @NotNull
    private static final String _USER_ACTION_COUNTER = "setUserActionCounter";
    @NotNull
    private static final String _OPEN_APP_FIREBASE_COUNTER = "setFirebaseOpenAppAdCounter";
    @NotNull
    private static final String _IS_SPLASH_INTER_OR_APPOPEN = "isSplashInterstitialOrAppOpen";
    /**
     * Not a key: this is the value getLangLocale returns when no locale has been stored yet.
     */
    @NotNull
    private static final String _LANGUAGE_DEFAULT = "en";
    @NotNull
    private static final String _HOME_SCREEN_TEST = "homeScreenTest";
    /**
     * Holds the same text as _LANGUAGE_SCREEN_AD_TYPE. getLanguageScreenAdType reads through this
     * constant and setLanguageScreenAdType writes through the other, so both address one entry
     * only while the two strings stay equal.
     */
    @NotNull
    private static final String _LANGUAGE_SCREEN_AD_TYPE_DEFAULT = "languageScreenAdType";
    @NotNull
    private static final String _HOME_NATIVE_SHOWN = "isHomeNativeOrBannerShown";
    @NotNull
    private static final String _IS_FIRST_CLICK_MUST_AD = "isFirstClickMustAd";
    @NotNull
    private static final String _CALL_SETTING = "call_setting";
    @NotNull
    private static final String _CHARGER_SETTING = "charger_setting";
    @NotNull
    private static final String _DOCK_SETTING = "dock_setting";
    /**
     * The key is spelled "scren"; stored values live under that exact spelling, so correcting it
     * would drop what is already saved.
     */
    @NotNull
    private static final String _BLUETOOTH_SCREEN_ON = "bluetooth_scren_on";
    @NotNull
    private static final String _BLUETOOTH_SETTING_ON = "bluetooth_setting_on";
    @NotNull
    private static final String _CONTROL_ON = "control_on";
    @NotNull
    private static final String _AUTO_CONNECT = "auto_connect";
    @NotNull
    private static final String _ANY_DEVICE_CONNECT = "any_device_connect";
    /**
     * Its key text is "all_devices_settings", and it backs isAllDevicesSettings and
     * setAllDevicesSettings.
     */
    @NotNull
    private static final String _ALL_DEVICES_CONNECT = "all_devices_settings";
    @NotNull
    private static final String _RESTART_AUTO_CONNECT_SETTING = "restart_auto_connect_setting";
    @NotNull
    private static final String _MANUAL_CONNECT_COLLAPSIBLE_SHOW = "manual_connect_collapsible_show";
    @NotNull
    private static final String _PAIRED_DEVICES_COLLAPSIBLE_SHOW = "paired_devices_collapsible_show";
    /**
     * Six profile keys start here; each is read as a boolean whose getter defaults to false.
     */
    @NotNull
    private static final String _MEDIA = "media_profile";
    @NotNull
    private static final String _CALLS = "call_profile";
    @NotNull
    private static final String _PHONEBOOK = "phonebook_profile";
    @NotNull
    private static final String _INPUT = "input_device_profile";
    @NotNull
    private static final String _NETWORKING = "networking_profile";
    @NotNull
    private static final String _HEALTH = "health_profile";
    @NotNull
    private static final String _IS_ONBOARDING = "isOnboardingShow";
    /**
     * These keys carry no leading underscore, unlike the rest; they hold booleans, and every
     * getter shown for them defaults to false.
     */
    @NotNull
    private static final String MUST_INTERSTITIAL_BLUETOOTH_DETAILS = "must_interstitial_bluetooth_details";
    @NotNull
    private static final String MUST_INTERSTITIAL_BLUETOOTH_SCAN = "must_interstitial_bluetooth_scan";
    @NotNull
    private static final String MUST_INTERSTITIAL_BOTTOM_ADVANCED_CLICK = "must_interstitial_bottom_advanced_click";
    @NotNull
    private static final String MUST_INTERSTITIAL_BOTTOM_CONTROLS_CLICK = "must_interstitial_bottom_controls_click";
    @NotNull
    private static final String MUST_INTERSTITIAL_BOTTOM_EVENTS_CLICK = "must_interstitial_bottom_events_click";
    @NotNull
    private static final String MUST_INTERSTITIAL_BOTTOM_HOME_CLICK = "must_interstitial_bottom_home_click";
    @NotNull
    private static final String MUST_INTERSTITIAL_LANGUAGE_SCREEN = "must_interstitial_language_screen";
    @NotNull
    private static final String MUST_INTERSTITIAL_ONBOARDING_SCREEN = "must_interstitial_onboarding_screen";
    @NotNull
    private static final String MUST_INTERSTITIAL_PREMIUM_INAPP_SCREEN = "must_interstitial_premium_inapp_screen";
    /**
     * Shared object managed through the companion; null until getOrCreate or setInstance stores
     * one.
     */
    public static AppPreferences instance;
    /**
     * Public and static, so it is shared by all instances and can be replaced from outside. Every
     * accessor reads this field at call time, so a replacement takes effect on the very next call.
     */
    public static SharedPreferences prefs;

    // Overload used by the companion when creating the instance
    public AppPreferences(Context context, DefaultConstructorMarker marker) {
        // The marker argument is ignored; delegating to the one-argument constructor means both
        // construction paths open prefs the same way.
        this(context);
    }

    /**
     * Only the first construction with prefs still null uses its Context; later constructions with
     * a different Context keep the handle already opened. The file name comes from the string
     * resource AppStrings.prefs_name, and MODE_PRIVATE limits the file to this app.
     */
    public AppPreferences(Context context) {
        super();

        // The shared preferences are opened once and kept for all instances
        if (prefs == null)
            prefs = context.getSharedPreferences(context.getString((AppStrings.prefs_name)), Context.MODE_PRIVATE);


    }

    /**
     * Returns the stored object without creating one, so it is null before getOrCreate or
     * setInstance has run.
     */
    public static final AppPreferences getInstance(){
        return instance;
    }

    /**
     * Static shortcut to the companion's getOrCreate, which decides when a new instance is built.
     */
    public static AppPreferences getOrCreate(Context context) {
        return Companion.getOrCreate(context);
    }

    /**
     * Exposes the raw handle; the companion tests it for null to decide whether a rebuild is
     * needed.
     */
    public static final SharedPreferences getPrefs(){
        return prefs;
    }

    /**
     * Replaces the stored object without touching prefs; storing null makes the next getOrCreate
     * build a fresh instance.
     */
    public static final void setInstance(AppPreferences instance){
        AppPreferences.instance = instance;
    }

    /**
     * Returns "en" from _LANGUAGE_DEFAULT when no locale is stored. checkNotNull throws a
     * NullPointerException if prefs has not been opened, the same guard most accessors below rely
     * on.
     */
    public final String getLangLocale(){
        SharedPreferences prefs = AppPreferences.prefs;
        Intrinsics.checkNotNull(prefs);
        return prefs.getString(_LANGUAGE_LOCALE, _LANGUAGE_DEFAULT);
    }
    /**
     * Accepts any String with no null check, unlike the onboarding title setters. apply() updates
     * the in-memory copy at once and writes the file in the background, so an immediate
     * getLangLocale already returns the new value.
     */
    public final void setLangLocale(String value){
        SharedPreferences prefs = AppPreferences.prefs;
        Intrinsics.checkNotNull(prefs);
        SharedPreferences.Editor pref = prefs.edit();
        pref.putString(_LANGUAGE_LOCALE,value).apply();


    }

    /**
     * Returns false until setLanguageShow(true) has been stored.
     */
    public final boolean isLanguageShow(){
        SharedPreferences prefs = AppPreferences.prefs;
        Intrinsics.checkNotNull(prefs);
        return prefs.getBoolean(_LANGUAGE_SHOW, false);
    }

    public final void setLanguageShow(boolean value){
        SharedPreferences prefs = AppPreferences.prefs;
        Intrinsics.checkNotNull(prefs);
        SharedPreferences.Editor pref = prefs.edit();
        pref.putBoolean(_LANGUAGE_SHOW,value).apply();
    }

    /**
     * Returns -1 until setLanguagePosition has stored something, which lets callers tell an unset
     * entry from any stored value other than -1.
     */
    public final int getLanguagePosition(){
        SharedPreferences prefs = AppPreferences.prefs;
        Intrinsics.checkNotNull(prefs);
        return prefs.getInt(_LANGUAGE_POSITION, -1);
    }

    /**
     * No range check: any int, including -1, is stored exactly as given.
     */
    public final void setLanguagePosition(int value){
        SharedPreferences prefs = AppPreferences.prefs;
        Intrinsics.checkNotNull(prefs);
        SharedPreferences.Editor pref = prefs.edit();
        pref.putInt(_LANGUAGE_POSITION, value).apply();

    }

    /**
     * False when unset; only setFirstTimeHome changes it.
     */
    public final boolean isFirstTimeHome(){
        SharedPreferences prefs = AppPreferences.prefs;
        Intrinsics.checkNotNull(prefs);
        return prefs.getBoolean(_IS_FIRST_TIME_HOME,false);
    }

    public final void setFirstTimeHome(boolean value){
        SharedPreferences prefs = AppPreferences.prefs;
        Intrinsics.checkNotNull(prefs);
        SharedPreferences.Editor pref = prefs.edit();
        pref.putBoolean(_IS_FIRST_TIME_HOME, value).apply();
    }
    /**
     * False until setIntroDone(true) is stored; it uses the same null guard as the other boolean
     * getters.
     */
    public final boolean isIntroDone(){
        SharedPreferences prefs = AppPreferences.prefs;
        Intrinsics.checkNotNull(prefs);
        return prefs.getBoolean(_INTRO_DONE,false);
    }
    public final void setIntroDone(boolean value){
        SharedPreferences prefs = AppPreferences.prefs;
        Intrinsics.checkNotNull(prefs);
        SharedPreferences.Editor pref = prefs.edit();
        pref.putBoolean(_INTRO_DONE, value).apply();

    }
    /**
     * Defaults to false, so it reads true only after setLangJustChanged(true) and until it is set
     * back.
     */
    public final boolean isLangJustChanged(){
        SharedPreferences prefs = AppPreferences.prefs;
        Intrinsics.checkNotNull(prefs);
        return prefs.getBoolean(_LANG_JUST_CHANGED,false);
    }
    public final void setLangJustChanged(boolean value){
        SharedPreferences prefs = AppPreferences.prefs;
        Intrinsics.checkNotNull(prefs);
        SharedPreferences.Editor pref = prefs.edit();
        pref.putBoolean(_LANG_JUST_CHANGED,value).apply();

    }
    /**
     * Every setter opens its own Editor and applies one key, so setting several flags in a row
     * issues separate apply() calls rather than one batch.
     */
    public final void setExitAppNativeAdStatus(boolean value){
        SharedPreferences prefs = AppPreferences.prefs;
        Intrinsics.checkNotNull(prefs);
        SharedPreferences.Editor pref = prefs.edit();
        pref.putBoolean(_EXIT_APP_NATIVE_AD_STATUS, value).apply();

    }

    /**
     * One of the few flags that default to true: with nothing stored, callers get true.
     */
    public final boolean isCollapsableBannerStatus(){
        SharedPreferences prefs = AppPreferences.prefs;
        Intrinsics.checkNotNull(prefs);
        return prefs.getBoolean(_COLLAPSABLE_BANNER_STATUS, true);
    }
    public final void setCollapsableBannerStatus(boolean value){
        SharedPreferences prefs = AppPreferences.prefs;
        Intrinsics.checkNotNull(prefs);
        SharedPreferences.Editor pref = prefs.edit();
        pref.putBoolean(_COLLAPSABLE_BANNER_STATUS, value).apply();

    }
    /**
     * Defaults to false, unlike the collapsable banner flag above, which defaults to true.
     */
    public final boolean isNativeAdStatus(){
        SharedPreferences prefs = AppPreferences.prefs;
        Intrinsics.checkNotNull(prefs);
        return prefs.getBoolean(_NATIVE_AD_STATUS, false);
    }
    public final void setNativeAdStatus(boolean value){
        SharedPreferences prefs = AppPreferences.prefs;
        Intrinsics.checkNotNull(prefs);
        SharedPreferences.Editor pref = prefs.edit();
        pref.putBoolean(_NATIVE_AD_STATUS, value).apply();

    }

    /**
     * Defaults to true when no value has been written.
     */
    public final boolean isShowHomeCollapsableBanner(){
        SharedPreferences prefs = AppPreferences.prefs;
        Intrinsics.checkNotNull(prefs);
        return prefs.getBoolean(_SHOW_HOME_COLLAPSABLE_BANNER, true);
    }
    public final void setShowHomeCollapsableBanner(boolean value){
        SharedPreferences prefs = AppPreferences.prefs;
        Intrinsics.checkNotNull(prefs);
        SharedPreferences.Editor pref = prefs.edit();
        pref.putBoolean(_SHOW_HOME_COLLAPSABLE_BANNER, value).apply();

    }
    /**
     * Defaults to true, so nothing needs to be stored for this flag to read as on.
     */
    public final boolean isInterstitialStatus(){
        SharedPreferences prefs = AppPreferences.prefs;
        Intrinsics.checkNotNull(prefs);
        return prefs.getBoolean(_INTERSTITIAL_STATUS, true);
    }
    public final void setInterstitialStatus(boolean value){
        SharedPreferences prefs = AppPreferences.prefs;
        Intrinsics.checkNotNull(prefs);
        SharedPreferences.Editor pref = prefs.edit();
        pref.putBoolean(_INTERSTITIAL_STATUS, value).apply();

    }
    /**
     * Stores under "banner_status" with the same single-key apply() as the other setters.
     */
    public final void setBannerStatus(boolean value){
        SharedPreferences prefs = AppPreferences.prefs;
        Intrinsics.checkNotNull(prefs);
        SharedPreferences.Editor pref = prefs.edit();
        pref.putBoolean(_BANNER_STATUS, value).apply();

    }

    /**
     * Defaults to true when the key is absent.
     */
    public final boolean isShowLanguageNative(){
        SharedPreferences prefs = AppPreferences.prefs;
        Intrinsics.checkNotNull(prefs);
        return prefs.getBoolean(_SHOW_LANGUAGE_NATIVE, true);
    }
    public final void setShowLanguageNative(boolean value){
        SharedPreferences prefs = AppPreferences.prefs;
        Intrinsics.checkNotNull(prefs);
        SharedPreferences.Editor pref = prefs.edit();
        pref.putBoolean(_SHOW_LANGUAGE_NATIVE, value).apply();

    }

    /**
     * Writes the key "isShowLanguageCollapsableBanner".
     */
    public final void setShowLanguageCollapsableBanner(boolean value){
        SharedPreferences prefs = AppPreferences.prefs;
        Intrinsics.checkNotNull(prefs);
        SharedPreferences.Editor pref = prefs.edit();
        pref.putBoolean(_SHOW_LANGUAGE_COLLAPSABLE, value).apply();

    }
    /**
     * Defaults to false; this entry and the next one use distinct keys, so setting one never
     * changes the other.
     */
    public final boolean isShowHomeNative1(){
        SharedPreferences prefs = AppPreferences.prefs;
        Intrinsics.checkNotNull(prefs);
        return prefs.getBoolean(_SHOW_HOME_NATIVE1, false);
    }
    public final void setShowHomeNative1(boolean value){
        SharedPreferences prefs = AppPreferences.prefs;
        Intrinsics.checkNotNull(prefs);
        SharedPreferences.Editor pref = prefs.edit();
        pref.putBoolean(_SHOW_HOME_NATIVE1, value).apply();

    }

    /**
     * Reads "isShowHomeNative12", a separate entry from "isShowHomeNative1"; defaults to false.
     */
    public final boolean isShowHomeNative12(){
        SharedPreferences prefs = AppPreferences.prefs;
        Intrinsics.checkNotNull(prefs);
        return prefs.getBoolean(_SHOW_HOME_NATIVE12, false);
    }

    public final void setShowHomeNative12(boolean value){
        SharedPreferences prefs = AppPreferences.prefs;
        Intrinsics.checkNotNull(prefs);
        SharedPreferences.Editor pref = prefs.edit();
        pref.putBoolean(_SHOW_HOME_NATIVE12, value).apply();

    }

    /**
     * Defaults to true when nothing is stored.
     */
    public final boolean isShowSplashLanguageNative(){
        SharedPreferences prefs = AppPreferences.prefs;
        Intrinsics.checkNotNull(prefs);
        return prefs.getBoolean(_SHOW_SPLASH_LANGUAGE_NATIVE, true);
    }
    public final void setShowSplashLanguageNative(boolean value){
        SharedPreferences prefs = AppPreferences.prefs;
        Intrinsics.checkNotNull(prefs);
        SharedPreferences.Editor pref = prefs.edit();
        pref.putBoolean(_SHOW_SPLASH_LANGUAGE_NATIVE, value).apply();

    }

    /**
     * Writes "isShowSplashLanguageBanner" through the usual checked editor path.
     */
    public final void setShowSplashLanguageBanner(boolean value){
        SharedPreferences prefs = AppPreferences.prefs;
        Intrinsics.checkNotNull(prefs);
        SharedPreferences.Editor pref = prefs.edit();
        pref.putBoolean(_SHOW_SPLASH_LANGUAGE_BANNER, value).apply();

    }
    /**
     * Uses the inline key "setAppPurchased" instead of a constant; the setter below repeats the
     * same literal, so the two must change together. Returns false until a value is stored.
     */
    public final boolean isAppPurchased(){
        SharedPreferences prefs = AppPreferences.prefs;
        Intrinsics.checkNotNull(prefs);
        return prefs.getBoolean("setAppPurchased", false);
    }
    public final void setAppPurchased(boolean value){
        SharedPreferences prefs = AppPreferences.prefs;
        Intrinsics.checkNotNull(prefs);
        SharedPreferences.Editor pref = prefs.edit();
        pref.putBoolean("setAppPurchased", value).apply();

    }

    /**
     * Returns 1, not 0, when nothing is stored.
     */
    public final int getUserActionCounter(){
        SharedPreferences prefs = AppPreferences.prefs;
        Intrinsics.checkNotNull(prefs);
        return prefs.getInt(_USER_ACTION_COUNTER, 1);
    }
    /**
     * Stores the value as given; any counting is the caller's job, for example reading 1 and
     * writing back 2.
     */
    public final void setUserActionCounter(int value){
        SharedPreferences prefs = AppPreferences.prefs;
        Intrinsics.checkNotNull(prefs);
        SharedPreferences.Editor pref = prefs.edit();
        pref.putInt(_USER_ACTION_COUNTER, value).apply();

    }

    /**
     * Returns 45 when the key is absent; any stored int is returned unchanged.
     */
    public final int getFirebaseOpenAppAdCounter(){
        SharedPreferences prefs = AppPreferences.prefs;
        Intrinsics.checkNotNull(prefs);
        return prefs.getInt(_OPEN_APP_FIREBASE_COUNTER, 45);
    }
    public final void setFirebaseOpenAppAdCounter(int value){
        SharedPreferences prefs = AppPreferences.prefs;
        Intrinsics.checkNotNull(prefs);
        SharedPreferences.Editor pref = prefs.edit();
        pref.putInt(_OPEN_APP_FIREBASE_COUNTER, value).apply();

    }

    /**
     * Returns 3 when nothing has been stored.
     */
    public final int getActionCounter(){
        SharedPreferences prefs = AppPreferences.prefs;
        Intrinsics.checkNotNull(prefs);
        return prefs.getInt(_ACTION_COUNTER, 3);
    }
    public final void setActionCounter(int value){
        SharedPreferences prefs = AppPreferences.prefs;
        Intrinsics.checkNotNull(prefs);
        SharedPreferences.Editor pref = prefs.edit();
        pref.putInt(_ACTION_COUNTER, value).apply();

    }
    /**
     * False until setSecondTimeAppOpen(true) is applied.
     */
    public final boolean isSecondTimeAppOpen(){
        SharedPreferences prefs = AppPreferences.prefs;
        Intrinsics.checkNotNull(prefs);
        return prefs.getBoolean(_SECOND_TIME_APP_OPEN, false);
    }
    public final void setSecondTimeAppOpen(boolean value){
        SharedPreferences prefs = AppPreferences.prefs;
        Intrinsics.checkNotNull(prefs);
        SharedPreferences.Editor pref = prefs.edit();
        pref.putBoolean(_SECOND_TIME_APP_OPEN, value).apply();

    }
    /**
     * Reads the key "setIsOpenAppShowAd"; defaults to false.
     */
    public final boolean isOpenAppShowAd(){
        SharedPreferences prefs = AppPreferences.prefs;
        Intrinsics.checkNotNull(prefs);
        return prefs.getBoolean(_IS_OPENAPP_SHOWAD, false);
    }
    public final void setOpenAppShowAd(boolean value){
        SharedPreferences prefs = AppPreferences.prefs;
        Intrinsics.checkNotNull(prefs);
        SharedPreferences.Editor pref = prefs.edit();
        pref.putBoolean(_IS_OPENAPP_SHOWAD, value).apply();

    }
    /**
     * Defaults to false when no value is stored.
     */
    public final boolean isSplashInterstitialOrAppOpen(){
        SharedPreferences prefs = AppPreferences.prefs;
        Intrinsics.checkNotNull(prefs);
        return prefs.getBoolean(_IS_SPLASH_INTER_OR_APPOPEN, false);
    }
    public final void setSplashInterstitialOrAppOpen(boolean value){
        SharedPreferences prefs = AppPreferences.prefs;
        Intrinsics.checkNotNull(prefs);
        SharedPreferences.Editor pref = prefs.edit();
        pref.putBoolean(_IS_SPLASH_INTER_OR_APPOPEN, value).apply();

    }

    /**
     * Returns 10000 when unset; the stored int is returned without any scaling or bounds.
     */
    public final int getSplashTimer(){
        SharedPreferences prefs = AppPreferences.prefs;
        Intrinsics.checkNotNull(prefs);
        return prefs.getInt(_SPLASH_TIMER, 10000);
    }
    public final void setSplashTimer(int value){
        SharedPreferences prefs = AppPreferences.prefs;
        Intrinsics.checkNotNull(prefs);
        SharedPreferences.Editor pref = prefs.edit();
        pref.putInt(_SPLASH_TIMER, value).apply();

    }

    /**
     * Unlike most getters, this one tolerates a missing handle: if prefs is null, string stays
     * null and the method returns "Let's Start". That literal is both the getString default and
     * the fallback, so the result is never null.
     */
    public final String getSplashBtnText(){
        SharedPreferences prefs = AppPreferences.prefs;
        String string = null;
        if (prefs != null) {
            string = prefs.getString(_SPLASH_BTN_TEXT, "Let's Start");
        }

        return string == null ? "Let's Start" : string;
    }
    /**
     * A null value throws a NullPointerException from checkNotNullParameter before any storage
     * work. If prefs is null, the write is skipped without an error and nothing is stored.
     */
    public final void setSplashBtnText(@NotNull String value){
        Intrinsics.checkNotNullParameter(value, "value");
        SharedPreferences prefs = AppPreferences.prefs;
        SharedPreferences.Editor editor = null;
        if (prefs != null) {
            editor = prefs.edit();
            if (editor != null) {
                editor.putString(AppPreferences._SPLASH_BTN_TEXT, value).apply();
            }
        }

    }

    /**
     * Returns the built-in title when none is stored; the ternary guarantees a non-null result
     * even if getString yields null.
     */
    public final String getOnboardingTitle1(){
        SharedPreferences prefs = AppPreferences.prefs;
        Intrinsics.checkNotNull(prefs);

        String string = prefs.getString(_ONBOARDING_TITLE_1, "One App for All Bluetooth Devices");
        return string==null?"One App for All Bluetooth Devices":string;
    }
    /**
     * checkNotNullParameter throws on null before prefs is touched, so a null title never reaches
     * storage.
     */
    public final void setOnboardingTitle1(@NotNull String value){
        Intrinsics.checkNotNullParameter(value, "value");
        SharedPreferences prefs = AppPreferences.prefs;
        Intrinsics.checkNotNull(prefs);
        SharedPreferences.Editor pref = prefs.edit();
        pref.putString(_ONBOARDING_TITLE_1, value).apply();

    }

    /**
     * Same null checks as setOnboardingTitle1, but it writes "onboarding_title_2".
     */
    public final void setOnboardingTitle2(@NotNull String value){
        Intrinsics.checkNotNullParameter(value, "value");
        SharedPreferences prefs = AppPreferences.prefs;
        Intrinsics.checkNotNull(prefs);
        SharedPreferences.Editor pref = prefs.edit();
        pref.putString(_ONBOARDING_TITLE_2, value).apply();

    }

    /**
     * Falls back to its built-in title both when the key is absent and when getString yields null.
     */
    public final String getOnboardingTitle3(){
        SharedPreferences prefs = AppPreferences.prefs;
        Intrinsics.checkNotNull(prefs);

        String string = prefs.getString(_ONBOARDING_TITLE_3, "Easy App Customizations");
        return string==null?"Easy App Customizations":string;
    }
    /**
     * Rejects null with a NullPointerException, then applies the title under "onboarding_title_3".
     */
    public final void setOnboardingTitle3(@NotNull String value){
        Intrinsics.checkNotNullParameter(value, "value");
        SharedPreferences prefs = AppPreferences.prefs;
        Intrinsics.checkNotNull(prefs);
        SharedPreferences.Editor pref = prefs.edit();
        pref.putString(_ONBOARDING_TITLE_3, value).apply();

    }

    /**
     * Writes "onboarding_title_4" after the same null checks on both the value and prefs.
     */
    public final void setOnboardingTitle4(@NotNull String value){
        Intrinsics.checkNotNullParameter(value, "value");
        SharedPreferences prefs = AppPreferences.prefs;
        Intrinsics.checkNotNull(prefs);
        SharedPreferences.Editor pref = prefs.edit();
        pref.putString(_ONBOARDING_TITLE_4, value).apply();

    }

    /**
     * Returns 1 both when nothing is stored and when prefs is null, so this getter never throws.
     */
    public final int getHomeScreenTest(){
        SharedPreferences prefs = AppPreferences.prefs;
        return prefs != null ? prefs.getInt(_HOME_SCREEN_TEST, 1) : 1;

    }
    /**
     * If prefs is null the value is dropped without an error; otherwise it is applied as given.
     */
    public final void setHomeScreenTest(int value){
        SharedPreferences prefs = AppPreferences.prefs;
        if (prefs != null) {
            SharedPreferences.Editor pref = prefs.edit();
            if (pref != null) {
                pref.putInt(_HOME_SCREEN_TEST, value).apply();
            }
        }
    }
    /**
     * Falls back to 1 when prefs is null or the key is absent. It reads through
     * _LANGUAGE_SCREEN_AD_TYPE_DEFAULT, whose text equals the key the setter uses.
     */
    public final int getLanguageScreenAdType(){
        SharedPreferences prefs = AppPreferences.prefs;
        return prefs != null ? prefs.getInt(_LANGUAGE_SCREEN_AD_TYPE_DEFAULT, 1) : 1;

    }
    /**
     * Writes through _LANGUAGE_SCREEN_AD_TYPE and skips the write without an error when prefs is
     * null.
     */
    public final void setLanguageScreenAdType(int value){
        SharedPreferences prefs = AppPreferences.prefs;
        if (prefs != null) {
            SharedPreferences.Editor pref = prefs.edit();
            if (pref != null) {
                pref.putInt(_LANGUAGE_SCREEN_AD_TYPE, value).apply();
            }
        }
    }
    /**
     * Returns 1 when prefs is null or the key is absent.
     */
    public final int getOnboardingScreen1AdType(){
        SharedPreferences prefs = AppPreferences.prefs;
        return prefs != null ? prefs.getInt(_ONBOARDING_SCREEN_1_AD_TYPE, 1) : 1;

    }
    /**
     * Skipped without an error if prefs is null; otherwise it applies the int under
     * "onboardingScreen1AdType".
     */
    public final void setOnboardingScreen1AdType(int value){
        SharedPreferences prefs = AppPreferences.prefs;
        if (prefs != null) {
            SharedPreferences.Editor pref = prefs.edit();
            if (pref != null) {
                pref.putInt(_ONBOARDING_SCREEN_1_AD_TYPE, value).apply();
            }
        }
    }

    /**
     * Same fallback of 1 as the other ad-type getters, including when prefs is null.
     */
    public final int getOnboardingScreen3AdType(){
        SharedPreferences prefs = AppPreferences.prefs;
        return prefs != null ? prefs.getInt(_ONBOARDING_SCREEN_3_AD_TYPE, 1) : 1;

    }
    /**
     * Applies the value under "onboardingScreen3AdType" only when prefs is open.
     */
    public final void setOnboardingScreen3AdType(int value){
        SharedPreferences prefs = AppPreferences.prefs;
        if (prefs != null) {
            SharedPreferences.Editor pref = prefs.edit();
            if (pref != null) {
                pref.putInt(_ONBOARDING_SCREEN_3_AD_TYPE, value).apply();
            }
        }
    }


    /**
     * Defaults to true when the key is absent.
     */
    public final boolean isHomeNativeOrBannerShown(){
        SharedPreferences prefs = AppPreferences.prefs;
        Intrinsics.checkNotNull(prefs);
        return prefs.getBoolean(_HOME_NATIVE_SHOWN, true);
    }
    public final void setHomeNativeOrBannerShown(boolean value){
        SharedPreferences prefs = AppPreferences.prefs;
        Intrinsics.checkNotNull(prefs);
        SharedPreferences.Editor pref = prefs.edit();
        pref.putBoolean(_HOME_NATIVE_SHOWN, value).apply();
    }
    /**
     * Defaults to false until a value is stored.
     */
    public final boolean isFirstClickMustAd(){
        SharedPreferences prefs = AppPreferences.prefs;
        Intrinsics.checkNotNull(prefs);
        return prefs.getBoolean(_IS_FIRST_CLICK_MUST_AD, false);
    }
    public final void setFirstClickMustAd(boolean value){
        SharedPreferences prefs = AppPreferences.prefs;
        Intrinsics.checkNotNull(prefs);
        SharedPreferences.Editor pref = prefs.edit();
        pref.putBoolean(_IS_FIRST_CLICK_MUST_AD, value).apply();
    }
    /**
     * Uses the inline key "proCrossButtonTimer", repeated in the setter below; returns 2 when
     * unset.
     */
    public final int getProCrossButtonTimer(){
        SharedPreferences prefs = AppPreferences.prefs;
        Intrinsics.checkNotNull(prefs);
        return prefs.getInt("proCrossButtonTimer", 2);
    }
    /**
     * Must keep the same literal key as getProCrossButtonTimer, or reads and writes would address
     * different entries.
     */
    public final void setProCrossButtonTimer(int value){
        SharedPreferences prefs = AppPreferences.prefs;
        Intrinsics.checkNotNull(prefs);
        SharedPreferences.Editor pref = prefs.edit();
        pref.putInt("proCrossButtonTimer", value).apply();
    }
    /**
     * Reads "call_profile"; false when unset, like every profile getter here.
     */
    public final boolean isCallProfile(){
        SharedPreferences prefs = AppPreferences.prefs;
        Intrinsics.checkNotNull(prefs);
        return prefs.getBoolean(_CALLS, false);
    }
    public final void setCallProfile(boolean value){
        SharedPreferences prefs = AppPreferences.prefs;
        Intrinsics.checkNotNull(prefs);
        SharedPreferences.Editor pref = prefs.edit();
        pref.putBoolean(_CALLS, value).apply();
    }
    /**
     * Reads "health_profile"; defaults to false.
     */
    public final boolean isHealthProfile(){
        SharedPreferences prefs = AppPreferences.prefs;
        Intrinsics.checkNotNull(prefs);
        return prefs.getBoolean(_HEALTH, false);
    }
    public final void setHealthProfile(boolean value){
        SharedPreferences prefs = AppPreferences.prefs;
        Intrinsics.checkNotNull(prefs);
        SharedPreferences.Editor pref = prefs.edit();
        pref.putBoolean(_HEALTH, value).apply();
    }

    /**
     * Reads "input_device_profile"; defaults to false.
     */
    public final boolean isInputDeviceProfile(){
        SharedPreferences prefs = AppPreferences.prefs;
        Intrinsics.checkNotNull(prefs);
        return prefs.getBoolean(_INPUT, false);
    }
    public final void setInputDeviceProfile(boolean value){
        SharedPreferences prefs = AppPreferences.prefs;
        Intrinsics.checkNotNull(prefs);
        SharedPreferences.Editor pref = prefs.edit();
        pref.putBoolean(_INPUT, value).apply();
    }
    /**
     * Reads "media_profile"; defaults to false.
     */
    public final boolean isMediaProfile(){
        SharedPreferences prefs = AppPreferences.prefs;
        Intrinsics.checkNotNull(prefs);
        return prefs.getBoolean(_MEDIA, false);
    }
    public final void setMediaProfile(boolean value){
        SharedPreferences prefs = AppPreferences.prefs;
        Intrinsics.checkNotNull(prefs);
        SharedPreferences.Editor pref = prefs.edit();
        pref.putBoolean(_MEDIA, value).apply();
    }

    /**
     * Reads "networking_profile"; defaults to false.
     */
    public final boolean isNetworkingProfile(){
        SharedPreferences prefs = AppPreferences.prefs;
        Intrinsics.checkNotNull(prefs);
        return prefs.getBoolean(_NETWORKING, false);
    }
    public final void setNetworkingProfile(boolean value){
        SharedPreferences prefs = AppPreferences.prefs;
        Intrinsics.checkNotNull(prefs);
        SharedPreferences.Editor pref = prefs.edit();
        pref.putBoolean(_NETWORKING, value).apply();
    }
    /**
     * Reads "phonebook_profile"; defaults to false.
     */
    public final boolean isPhonebookProfile(){
        SharedPreferences prefs = AppPreferences.prefs;
        Intrinsics.checkNotNull(prefs);
        return prefs.getBoolean(_PHONEBOOK, false);
    }
    public final void setPhonebookProfile(boolean value){
        SharedPreferences prefs = AppPreferences.prefs;
        Intrinsics.checkNotNull(prefs);
        SharedPreferences.Editor pref = prefs.edit();
        pref.putBoolean(_PHONEBOOK, value).apply();
    }



    /**
     * Applies the flag under "must_interstitial_bluetooth_details" with the checked editor path.
     */
    public final void setMustInterstitialBluetoothDetails(boolean value){
        SharedPreferences prefs = AppPreferences.prefs;
        Intrinsics.checkNotNull(prefs);
        SharedPreferences.Editor pref = prefs.edit();
        pref.putBoolean(MUST_INTERSTITIAL_BLUETOOTH_DETAILS, value).apply();
    }

    /**
     * Applies the flag under "must_interstitial_bluetooth_scan".
     */
    public final void setMustInterstitialBluetoothScan(boolean value){
        SharedPreferences prefs = AppPreferences.prefs;
        Intrinsics.checkNotNull(prefs);
        SharedPreferences.Editor pref = prefs.edit();
        pref.putBoolean(MUST_INTERSTITIAL_BLUETOOTH_SCAN, value).apply();
    }
    /**
     * Each of these bottom-click setters writes its own key, so setting one leaves the others
     * unchanged.
     */
    public final void setMustInterstitialBottomAdvancedClick(boolean value){
        SharedPreferences prefs = AppPreferences.prefs;
        Intrinsics.checkNotNull(prefs);
        SharedPreferences.Editor pref = prefs.edit();
        pref.putBoolean(MUST_INTERSTITIAL_BOTTOM_ADVANCED_CLICK, value).apply();

    }
    public final void setMustInterstitialBottomControlsClick(boolean value){
        SharedPreferences prefs = AppPreferences.prefs;
        Intrinsics.checkNotNull(prefs);
        SharedPreferences.Editor pref = prefs.edit();
        pref.putBoolean(MUST_INTERSTITIAL_BOTTOM_CONTROLS_CLICK, value).apply();

    }
    public final void setMustInterstitialBottomEventsClick(boolean value){
        SharedPreferences prefs = AppPreferences.prefs;
        Intrinsics.checkNotNull(prefs);
        SharedPreferences.Editor pref = prefs.edit();
        pref.putBoolean(MUST_INTERSTITIAL_BOTTOM_EVENTS_CLICK, value).apply();

    }
    public final void setMustInterstitialBottomHomeClick(boolean value){
        SharedPreferences prefs = AppPreferences.prefs;
        Intrinsics.checkNotNull(prefs);
        SharedPreferences.Editor pref = prefs.edit();
        pref.putBoolean(MUST_INTERSTITIAL_BOTTOM_HOME_CLICK, value).apply();

    }
    /**
     * Defaults to false; only setMustInterstitialLanguageScreen changes it.
     */
    public final boolean isMustInterstitialLanguageScreen(){
        SharedPreferences prefs = AppPreferences.prefs;
        Intrinsics.checkNotNull(prefs);
        return prefs.getBoolean(MUST_INTERSTITIAL_LANGUAGE_SCREEN, false);
    }
    public final void setMustInterstitialLanguageScreen(boolean value){
        SharedPreferences prefs = AppPreferences.prefs;
        Intrinsics.checkNotNull(prefs);
        SharedPreferences.Editor pref = prefs.edit();
        pref.putBoolean(MUST_INTERSTITIAL_LANGUAGE_SCREEN, value).apply();

    }

    /**
     * Returns false until setMustInterstitialOnboardingScreen(true) has been stored.
     */
    public final boolean isMustInterstitialOnboardingScreen(){
        SharedPreferences prefs = AppPreferences.prefs;
        Intrinsics.checkNotNull(prefs);
        return prefs.getBoolean(MUST_INTERSTITIAL_ONBOARDING_SCREEN, false);
    }
    public final void setMustInterstitialOnboardingScreen(boolean value){
        SharedPreferences prefs = AppPreferences.prefs;
        Intrinsics.checkNotNull(prefs);
        SharedPreferences.Editor pref = prefs.edit();
        pref.putBoolean(MUST_INTERSTITIAL_ONBOARDING_SCREEN, value).apply();

    }

    /**
     * Defaults to false when the key is absent.
     */
    public final boolean isMustInterstitialPremiumInappScreen(){
        SharedPreferences prefs = AppPreferences.prefs;
        Intrinsics.checkNotNull(prefs);
        return prefs.getBoolean(MUST_INTERSTITIAL_PREMIUM_INAPP_SCREEN, false);
    }
    public final void setMustInterstitialPremiumInappScreen(boolean value){
        SharedPreferences prefs = AppPreferences.prefs;
        Intrinsics.checkNotNull(prefs);
        SharedPreferences.Editor pref = prefs.edit();
        pref.putBoolean(MUST_INTERSTITIAL_PREMIUM_INAPP_SCREEN, value).apply();

    }

    /**
     * Returns "CallNone" when unset; the charger and dock getters below follow the same pattern
     * with their own "None" strings.
     */
    public final String getCallSetting(){
        SharedPreferences prefs = AppPreferences.prefs;
        Intrinsics.checkNotNull(prefs);
        return prefs.getString(_CALL_SETTING, "CallNone");
    }

    /**
     * Stores the String as given, with no null check on value.
     */
    public final void setCallSetting(String value){
    SharedPreferences prefs = AppPreferences.prefs;
    Intrinsics.checkNotNull(prefs);
    SharedPreferences.Editor pref = prefs.edit();
    pref.putString(_CALL_SETTING,value).apply();

}

    /**
     * Returns "ChargerNone" when no value is stored.
     */
    public final String getChargerSetting(){
        SharedPreferences prefs = AppPreferences.prefs;
        Intrinsics.checkNotNull(prefs);
        return prefs.getString(_CHARGER_SETTING, "ChargerNone");
    }
    public final void setChargerSetting(String value){
        SharedPreferences prefs = AppPreferences.prefs;
        Intrinsics.checkNotNull(prefs);
        SharedPreferences.Editor pref = prefs.edit();
        pref.putString(_CHARGER_SETTING,value).apply();
    }
    /**
     * Returns "DockNone" when nothing is stored.
     */
    public final String getDockSetting(){
        SharedPreferences prefs = AppPreferences.prefs;
        Intrinsics.checkNotNull(prefs);
        return prefs.getString(_DOCK_SETTING, "DockNone");
    }
    public final void setDockSetting(String value){
        SharedPreferences prefs = AppPreferences.prefs;
        Intrinsics.checkNotNull(prefs);
        SharedPreferences.Editor pref = prefs.edit();
        pref.putString(_DOCK_SETTING,value).apply();

    }
    /**
     * Defaults to false when the key is absent.
     */
    public final boolean isAnyDeviceConnect(){
        SharedPreferences prefs = AppPreferences.prefs;
        Intrinsics.checkNotNull(prefs);
        return prefs.getBoolean(_ANY_DEVICE_CONNECT, false);
    }
    public final void setAnyDeviceConnect(boolean value){
        SharedPreferences prefs = AppPreferences.prefs;
        Intrinsics.checkNotNull(prefs);
        SharedPreferences.Editor pref = prefs.edit();
        pref.putBoolean(_ANY_DEVICE_CONNECT, value).apply();

    }
    /**
     * Backed by the key "all_devices_settings"; false until stored.
     */
    public final boolean isAllDevicesSettings(){
        SharedPreferences prefs = AppPreferences.prefs;
        Intrinsics.checkNotNull(prefs);
        return prefs.getBoolean(_ALL_DEVICES_CONNECT, false);
    }

    public final void setAllDevicesSettings(boolean value){
        SharedPreferences prefs = AppPreferences.prefs;
        Intrinsics.checkNotNull(prefs);
        SharedPreferences.Editor pref = prefs.edit();
        pref.putBoolean(_ALL_DEVICES_CONNECT, value).apply();
    }
    /**
     * Defaults to false; only setAutoConnect writes this key.
     */
    public final boolean isAutoConnect(){
        SharedPreferences prefs = AppPreferences.prefs;
        Intrinsics.checkNotNull(prefs);
        return prefs.getBoolean(_AUTO_CONNECT, false);
    }
    public final void setAutoConnect(boolean value){
        SharedPreferences prefs = AppPreferences.prefs;
        Intrinsics.checkNotNull(prefs);
        SharedPreferences.Editor pref = prefs.edit();
        pref.putBoolean(_AUTO_CONNECT, value).apply();

    }
    /**
     * False until setControlOn(true) is applied.
     */
    public final boolean isControlOn(){
        SharedPreferences prefs = AppPreferences.prefs;
        Intrinsics.checkNotNull(prefs);
        return prefs.getBoolean(_CONTROL_ON, false);
    }
    public final void setControlOn(boolean value){
        SharedPreferences prefs = AppPreferences.prefs;
        Intrinsics.checkNotNull(prefs);
        SharedPreferences.Editor pref = prefs.edit();
        pref.putBoolean(_CONTROL_ON, value).apply();
    }

    /**
     * Reads "bluetooth_setting_on"; defaults to false.
     */
    public final boolean isBluetoothSettingOn(){
        SharedPreferences prefs = AppPreferences.prefs;
        Intrinsics.checkNotNull(prefs);
        return prefs.getBoolean(_BLUETOOTH_SETTING_ON, false);
    }
    public final void setBluetoothSettingOn(boolean value){
        SharedPreferences prefs = AppPreferences.prefs;
        Intrinsics.checkNotNull(prefs);
        SharedPreferences.Editor pref = prefs.edit();
        pref.putBoolean(_BLUETOOTH_SETTING_ON, value).apply();
    }

    /**
     * Reads the key spelled "bluetooth_scren_on"; defaults to false.
     */
    public final boolean isBluetoothScreenOn(){
        SharedPreferences prefs = AppPreferences.prefs;
        Intrinsics.checkNotNull(prefs);
        return prefs.getBoolean(_BLUETOOTH_SCREEN_ON, false);
    }
    public final void setBluetoothScreenOn(boolean value){
        SharedPreferences prefs = AppPreferences.prefs;
        Intrinsics.checkNotNull(prefs);
        SharedPreferences.Editor pref = prefs.edit();
        pref.putBoolean(_BLUETOOTH_SCREEN_ON, value).apply();

    }

    /**
     * Defaults to true, unlike most flags in this group.
     */
    public final boolean isManualConnectCollapsibleShow(){
        SharedPreferences prefs = AppPreferences.prefs;
        Intrinsics.checkNotNull(prefs);
        return prefs.getBoolean(_MANUAL_CONNECT_COLLAPSIBLE_SHOW, true);
    }
    public final void setManualConnectCollapsibleShow(boolean value){
        SharedPreferences prefs = AppPreferences.prefs;
        Intrinsics.checkNotNull(prefs);
        SharedPreferences.Editor pref = prefs.edit();
        pref.putBoolean(_MANUAL_CONNECT_COLLAPSIBLE_SHOW, value).apply();

    }
    /**
     * Writes "paired_devices_collapsible_show"; its entry is separate from the manual-connect flag
     * above.
     */
    public final void setPairedDevicesCollapsibleShow(boolean value){
        SharedPreferences prefs = AppPreferences.prefs;
        Intrinsics.checkNotNull(prefs);
        SharedPreferences.Editor pref = prefs.edit();
        pref.putBoolean(_PAIRED_DEVICES_COLLAPSIBLE_SHOW, value).apply();

    }



    /**
     * Defaults to false when nothing is stored.
     */
    public final boolean isRestartAutoConnectSetting(){
        SharedPreferences prefs = AppPreferences.prefs;
        Intrinsics.checkNotNull(prefs);
        return prefs.getBoolean(_RESTART_AUTO_CONNECT_SETTING, false);
    }

    public final void setRestartAutoConnectSetting(boolean value){
        SharedPreferences prefs = AppPreferences.prefs;
        Intrinsics.checkNotNull(prefs);
        SharedPreferences.Editor pref = prefs.edit();
        pref.putBoolean(_RESTART_AUTO_CONNECT_SETTING, value).apply();

    }

    /**
     * Writes the boolean under "isOnboardingShow".
     */
    public final void setOnboardingShow(boolean value){
        SharedPreferences prefs = AppPreferences.prefs;
        Intrinsics.checkNotNull(prefs);
        SharedPreferences.Editor pref = prefs.edit();
        pref.putBoolean(_IS_ONBOARDING, value).apply();
    }

    /**
     * Uses the inline key "total_interstitial_ads"; the int is stored exactly as passed.
     */
    public final void setTotalInterstitialAds(int value) {
        SharedPreferences prefs = AppPreferences.prefs;
        Intrinsics.checkNotNull(prefs);
        SharedPreferences.Editor pref = prefs.edit();
        pref.putInt("total_interstitial_ads", value).apply();
    }

    /**
     * Uses the inline key "skip_ad_reload", also used by the setter below; defaults to false.
     */
    public final boolean isSkipAdReload(){
        SharedPreferences prefs = AppPreferences.prefs;
        Intrinsics.checkNotNull(prefs);
        return prefs.getBoolean("skip_ad_reload", false);
    }
    public final void setSkipAdReload(boolean value) {
        SharedPreferences prefs = AppPreferences.prefs;
        Intrinsics.checkNotNull(prefs);
        SharedPreferences.Editor pref = prefs.edit();
        pref.putBoolean("skip_ad_reload", value).apply();
    }

    /**
     * Returns 1 when nothing is stored.
     */
    public final int getPremiumScreenNumber(){
        SharedPreferences prefs = AppPreferences.prefs;
        Intrinsics.checkNotNull(prefs);
        return prefs.getInt(_PREMIUM_SCREEN_NUMBER, 1);
    }
    public final void setPremiumScreenNumber(int value){
        SharedPreferences prefs = AppPreferences.prefs;
        Intrinsics.checkNotNull(prefs);
        SharedPreferences.Editor pref = prefs.edit();
        pref.putInt(_PREMIUM_SCREEN_NUMBER, value).apply();
    }
    /**
     * Returns a boolean despite the get prefix; false until setUnlockFeature(true) is stored.
     */
    public final boolean getUnlockFeature(){
        SharedPreferences prefs = AppPreferences.prefs;
        Intrinsics.checkNotNull(prefs);
        return prefs.getBoolean(_UNLOCK_FEATURE, false);
    }
    public final void setUnlockFeature(boolean value){
        SharedPreferences prefs = AppPreferences.prefs;
        Intrinsics.checkNotNull(prefs);
        SharedPreferences.Editor pref = prefs.edit();
        pref.putBoolean(_UNLOCK_FEATURE, value).apply();
    }

    /**
     * Holds no state of its own: every method forwards to the static instance field of
     * AppPreferences, so both companion references behave identically.
     */
    public static final class InstanceHolder {
        public InstanceHolder() {
            super();
        }

        /**
         * Ignores the marker and runs the no-argument constructor.
         */
        public InstanceHolder(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Forwards to the static setter, so whatever it stores is what AppPreferences.getInstance
         * returns afterwards.
         */
        public final void setInstance(@Nullable AppPreferences instance){
            AppPreferences.setInstance(instance);
        }

        @Nullable
        public final AppPreferences getInstance(){
            return AppPreferences.getInstance();
        }

        /**
         * Builds a new object when either the stored instance or prefs is null. Trace: the first
         * call finds instance null, constructs AppPreferences(context, null), whose constructor
         * opens prefs, stores it, and returns it; later calls find both set and return that same
         * object, ignoring context. If only prefs was cleared, a new object reopens the file and
         * replaces the old instance.
         */
        @Nullable
        public final AppPreferences getOrCreate(@NotNull Context context){
            // A null context throws here, before the instance or prefs is checked.
            Intrinsics.checkNotNullParameter(context,"context");
            if(this.getInstance() == null || AppPreferences.getPrefs() == null){
                this.setInstance(new AppPreferences(context, null));
            }

            // Reads the static field again instead of holding the new object in a local, so it
            // returns whatever is stored at that moment.
            return this.getInstance();
        }
    }
}
