package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Refuses the paths under given prefixes and the paths equal to given skip paths.
 */
public class PathFilter
{
    private final List prefixes;
    private final List skipPaths = new ArrayList();

    public PathFilter(List prefixes)
    {
        // The list is kept as given, and its elements must be Strings.
        this.prefixes = prefixes;
    }

    public void addSkipPath(String path)
    {
        skipPaths.add(path);
    }

    public boolean accept(String path)
    {
        for (Object prefix : prefixes)
        {
            // Plain text prefix, so "/a" also refuses "/ab".
            if (path.startsWith((String) prefix))
                return false;
        }
        // Skip paths refuse only an exact, case-sensitive match.
        return !skipPaths.contains(path);
    }
}
