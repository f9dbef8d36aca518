package unnamed;

import java.io.PrintStream;

/**
 * The streams for messages: a for standard output, c for standard error.
 */
public class ZeroGq
{
    /**
     * Captured at class load; later System.setOut or System.setErr calls do not change a or c.
     */
    public static final PrintStream a = System.out;
    public static final PrintStream c = System.err;
}
