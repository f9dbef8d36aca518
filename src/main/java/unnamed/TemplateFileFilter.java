package unnamed;

import java.util.List;

/**
 * Aggregate filter for file paths from zipfiles.
 */
public class TemplateFileFilter extends PathFilter
{

    /**
     * The install script is always skipped, in addition to the given prefixes.
     */
    public TemplateFileFilter(List skipPrefixes)
    {
        super(skipPrefixes);

        // also skip the install script
        addSkipPath("InstallScript.iap_xml");
    }

    /**
     * Return true if the passed path is accepted by the parent filter and is not excluded.
     *
     * @param path the string path representation of a file path
     */
    public boolean accept(String path) {
        boolean acceptable = super.accept(path);
        // A path must pass both the prefix filter and PathInfo's exclusion check.
        return acceptable && !(new PathInfo(path).isExcluded());
    }

}
