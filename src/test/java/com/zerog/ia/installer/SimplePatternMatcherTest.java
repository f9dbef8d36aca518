/*
 * Tests a pattern matcher built from include and exclude atoms: its HTML description, its
 * recursive search of a real temporary tree, the rules of single atoms, and its pattern setters
 * and reference-ID calls. The helpers in and ex make atoms in each state, and matcher wraps the
 * arrays in Vectors. tree lays out five files and three folders, and names turns found files into
 * slash-separated paths relative to the root so that results compare as sets.
 */
package com.zerog.ia.installer;

import static org.junit.Assert.*;

import com.zerog.ia.script.ScriptObject;
import java.io.File;
import java.util.*;
import org.junit.*;
import org.junit.rules.TemporaryFolder;
import unnamed.ZeroGFile;

public class SimplePatternMatcherTest {
    @Rule public TemporaryFolder tmp = new TemporaryFolder();
    /**
     * The describe output is expected to begin with H and end with E.
     */
    static final String H = "<HTML><font face=\"sans serif\" size=\"-1\">", E = "</font></HTML>";

    static PatternAtom in(String kind, String desc, String s) { return new PatternAtom("Includes", kind, desc, s); }
    static PatternAtom ex(String kind, String desc, String s) { return new PatternAtom("Excludes", kind, desc, s); }

    /**
     * Exclude atoms come in as varargs, so a call given only the include array gets an empty
     * exclude list.
     */
    static SimplePatternMatcher matcher(PatternAtom[] inc, PatternAtom... exc) {
        SimplePatternMatcher m = new SimplePatternMatcher();
        m.setIncludePatterns(new Vector(Arrays.asList(inc)));
        m.setExcludePatterns(new Vector(Arrays.asList(exc)));
        return m;
    }

    @Test public void describe() {
        SimplePatternMatcher m = matcher(new PatternAtom[] { in("Folders", "Named", "src"), in("Files", "Ending With", ".java"),
            in("Folders", "Named", "lib"), in("Folders", "Starting With", "x") }, ex("Files", "Containing", "tmp"));
        // The expected text groups the include atoms by kind. The three folder atoms come first,
        // joined by "or", with "named" said once for both named folders. Then "; and" leads to the
        // file atom, even though that atom was given second.
        assertEquals(H + "<u>Include</u>:<br>Folders named 'src' or 'lib', or starting with 'x'; and Files ending with '.java'"
            + "<br><u>Exclude</u>:<br>Files containing 'tmp'" + E, m.describe());
    }

    /**
     * Two folder atoms with different verbs are expected to end without a leftover joiner after
     * 'b'. An empty include list is described as including everything.
     */
    @Test public void describeRollsBackJoinersAndIncludesAll() {
        assertEquals(H + "<u>Include</u>:<br>Folders named 'a', or containing 'b'" + E,
            matcher(new PatternAtom[] { in("Folders", "Named", "a"), in("Folders", "Containing", "b") }).describe());
        assertEquals(H + "<b>Include all files and folders</b>" + E, matcher(new PatternAtom[0]).describe());
    }

    Set<String> names(List found, File root) {
        Set<String> s = new HashSet<String>();
        // Backslashes become forward slashes so the expected sets match on Windows too.
        for (Object f : found) s.add(root.toPath().relativize(((File) f).toPath()).toString().replace('\\', '/'));
        return s;
    }

    File tree() throws Exception {
        File root = tmp.newFolder("root");
        // The root holds src with A.java, b.txt and tmp/C.java, lib with D.java, and E.java. That
        // makes five files and three folders: src, src/tmp and lib.
        for (String p : new String[] { "src/A.java", "src/b.txt", "src/tmp/C.java", "lib/D.java", "E.java" }) {
            new File(root, p).getParentFile().mkdirs();
            new File(root, p).createNewFile();
        }
        return root;
    }

