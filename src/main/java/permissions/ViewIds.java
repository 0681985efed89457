package permissions;

/**
 * Mutable static ints: every reader sees whatever value was last assigned.
 */
public abstract class ViewIds {
    public static int view1 = 2131362366;
    public static int view2 = 2131362427;
    public static int view3 = 2131362428;
    public static int view4 = 2131362480;
    public static int view5 = 2131362481;
    public static int view6 = 2131362482;
    public static int view7 = 2131362485;
    public static int view8 = 2131362486;
}
