package permissions;

/**
 * Static and non-final, so these values can be changed at runtime by any caller.
 */
public abstract class LayoutIds {
   public static int layout1 = 2131558569;
   public static int layout2 = 2131558570;
}
