package unnamed;

/**
 * Stand-in for an unknown start-up step of the designer; it does nothing.
 */
public class ZeroGhj
{
    public static void a(boolean b)
    {
    }
}
