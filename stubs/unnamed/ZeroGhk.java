package unnamed;

/**
 * Stand-in for the evaluation period: with no licence key there are no days left.
 */
public class ZeroGhk
{
    public static ZeroGhk e() throws ZeroGhl
    {
        return new ZeroGhk();
    }

    /**
     * Days of evaluation left.
     */
    public int b()
    {
        return 0;
    }

    public void a()
    {
    }
}
