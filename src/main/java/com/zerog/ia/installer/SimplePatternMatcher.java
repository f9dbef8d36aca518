/*
 * Describes and applies a file selection built from two vectors of pattern atoms, one of includes
 * and one of excludes. describe writes a localized summary into a static buffer shared by every
 * instance, and it must create that buffer before the append helpers run. The helpers use
 * BufferMark to roll back labels and separators when nothing follows them. findMatches walks a
 * directory tree and keeps each entry that passes the include check and then the exclude check,
 * holding the starting root fixed as the reference for every atom. The include and exclude setters
 * rewrite each atom's state so that it agrees with the list it sits in.
 */
package com.zerog.ia.installer;

import com.zerog.ia.script.AbstractScriptObject;
import com.zerog.ia.script.ScriptObject;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.Vector;

import unnamed.ZeroGFile;
import unnamed.LocalizedStrings;
import unnamed.ZeroGSettings;

public class SimplePatternMatcher extends AbstractScriptObject implements PatternMatcher
{
    /**
     * The matching code casts elements to PatternAtom and updateReferenceIDs casts them to
     * ScriptObject, so each element must be both; both vectors are written out under the names
     * returned by getSerializableProperties.
     */
    public Vector includePatterns;
    public Vector excludePatterns;
    /**
     * The markup strings are fixed once, when the class loads, from ZeroGSettings.plainText; in
     * plain text mode they are empty and the line break becomes a newline character.
     */
    private static final String boldStart = ZeroGSettings.plainText ? "" : "<b>";
    private static final String boldEnd = ZeroGSettings.plainText ? "" : "</b>";
    private static final String underlineStart = ZeroGSettings.plainText ? "" : "<u>";
    private static final String underlineEnd = ZeroGSettings.plainText ? "" : "</u>";
    private static final String lineBreak = ZeroGSettings.plainText ? "\n" : "<br>";
    /**
     * Every instance and every BufferMark share this one buffer; it stays null until the first
     * describe call and is replaced at the start of each call.
     */
    private static transient StringBuffer buffer = null;

    public SimplePatternMatcher() {
        super();
        this.includePatterns = new Vector();
        this.excludePatterns = new Vector();
    }

    public static String[] getSerializableProperties() {
        return new String[] { "includePatterns", "excludePatterns" };
    }

    public Vector getExcludePatterns() {
        return this.excludePatterns;
    }

    public Vector getIncludePatterns() {
        return this.includePatterns;
    }

    /**
     * Unlike setIncludePatterns, this stores the vector as given, with no null replacement and no
     * change to atom states.
     */
    public void setPatterns(final Vector includePatterns) {
        this.includePatterns = includePatterns;
    }

    /**
     * A null argument becomes an empty vector. Any PatternAtom marked "Excludes" is switched to
     * "Includes", and elements that are not PatternAtoms are left alone.
     */
    public void setIncludePatterns(final Vector includePatterns) {
        this.includePatterns = includePatterns;
        if (this.includePatterns == null) {
            this.includePatterns = new Vector();
        }
        for (Enumeration<Object> enumeration = this.includePatterns.elements(); enumeration.hasMoreElements(); ) {
            final Object nextElement = enumeration.nextElement();
            if (nextElement instanceof PatternAtom && "Excludes".equals(((PatternAtom)nextElement).getIncludeExcludeState())) {
                ((PatternAtom)nextElement).setIncludeExcludeState("Includes");
            }
        }
    }

    /**
     * Mirrors setIncludePatterns: null becomes empty, and PatternAtoms marked "Includes" are
     * switched to "Excludes".
     */
    public void setExcludePatterns(final Vector excludePatterns) {
        this.excludePatterns = excludePatterns;
        if (this.excludePatterns == null) {
            this.excludePatterns = new Vector();
        }
        for (Enumeration<Object> enumeration = this.excludePatterns.elements(); enumeration.hasMoreElements(); ) {
            final Object nextElement = enumeration.nextElement();
            if (nextElement instanceof PatternAtom && "Includes".equals(((PatternAtom)nextElement).getIncludeExcludeState())) {
                ((PatternAtom)nextElement).setIncludeExcludeState("Excludes");
            }
        }
    }

