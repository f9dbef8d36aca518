package unnamed;

import java.io.File;
import java.io.IOException;

/**
 * Maps a relative path to the file it should become.
 */
public interface PathResolver
{
    /**
     * Maps a relative path to its target; failures surface as IOException.
     */
    File resolve(String path)
            throws IOException;
}
