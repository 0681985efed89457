package app.res;

/**
 * Drawable resource ids kept as plain, mutable static ints.
 */
public abstract class DrawableResourceIds {
        public static int bannerBackgroundId = 2131165990;
        public static int iconPlaceholderId = 2131165991;
        public static int dividerId = 2131165992;
}
