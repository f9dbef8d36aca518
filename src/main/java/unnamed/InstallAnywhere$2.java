package unnamed;

/**
 * Thrown when the designer cannot run on this platform; a holds the reason (2: 64-bit Windows).
 */
public class InstallAnywhere$2 extends RuntimeException
{
    public int a;

    public InstallAnywhere$2(int a)
    {
        super("Unsupported platform (" + a + ")");
        this.a = a;
    }
}
