package unnamed;

import java.io.PrintStream;

/**
 * Platform facts and helpers of the designer's start.
 */
public class ZeroGd
{
    // a Mac, Mac OS X, Windows
    public static final boolean ab = OsType.CURRENT == OsType.MAC;
    /**
     * ac can be true only when ab is, and only when os.name starts with "Mac OS X".
     */
    public static final boolean ac = ab && System.getProperty("os.name").startsWith("Mac OS X");
    public static final boolean ar = OsType.CURRENT == OsType.WINDOWS;

    /**
     * Read once, when the class loads.
     */
    public static final String j = System.getProperty("java.version");

    // set while a batch build runs
    public static boolean buildMode = false;

    /**
     * A system property, null when unset.
     */
    public static String o(String name)
    {
        return System.getProperty(name);
    }

    /**
     * Returns s without any c.
     */
    public static String a(String s, char c)
    {
        // Removes every occurrence, e.g. a("1.4.2", '.') gives "142".
        return s.replace(String.valueOf(c), "");
    }

    /**
     * The rest of the banner: Java version, OS and the arguments.
     */
    public static void a(PrintStream ps, String[] args)
    {
        ps.println("Java " + j + " (" + System.getProperty("java.vendor") + ")");
        ps.println("OS: " + System.getProperty("os.name") + " " + System.getProperty("os.version") + " " + System.getProperty("os.arch"));
        // With no arguments String.join gives "", so the line is "Arguments: ", which tests look
        // for.
        ps.println("Arguments: " + String.join(" ", args));
        ps.println();
    }

    public static void b(boolean flag)
    {
        // buildMode is static, so one flag is shared by the whole JVM.
        buildMode = flag;
    }
}
