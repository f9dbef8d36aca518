package unnamed;

/**
 * Stand-in for the Mac OS X application menu set-up; it does nothing.
 */
public class ZeroGhq
{
    public static void c()
    {
    }
}
