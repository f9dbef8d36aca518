package unnamed;

/**
 * Stand-in for the exception of an incomplete evaluation install.
 */
public class ZeroGhl extends Exception
{
}
