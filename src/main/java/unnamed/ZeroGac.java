package unnamed;

/**
 * Checks that the designer supports the platform it runs on.
 */
public class ZeroGac
{
    private static final ZeroGac instance = new ZeroGac();

    public static ZeroGac a()
    {
        return instance;
    }

    /**
     * Throws with code 2 on a 64-bit Windows JVM.
     */
    public void c()
    {
        if (ZeroGd.ar && "64".equals(System.getProperty("sun.arch.data.model")))
        {
            throw new InstallAnywhere$2(2);
        }
    }
}
