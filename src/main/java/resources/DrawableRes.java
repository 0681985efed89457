/*
 * Copies drawable ids from R into named static fields when the class is first initialized:
 * thirty-five numbered device icons, then option backgrounds and onboarding and premium images.
 * The numbered icons are separate fields rather than an array, so no index lookup is offered here;
 * choosing icon n means naming the field deviceIconn.
 */
package resources;

import com.bluetooth.device.autoconnect.finder.R;

/**
 * Drawable ids under the names the code reads, from the app's R.
 */
public abstract class DrawableRes {
    /**
     * Each deviceIconN from 1 to 35 holds R.drawable.device_icon_N with the same number, so field
     * and drawable numbers match. Adding an icon therefore needs both a new drawable and a new
     * field here.
     */
    public static int deviceIcon1 = R.drawable.device_icon_1;
    public static int deviceIcon2 = R.drawable.device_icon_2;
    public static int deviceIcon3 = R.drawable.device_icon_3;
    public static int deviceIcon4 = R.drawable.device_icon_4;
    public static int deviceIcon5 = R.drawable.device_icon_5;
    public static int deviceIcon6 = R.drawable.device_icon_6;
    public static int deviceIcon7 = R.drawable.device_icon_7;
    public static int deviceIcon8 = R.drawable.device_icon_8;
    public static int deviceIcon9 = R.drawable.device_icon_9;
    public static int deviceIcon10 = R.drawable.device_icon_10;
    public static int deviceIcon11 = R.drawable.device_icon_11;
    public static int deviceIcon12 = R.drawable.device_icon_12;
    public static int deviceIcon13 = R.drawable.device_icon_13;
    public static int deviceIcon14 = R.drawable.device_icon_14;
    public static int deviceIcon15 = R.drawable.device_icon_15;
    public static int deviceIcon16 = R.drawable.device_icon_16;
    public static int deviceIcon17 = R.drawable.device_icon_17;
    public static int deviceIcon18 = R.drawable.device_icon_18;
    public static int deviceIcon19 = R.drawable.device_icon_19;
    public static int deviceIcon20 = R.drawable.device_icon_20;
    public static int deviceIcon21 = R.drawable.device_icon_21;
    public static int deviceIcon22 = R.drawable.device_icon_22;
    public static int deviceIcon23 = R.drawable.device_icon_23;
    public static int deviceIcon24 = R.drawable.device_icon_24;
    public static int deviceIcon25 = R.drawable.device_icon_25;
    public static int deviceIcon26 = R.drawable.device_icon_26;
    public static int deviceIcon27 = R.drawable.device_icon_27;
    public static int deviceIcon28 = R.drawable.device_icon_28;
    public static int deviceIcon29 = R.drawable.device_icon_29;
    public static int deviceIcon30 = R.drawable.device_icon_30;
    public static int deviceIcon31 = R.drawable.device_icon_31;
    public static int deviceIcon32 = R.drawable.device_icon_32;
    public static int deviceIcon33 = R.drawable.device_icon_33;
    public static int deviceIcon34 = R.drawable.device_icon_34;
    public static int deviceIcon35 = R.drawable.device_icon_35;
    /**
     * The two option backgrounds form a selected and unselected pair. Like every field here they
     * are public and not final, so a write anywhere changes what all readers get.
     */
    public static int selectedOptionBackground = R.drawable.selected_option_background;
    public static int optionBackground = R.drawable.option_background;
    /**
     * Onboarding and premium each have a top and a bottom image, four ids in all, taken from the
     * startup_ drawables.
     */
    public static int onboardingImageTop = R.drawable.startup_onboarding_top;
    public static int onboardingImageBottom = R.drawable.startup_onboarding_bottom;
    public static int premiumImageTop = R.drawable.startup_premium_top;
    public static int premiumImageBottom = R.drawable.startup_premium_bottom;
}
