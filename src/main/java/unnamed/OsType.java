package unnamed;

/**
 * The operating system the program runs on, read once from the os.name property.
 */
public enum OsType
{
    WINDOWS, MAC, LINUX, OTHER;

    /** The system this JVM runs on. */
    public static final OsType CURRENT = of(System.getProperty("os.name", ""));

    static OsType of(String osName)
    {
        // Only the start of the name counts, case aside.
        String name = osName.toLowerCase();
        if (name.startsWith("windows"))
        {
            return WINDOWS;
        }
        if (name.startsWith("mac"))
        {
            return MAC;
        }
        if (name.startsWith("linux"))
        {
            return LINUX;
        }
        return OTHER;
    }
}
