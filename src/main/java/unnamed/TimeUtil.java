package unnamed;

/**
 * Time helpers.
 */
public class TimeUtil
{
    /**
     * The current time in seconds since 1970.
     */
    public static int timeStamp()
    {
        // Dividing by 1000 truncates to whole seconds. The int cast holds only up to
        // Integer.MAX_VALUE seconds.
        return (int) (System.currentTimeMillis() / 1000L);
    }
}
