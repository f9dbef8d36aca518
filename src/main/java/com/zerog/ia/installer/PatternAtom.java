package com.zerog.ia.installer;

import com.zerog.ia.script.AbstractScriptObject;

import java.io.File;

import unnamed.ZeroGFile;

/**
 * One pattern of a SimplePatternMatcher: includes or excludes folders or files whose name is,
 * starts with, ends with or contains the match string.
 */
public class PatternAtom extends AbstractScriptObject
{
    public static final String[] searchDescriptions = { "Named", "Starting With", "Ending With", "Containing" };

    private String includeExcludeState;
    private final String kind;
    private final String searchDescription;
    private final String matchString;

    /**
     * @param includeExcludeState "Includes" or "Excludes"
     * @param kind "Folders" or "Files"
     * @param searchDescription one of searchDescriptions
     */
    public PatternAtom(final String includeExcludeState, final String kind, final String searchDescription, final String matchString) {
        this.includeExcludeState = includeExcludeState;
        this.kind = kind;
        this.searchDescription = searchDescription;
        this.matchString = matchString;
    }

    public String getIncludeExcludeState() {
        return this.includeExcludeState;
    }

    public void setIncludeExcludeState(final String includeExcludeState) {
        this.includeExcludeState = includeExcludeState;
    }

    public boolean appliesTo(final String kind) {
        // Exact, case-sensitive match; any kind other than "Files" is handled as folders.
        return this.kind.equals(kind);
    }

    public String getSearchDescription() {
        return this.searchDescription;
    }

    public String getMatchString() {
        return this.matchString;
    }

    /**
     * A Files atom judges the file's name; a Folders atom judges each folder of the path relative
     * to root, the file itself when it is a folder. An include atom accepts a match, an exclude
     * atom a non-match.
     */
    public boolean accepts(final ZeroGFile file, final ZeroGFile root) {
        boolean matched = false;
        // A Files atom looks at the last name only, never at the folders above it.
        if (this.appliesTo("Files")) {
            matched = this.nameMatches(file.getName());
        }
        else {
            // Climbs from the file, or its parent folder, up to root without judging root itself.
            // If root is not above the file, the climb runs to the top of the file system.
            for (File folder = file.isDirectory() ? file : file.getParentFile(); folder != null && !folder.equals(root); folder = folder.getParentFile()) {
                // One matching folder anywhere on the way is enough.
                matched |= this.nameMatches(folder.getName());
            }
        }
        // Include accepts a match and exclude accepts a non-match. Any state other than "Includes"
        // acts as exclude.
        return matched == "Includes".equals(this.includeExcludeState);
    }

    private boolean nameMatches(final String name) {
        if (this.searchDescription.equals("Named")) {
            return name.equals(this.matchString);
        }
        if (this.searchDescription.equals("Starting With")) {
            return name.startsWith(this.matchString);
        }
        if (this.searchDescription.equals("Ending With")) {
            return name.endsWith(this.matchString);
        }
        // Every other description, including "Containing", ends here.
        return name.contains(this.matchString);
    }
}
