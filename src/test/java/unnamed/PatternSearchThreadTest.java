/*
 * Checks that the search thread reports, through its listener, the same files that the matcher
 * finds directly, in the same order. After the files it makes one finish call, and it does so even
 * when the start path does not exist.
 */
package unnamed;

import static org.junit.Assert.*;

import com.zerog.ia.installer.*;
import java.io.File;
import java.util.*;
import org.junit.*;
import org.junit.rules.TemporaryFolder;

public class PatternSearchThreadTest {
    @Rule public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Runs the thread to completion and records each found file, followed by the marker "done", so
     * the order of the callbacks is part of the result. The join makes the list complete before it
     * is returned.
     */
    List<Object> search(String path, SimplePatternMatcher m) throws Exception {
        final List<Object> got = new ArrayList<Object>();
        PatternSearchThread t = new PatternSearchThread(path, new SearchListener() {
            public void found(ZeroGFile f) { got.add(f); }
            public void searchFinished() { got.add("done"); }
        }, m);
        t.start();
        t.join();
        return got;
    }

    @Test public void reportsMatchesThenFinished() throws Exception {
        File root = tmp.getRoot();
        new File(root, "a/b").mkdirs();
        for (String p : new String[] { "a/x.java", "a/b/y.java", "z.txt", "w.java" }) new File(root, p).createNewFile();
        SimplePatternMatcher m = new SimplePatternMatcher();
        m.getIncludePatterns().add(new PatternAtom("Includes", "Files", "Ending With", ".java"));
        List<Object> expected = new ArrayList<Object>(m.findMatches(new ZeroGFile(root.getPath())));
        expected.add("done");
        // Fixes the size of findMatches' result plus the marker at six, so the thread's output
        // below is not compared against an empty list.
        assertEquals(6, expected.size());
        assertEquals(expected, search(root.getPath(), m));
        // A path that does not exist yields no files but still the finish callback.
        assertEquals(Arrays.asList("done"), search(root + "/none", m));
    }
}
