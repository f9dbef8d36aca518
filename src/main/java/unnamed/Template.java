package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * A project template kept in a zip file, with the path prefixes its unpacking skips.
 */
public class Template
{
    public final String zipPath;

    /**
     * Returned by reference, so a caller's additions change what later unpacking skips.
     */
    private final List skipPrefixes = new ArrayList();

    public Template(String zipPath)
    {
        this.zipPath = zipPath;
    }

    /**
     * The prefixes of entry paths left out of unpacking; empty until a caller adds to it.
     */
    public List getSkipPrefixes()
    {
        return skipPrefixes;
    }
}