    /**
     * A value of 0 resets every atom's reference ID and any other value releases it; excludes are
     * handled before includes, and a null list is skipped.
     */
    public void updateReferenceIDs(final int n) {
        if (this.excludePatterns != null) {
            final Enumeration<ScriptObject> elements = this.excludePatterns.elements();
            while (elements.hasMoreElements()) {
                final ScriptObject scriptObject = elements.nextElement();
                if (n == 0) {
                    scriptObject.resetReferenceID();
                }
                else {
                    scriptObject.releaseReferenceID();
                }
            }
        }
        if (this.includePatterns != null) {
            final Enumeration<ScriptObject> elements2 = this.includePatterns.elements();
            while (elements2.hasMoreElements()) {
                final ScriptObject scriptObject2 = elements2.nextElement();
                if (n == 0) {
                    scriptObject2.resetReferenceID();
                }
                else {
                    scriptObject2.releaseReferenceID();
                }
            }
        }
    }

    /**
     * appendTargets runs even on an empty list and then rolls its own labels back, so an empty
     * list adds nothing beyond its heading.
     */
    public String describe() {
        if (!ZeroGSettings.plainText) {
            SimplePatternMatcher.buffer = new StringBuffer("<HTML><font face=\"sans serif\" size=\"-1\">");
        }
        else {
            SimplePatternMatcher.buffer = new StringBuffer();
        }
        // These flags decide which headings appear and whether a line break separates the two
        // sections.
        final boolean hasIncludes = this.includePatterns.size() > 0;
        final boolean hasExcludes = this.excludePatterns.size() > 0;
        if (hasIncludes) {
            this.appendUnderlinedLabel(this.localize("include"));
        }
        this.appendTargets(this.includePatterns);
        if (hasIncludes && hasExcludes) {
            this.appendLineBreak();
        }
        if (hasExcludes) {
            this.appendUnderlinedLabel(this.localize("exclude"));
        }
        this.appendTargets(this.excludePatterns);
        // With both lists empty, every target label has already been rolled back, so the output is
        // only the bold include.all text, wrapped in the HTML frame unless plain text is set.
        if (!hasIncludes && !hasExcludes) {
            this.appendBoldLabel(this.localize("include.all"));
        }
        if (!ZeroGSettings.plainText) {
            SimplePatternMatcher.buffer.append("</font></HTML>");
        }
        return SimplePatternMatcher.buffer.toString();
    }

    private StringBuffer appendLineBreak() {
        return SimplePatternMatcher.buffer.append(SimplePatternMatcher.lineBreak);
    }

    private void appendBoldLabel(final String label) {
        SimplePatternMatcher.buffer.append(SimplePatternMatcher.boldStart);
        SimplePatternMatcher.buffer.append(label);
        SimplePatternMatcher.buffer.append(SimplePatternMatcher.boldEnd);
    }

    private void appendUnderlinedLabel(final String label) {
        SimplePatternMatcher.buffer.append(SimplePatternMatcher.underlineStart);
        SimplePatternMatcher.buffer.append(label);
        SimplePatternMatcher.buffer.append(SimplePatternMatcher.underlineEnd);
        SimplePatternMatcher.buffer.append(":");
        this.appendLineBreak();
    }

    /**
     * Writes the folder clause, adds "; and" only if that clause left text, then writes the file
     * clause.
     */
    private void appendTargets(final Vector vector) {
        final BufferMark folderMark = BufferMark.create();
        this.appendTargetKind("Folders", vector);
        final BufferMark fileMark;
        if (folderMark.hasGrown()) {
            fileMark = BufferMark.create();
            this.appendAnd();
        }
        else {
            fileMark = BufferMark.create();
        }
        // Marking after "; and" makes hasGrown count only file text, while a rollback returns to
        // the position before "; and"; if the folder clause was empty, the mark and the start are
        // the same and a rollback removes nothing.
        fileMark.mark();
        this.appendTargetKind("Files", vector);
        // drops the "; and" again when no file patterns followed it
        fileMark.discardIfEmpty();
    }