    @Test public void findMatches() throws Exception {
        File root = tree();
        SimplePatternMatcher m = matcher(new PatternAtom[] { in("Files", "Ending With", ".java") }, ex("Folders", "Named", "tmp"));
        // Folders come back along with files. src/tmp/C.java is missing because its folder tmp is
        // excluded, and src/b.txt because it does not end with .java.
        assertEquals(new HashSet<String>(Arrays.asList("src", "lib", "src/A.java", "lib/D.java", "E.java")),
            names(m.findMatches(new ZeroGFile(root.getPath())), root));
    }

    @Test public void findMatchesRules() throws Exception {
        File root = tree();
        SimplePatternMatcher all = matcher(new PatternAtom[0]);
        // With no patterns, all eight entries under the root are found (five files and three
        // folders), and the root itself is not counted.
        assertEquals(8, all.findMatches(new ZeroGFile(root.getPath())).size());
        // A plain file, a missing path and a path that exists but cannot be listed each give an
        // empty list, not an exception.
        assertTrue(all.findMatches(new ZeroGFile(root + "/E.java")).isEmpty());
        assertTrue(all.findMatches(new ZeroGFile(root + "/none")).isEmpty());
        assertTrue(all.findMatches(new ZeroGFile("/dev/null")).isEmpty()); // exists, but can't be listed
        // Including the folder src takes in everything beneath it, including its subfolder tmp,
        // but not lib or E.java.
        assertEquals(new HashSet<String>(Arrays.asList("src", "src/tmp", "src/A.java", "src/b.txt", "src/tmp/C.java")),
            names(matcher(new PatternAtom[] { in("Folders", "Named", "src") }).findMatches(new ZeroGFile(root.getPath())), root));
    }

    @Test public void atomRules() throws Exception {
        ZeroGFile root = new ZeroGFile(tmp.newFolder("a").getPath()), dir = new ZeroGFile(root, "a");
        ZeroGFile file = new ZeroGFile(dir, "Readme.txt"), top = new ZeroGFile(root, "Readme.txt");
        dir.mkdir();
        file.createNewFile();
        // Each hit fits Readme.txt under the description at the same index: the whole name, a
        // start, an end and a middle part.
        String[] hits = { "Readme.txt", "Read", ".txt", "adm" };
        for (int i = 0; i < 4; i++) {
            String d = PatternAtom.searchDescriptions[i];
            // An exclude atom answers the opposite of an include atom with the same pattern: a hit
            // is refused and the miss "zz" is accepted.
            assertTrue(in("Files", d, hits[i]).accepts(file, root));
            assertFalse(ex("Files", d, hits[i]).accepts(file, root));
            assertFalse(in("Files", d, "zz").accepts(file, root));
            assertTrue(ex("Files", d, "zz").accepts(file, root));
        }
        // The root is also named "a", yet top is refused. Only folders below the root count, and a
        // folder atom accepts the folder a as well as the file inside it.
        PatternAtom folderA = in("Folders", "Named", "a");
        assertTrue(folderA.accepts(file, root));
        assertTrue(folderA.accepts(dir, root));
        assertFalse(folderA.accepts(top, root));
    }

    @Test public void setPatternsAndReferenceIDs() {
        // The setters set each atom's state from the list it goes into: a was made as an exclude
        // atom but is expected to read Includes.
        PatternAtom a = ex("Files", "Named", "x"), b = in("Files", "Named", "y");
        SimplePatternMatcher m = matcher(new PatternAtom[] { a }, b);
        assertEquals("Includes", a.getIncludeExcludeState());
        assertEquals("Excludes", b.getIncludeExcludeState());
        // Null lists are expected to become empty lists.
        m.setIncludePatterns(null);
        m.setExcludePatterns(null);
        assertTrue(m.getIncludePatterns().isEmpty() && m.getExcludePatterns().isEmpty());
        final StringBuilder log = new StringBuilder();
        ScriptObject so = new ScriptObject() {
            public void resetReferenceID() { log.append('r'); }
            public void releaseReferenceID() { log.append('x'); }
        };
        m.includePatterns.add(so);
        m.excludePatterns.add(so);
        // With so in both lists, argument 0 is expected to reset each entry and argument 2 to
        // release each, giving "rrxx".
        m.updateReferenceIDs(0);
        m.updateReferenceIDs(2);
        assertEquals("rrxx", log.toString());
    }
}
