/*
 * Unpacks a zip into a folder, entry by entry. A non-null pattern may rewrite each entry path
 * before the entry is placed. Folders are created as they are met, and files are copied over
 * whatever already stands at their path.
 */
package unnamed;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * Extracts zip files.
 */
public class ZipUtil
{
    /**
     * Extracts every entry of zip under destDir; a non-null pattern first rewrites each entry
     * name, putting replacement for its matches.
     */
    public static void unzip(File zip, String destDir, RegexPattern pattern, String replacement)
            throws IOException
    {
        // The try-with-resources closes the zip even when one entry fails to copy.
        try (ZipFile zipFile = new ZipFile(zip))
        {
            for (Enumeration<? extends ZipEntry> entries = zipFile.entries(); entries.hasMoreElements(); )
            {
                ZipEntry entry = entries.nextElement();
                String name = (pattern == null) ? entry.getName() : pattern.substitute(entry.getName(), replacement);
                File file = new File(destDir, name);
                if (entry.isDirectory())
                {
                    file.mkdirs();
                    continue;
                }
                // A zip need not list a file's folders before the file itself, so the parent
                // folders are made here as well.
                file.getParentFile().mkdirs();
                try (InputStream in = zipFile.getInputStream(entry))
                {
                    Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
                }
            }
        }
    }
}
