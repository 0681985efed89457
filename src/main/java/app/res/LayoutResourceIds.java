package app.res;

/**
 * Layout resource id kept as a plain, mutable static int.
 */
public abstract class LayoutResourceIds {

    public static int layoutResourceId = 2130969571;


}
