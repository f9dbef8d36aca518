package unnamed;

/**
 * Stand-in for the edition flags of a licence key: there is no key, so no flag is set.
 */
public class ZeroGa5
{
    public static boolean a(int flag)
    {
        return false;
    }
}
