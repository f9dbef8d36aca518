package unnamed;

/**
 * Tells whether a path names something never unpacked: a folder entry or a hidden file.
 */
public class PathInfo
{
    private final String path;

    public PathInfo(String path)
    {
        this.path = path;
    }

    /**
     * True for a folder entry (ending in / or \) or a name starting with ".".
     */
    public boolean isExcluded()
    {
        if (path.endsWith("/") || path.endsWith("\\"))
            return true;
        // With no separator the whole path is the name; "dir\.hidden" gives ".hidden".
        String name = path.substring(Math.max(path.lastIndexOf('/'), path.lastIndexOf('\\')) + 1);
        return name.startsWith(".");
    }
}
