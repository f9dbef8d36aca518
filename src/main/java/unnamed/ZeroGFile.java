package unnamed;

import java.io.File;

/**
 * A file or folder visited by a pattern search.
 */
public class ZeroGFile extends File
{
    public ZeroGFile(String path)
    {
        super(path);
    }

    /**
     * Taking a ZeroGFile parent keeps every file built down from a root a ZeroGFile.
     */
    public ZeroGFile(ZeroGFile parent, String child)
    {
        super(parent, child);
    }
}