    /**
     * Writes the kind label, then each search description's label followed by its quoted patterns.
     * Each description that kept text is followed by ", or" under a new trailingMark. For
     * descriptions A, B and C where only A and C match, the text grows to "Folders A 'x', or C
     * 'y', or ", and the final discard trims the last ", or ". If nothing matched, the first
     * trailingMark rolls back the kind label itself.
     */
    private void appendTargetKind(final String kind, final Vector vector) {
        BufferMark trailingMark = BufferMark.create();
        SimplePatternMatcher.buffer.append(this.localize(kind) + " ");
        trailingMark.mark();
        for (int i = 0; i < PatternAtom.searchDescriptions.length; ++i) {
            final BufferMark descriptionMark = BufferMark.create();
            SimplePatternMatcher.buffer.append(this.localize(PatternAtom.searchDescriptions[i]) + " ");
            descriptionMark.mark();
            this.appendMatchedPatterns(kind, PatternAtom.searchDescriptions[i], vector);
            // After the discard, hasGrown is true only when at least one pattern was written after
            // this description's label.
            descriptionMark.discardIfEmpty();
            if (descriptionMark.hasGrown()) {
                trailingMark = BufferMark.create();
                this.appendCommaOr();
                trailingMark.mark();
            }
        }
        // removes a trailing ", or", or the whole label when nothing matched
        trailingMark.discardIfEmpty();
    }

    /**
     * Joins every atom that applies to the kind and has this search description with " or ", for
     * example "'x' or 'y'". The atom found ahead of time is passed back to findNextAtom, which
     * returns it unchanged so that it is written in the next pass. When nothing matches, both
     * lookups return null and nothing is written.
     */
    private void appendMatchedPatterns(final String kind, final String searchDescription, final Vector vector) {
        final Enumeration<PatternAtom> enumeration = vector.elements();
        PatternAtom nextAtom = null;
        do {
            final PatternAtom atom = this.findNextAtom(kind, searchDescription, enumeration, nextAtom);
            if (atom != null) {
                SimplePatternMatcher.buffer.append("'" + atom.getMatchString() + "'");
            }
            nextAtom = this.findNextAtom(kind, searchDescription, enumeration, null);
            if (nextAtom != null) {
                this.appendOr(searchDescription);
            }
        } while (nextAtom != null);
    }

    /**
     * A lookahead atom that is not null is returned without reading the enumeration. Otherwise the
     * method skips forward to the next atom whose kind and search description both fit, and
     * returns null when the enumeration runs out.
     */
    private PatternAtom findNextAtom(final String kind, final String searchDescription, final Enumeration<PatternAtom> enumeration, final PatternAtom nextAtom) {
        if (nextAtom != null) {
            return nextAtom;
        }
        PatternAtom atom;
        do {
            if (!enumeration.hasMoreElements()) {
                return null;
            }
            atom = enumeration.nextElement();
        } while (!atom.appliesTo(kind) || !atom.getSearchDescription().equals(searchDescription));
        return atom;
    }

    private void appendAnd() {
        SimplePatternMatcher.buffer.append("; " + this.localize("and") + " ");
    }

    private void appendCommaOr() {
        SimplePatternMatcher.buffer.append(", " + this.localize("or") + " ");
    }

    private void appendOr(final String searchDescription) {
        SimplePatternMatcher.buffer.append(" " + this.localize("or") + " ");
    }

    /**
     * The root is both the starting folder and the fixed reference that atoms use for every file
     * below it.
     */
    public List findMatches(final ZeroGFile root) {
        return this.collectMatches(root, root);
    }

    /**
     * The original root is passed down unchanged so atoms can judge each file relative to it. A
     * missing root, a plain file or a folder that can't be listed yields an empty list. Matching
     * directories are added before their own contents.
     */
    private List collectMatches(final ZeroGFile folder, final ZeroGFile root) {
        final ArrayList<ZeroGFile> found = new ArrayList<ZeroGFile>();
        if (!folder.exists() || folder.isFile()) {
            return found;
        }
        final String[] names = folder.list();
        if (names == null) {
            return found;
        }
        for (int i = 0; i < names.length; ++i) {
            final ZeroGFile child = new ZeroGFile(folder, names[i]);
            if (this.matches(child, root)) {
                found.add(child);
            }
            // Recursion does not depend on whether the directory itself matched, so entries inside
            // a rejected directory are still judged one by one.
            if (child.isDirectory()) {
                found.addAll(this.collectMatches(child, root));
            }
        }
        return found;
    }

