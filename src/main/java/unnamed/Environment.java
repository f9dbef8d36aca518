package unnamed;

/**
 * The machine the designer runs on, summed up in one line: OS and Java.
 */
public class Environment
{
    private static String summary = "";

    public static void load()
    {
        // A missing property prints as "null". Values are read when load runs, not when the class
        // loads.
        summary = System.getProperty("os.name") + " " + System.getProperty("os.version") + " "
                  + System.getProperty("os.arch") + ", Java " + System.getProperty("java.version") + " "
                  + System.getProperty("java.vendor");
    }

    /**
     * The summary made by the last load, empty before it.
     */
    public static String getSummary()
    {
        return summary;
    }
}
