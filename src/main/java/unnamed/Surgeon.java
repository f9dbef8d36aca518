package unnamed;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;

/**
 * Moves the files under a directory that its filters accept to where its resolver puts them.
 */
public class Surgeon
{
    /**
     * Must be set before process; listing starts here, and a null directory fails there.
     */
    private File directory;
    private final List<PathFilter> filters = new ArrayList<PathFilter>();
    private PathResolver resolver;

    public void setDirectory(File directory)
    {
        this.directory = directory;
    }

    public void addFilter(PathFilter filter)
    {
        filters.add(filter);
    }

    /**
     * Sets the resolver; the last one added is used.
     */
    public void addResolver(PathResolver resolver)
    {
        this.resolver = resolver;
    }

    /**
     * Moves every file whose path relative to the directory (with /) all filters accept, and
     * returns where they went; the other files stay.
     */
    public List process()
            throws IOException
    {
        List<String> paths = new ArrayList<String>();
        // The empty prefix makes every collected path relative to the directory, with folders
        // joined by "/", e.g. "src/A.java".
        collect(directory, "", paths);
        List moved = new ArrayList();
        for (String path : paths)
        {
            // With no filters every file is accepted. `&=` asks every filter, even after one has
            // already refused.
            boolean accepted = true;
            for (PathFilter filter : filters)
                accepted &= filter.accept(path);
            if (!accepted)
                continue;
            // A resolver must be set by now.
            File target = resolver.resolve(path);
            // The target needs a parent folder, which is created first so the move has somewhere
            // to land.
            target.getParentFile().mkdirs();
            // A file already at the target is overwritten.
            Files.move(new File(directory, path).toPath(), target.toPath(), StandardCopyOption.REPLACE_EXISTING);
            moved.add(target);
        }
        return moved;
    }

    private static void collect(File dir, String prefix, List<String> paths)
    {
        // Only files are added; a folder holding no files adds nothing. dir must be a listable
        // folder.
        for (File file : dir.listFiles())
        {
            if (file.isDirectory())
                collect(file, prefix + file.getName() + "/", paths);
            else
                paths.add(prefix + file.getName());
        }
    }
}
