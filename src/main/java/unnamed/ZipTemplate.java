package unnamed;

import java.io.File;

/**
 * A template read from a zip file on disk.
 */
public class ZipTemplate extends Template
{
    public File zipFile;

    public ZipTemplate(String zipPath)
    {
        super(zipPath);
        // A relative zipPath is resolved against the working directory whenever zipFile is used.
        zipFile = new File(zipPath);
    }
}
