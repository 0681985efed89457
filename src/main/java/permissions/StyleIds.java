package permissions;

/**
 * A static non-final int, so it can be reassigned at runtime.
 */
public abstract class StyleIds {
    public static int style1 = 2132083003;
}
