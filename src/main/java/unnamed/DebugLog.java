/*
 * Prints each message as one line on standard error, prefixed by its level, with no filtering.
 */
package unnamed;

/**
 * Diagnostic messages, printed to standard error.
 */
public class DebugLog
{
    public static void debug(String message)
    {
        System.err.println("DEBUG: " + message);
    }

    public static void info(String message)
    {
        System.err.println("INFO: " + message);
    }

    public static void error(String message)
    {
        System.err.println("ERROR: " + message);
    }
}
