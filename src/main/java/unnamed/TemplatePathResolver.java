package unnamed;

import com.zerog.ia.installer.util.ZGPathManager;

import java.io.File;
import java.io.IOException;

/**
 * Resolver to use in expansion of file names from unzipped templates
 */
public class TemplatePathResolver implements PathResolver
{

    // our reference directory to resolve the file paths from
    private final File baseDir;

    /**
     * Create a resolver for the file names, anchoring them relative to the dir given in the param.
     */
    public TemplatePathResolver(File baseDir)
    {
        this.baseDir = baseDir;
    }

    /**
     * Resolve the given name string to a file under the given directory
     */
    public File resolve(String name)
            throws IOException
    {
        String newName = name;
        // Merge resource prefixes are rewritten to "resources", the same folder name the unzip
        // step is given.
        if(newName.indexOf("$IA_MERGE_RESOURCES$") != -1)
        {
            DebugLog.debug(newName + " becomes ");
            newName = TemplateUnpacker.getMergePattern().substitute(newName, "resources");
            DebugLog.debug(newName);
        }
        // Paths beginning "locales" gain a prefix, e.g. "locales/en" becomes "zgtmplocales/en".
        if(newName.startsWith("locales"))
            newName = "zgtmp" + newName;
        // Installer path variables are expanded before the name is anchored under baseDir.
        return new File(baseDir, substitute(newName));
    }

    private static String substitute(String name)
    {
        return ZGPathManager.getInstance().getSubstitutedFilePath(name);
    }
}
