package permissions;

/**
 * These fields are static but not final, so any code can reassign them at runtime.
 */
public abstract class DrawableIds {
    public static int drawable1 = 2131231228;
    public static int drawable2 = 2131231229;
    public static int drawable3 = 2131231230;
    public static int drawable4 = 2131231231;
}
