package permissions;

/**
 * Not final: any code can overwrite these ints, and readers get the current value.
 */
public abstract class StringIds {
    public static int string1 = 2132017547;
    public static int string2 = 2132017548;
    public static int string3 = 2132017549;
    public static int string4 = 2132017550;
    public static int string5 = 2132017551;
    public static int string6 = 2132017552;
    public static int string7 = 2132017553;
}