    /**
     * A file must pass the include check and then the exclude check.
     */
    public boolean matches(final ZeroGFile file, final ZeroGFile root) {
        return this.passesIncludes(file, root) && this.passesExcludes(file, root);
    }

    /**
     * A directory is judged only by Folders atoms, while a file must satisfy both the Folders and
     * the Files atoms. If the includes hold only Files atoms, every directory passes, because no
     * Folders atom applies.
     */
    private boolean passesIncludes(final ZeroGFile file, final ZeroGFile root) {
        return file.isDirectory() ? this.anyIncludeMatches("Folders", this.includePatterns, file, root) : (this.anyIncludeMatches("Folders", this.includePatterns, file, root) && this.anyIncludeMatches("Files", this.includePatterns, file, root));
    }

    /**
     * A file is rejected as soon as an exclude atom that applies to it returns false from accepts.
     */
    private boolean passesExcludes(final ZeroGFile file, final ZeroGFile root) {
        return file.isDirectory() ? this.noExcludeMatches("Folders", this.excludePatterns, file, root) : (this.noExcludeMatches("Folders", this.excludePatterns, file, root) && this.noExcludeMatches("Files", this.excludePatterns, file, root));
    }

    /**
     * Returns true at the first applicable atom that accepts the file. If no atom applies to this
     * kind, including when the list is empty, the kind places no limit and the result is true.
     */
    private boolean anyIncludeMatches(final String kind, final Vector vector, final ZeroGFile file, final ZeroGFile root) {
        int applicable = 0;
        final Enumeration<PatternAtom> elements = vector.elements();
        while (elements.hasMoreElements()) {
            final PatternAtom patternAtom = elements.nextElement();
            if (patternAtom.appliesTo(kind)) {
                ++applicable;
                if (patternAtom.accepts(file, root)) {
                    return true;
                }
            }
        }
        return applicable == 0;
    }

    /**
     * Returns false at the first applicable atom that does not accept the file; an empty list, or
     * one where no atom applies, gives true.
     */
    private boolean noExcludeMatches(final String kind, final Vector vector, final ZeroGFile file, final ZeroGFile root) {
        final Enumeration<PatternAtom> elements = vector.elements();
        while (elements.hasMoreElements()) {
            final PatternAtom patternAtom = elements.nextElement();
            if (patternAtom.appliesTo(kind) && !patternAtom.accepts(file, root)) {
                return false;
            }
        }
        return true;
    }

    public void setInstaller(final Installer installer) {
    }

    /**
     * Spaces become dots and the text is lowercased before the prefix is added, so "Folders" looks
     * up the key ending in ".folders".
     */
    private String localize(final String text) {
        return LocalizedStrings.get("Designer.Installer.SimplePatternMatcher." + text.replace(' ', '.').toLowerCase());
    }

    /**
     * Returns null until describe has run once.
     */
    public static StringBuffer getOutputBuffer() {
        return SimplePatternMatcher.buffer;
    }

    /**
     * Remembers positions in the shared description buffer so that text appended
     * after a mark can be rolled back when nothing followed it.
     */
    private static class BufferMark
    {
        /**
         * startLength is where reset truncates the buffer; markLength is the length that hasGrown
         * compares against. Both are equal until mark is called, so without mark, hasGrown counts
         * all text since creation.
         */
        private int startLength;
        private int markLength;

        public static BufferMark create() {
            return new BufferMark(SimplePatternMatcher.getOutputBuffer().length());
        }

        private BufferMark(final int startLength) {
            super();
            this.startLength = startLength;
            this.markLength = startLength;
        }

        public void mark() {
            this.markLength = SimplePatternMatcher.getOutputBuffer().length();
        }

        /**
         * A rollback truncates to startLength, so it also removes the text written between
         * creation and mark, such as a label or a separator.
         */
        public void discardIfEmpty() {
            if (!this.hasGrown()) {
                this.reset();
            }
        }

        public boolean hasGrown() {
            return SimplePatternMatcher.getOutputBuffer().length() > this.markLength;
        }

        public void reset() {
            SimplePatternMatcher.getOutputBuffer().setLength(this.startLength);
        }
    }
}
