package unnamed;

/**
 * Checks that the designer supports the platform it runs on.
 */
public class PlatformCheck
{
    private static final PlatformCheck instance = new PlatformCheck();

    public static PlatformCheck getInstance()
    {
        return instance;
    }

    /**
     * Throws with code 2 on a 64-bit Windows JVM.
     */
    public void check()
    {
        // The property is read on every call; when it is missing the check passes.
        if (ZeroGd.ar && "64".equals(System.getProperty("sun.arch.data.model")))
        {
            throw new UnsupportedPlatformException(2);
        }
    }
}
