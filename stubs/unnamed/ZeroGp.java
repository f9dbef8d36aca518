package unnamed;

/**
 * Stand-in for an unknown start-up step of the designer; it does nothing.
 */
public class ZeroGp
{
    private static final ZeroGp instance = new ZeroGp();

    public static ZeroGp d()
    {
        return instance;
    }

    public void a()
    {
    }
}
