package unnamed;

/**
 * Stand-in for the licence state: there is no licence, so the designer is never licensed.
 */
public class LicenseState
{
    public static boolean isLicensed()
    {
        return false;
    }

    public static void refresh()
    {
    }
}
