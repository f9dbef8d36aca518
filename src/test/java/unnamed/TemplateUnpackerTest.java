/*
 * Checks how a zip template is unpacked into a folder: which entries land where and which are
 * recorded as unpacked. It also checks how the install script is renamed, and what the filter and
 * the path resolver accept and map. The zip holds six entries whose contents are their own names.
 */
package unnamed;

import static org.junit.Assert.*;

import java.io.*;
import java.lang.reflect.Field;
import java.util.*;
import java.util.zip.*;
import org.junit.*;
import org.junit.rules.TemporaryFolder;

public class TemplateUnpackerTest {
    @Rule public TemporaryFolder tmp = new TemporaryFolder();
    /**
     * One entry for each rule: the install script, a merge resource, a locale file, a plain file,
     * a hidden file and an entry under a skip prefix.
     */
    static final String[] ENTRIES = { "InstallScript.iap_xml", "$IA_MERGE_RESOURCES$/images_3/logo.png",
        "locales/en/strings.txt", "lib/app.jar", "lib/.hidden", "skip/keep.txt" };

    File zip() throws IOException {
        File zip = tmp.newFile("t.zip");
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            for (String e : ENTRIES) {
                out.putNextEntry(new ZipEntry(e));
                out.write(e.getBytes());
            }
        }
        return zip;
    }

    @Test public void unpackSameFirstAndSecondTime() throws Exception {
        // Clears the static mergePattern by reflection so the first unpack starts with it unset.
        // The second pass then runs with whatever the first left in it and must give the same
        // result.
        Field f = TemplateUnpacker.class.getDeclaredField("mergePattern");
        f.setAccessible(true);
        f.set(null, null);
        File zip = zip();
        for (String name : new String[] { "first", "second" }) {
            File dir = tmp.newFolder(name);
            ZipTemplate t = new ZipTemplate(zip.getPath());
            t.getSkipPrefixes().add("skip/");
            TemplateUnpacker u = new TemplateUnpacker(t, dir);
            UnpackedTemplate ut = u.unpack();
            // Only three entries are recorded. Merge resources go to resources/ with their
            // subfolder dropped, locale files go under zgtmplocales/, and other files keep their
            // path.
            List<File> want = Arrays.asList(new File(dir, "resources/logo.png"), new File(dir, "zgtmplocales/en/strings.txt"), new File(dir, "lib/app.jar"));
            assertEquals(new HashSet<File>(want), new HashSet<Object>(u.unpackedFiles));
            assertEquals(3, u.unpackedFiles.size());
            for (File w : want) assertTrue(w.isFile());
            // Filtered entries are still written to disk under their own names, just not recorded.
            for (String e : new String[] { "InstallScript.iap_xml", "lib/.hidden", "skip/keep.txt" }) assertTrue(new File(dir, e).isFile());
            assertFalse(new File(dir, "$IA_MERGE_RESOURCES$").exists());
            assertEquals(zip.getAbsolutePath(), ut.zipPath);
            assertEquals(dir, ut.unpackDir);
        }
    }

    @Test public void renameInstallScript() throws IOException {
        UnpackedTemplate ut = new UnpackedTemplate("t.zip");
        ut.unpackDir = tmp.getRoot();
        tmp.newFile("InstallScript.iap_xml");
        // The script is renamed to the project name with the same extension.
        ut.renameInstallScript("MyProject");
        assertArrayEquals(new String[] { "MyProject.iap_xml" }, tmp.getRoot().list());
        PrintStream err = System.err;
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        System.setErr(new PrintStream(buf));
        try {
            // A second rename finds no InstallScript.iap_xml. It prints "does not exist" to the
            // error stream instead of throwing and leaves the folder as it was; the finally block
            // restores System.err.
            ut.renameInstallScript("Other");
        } finally {
            System.setErr(err);
        }
        assertTrue(buf.toString().contains("does not exist"));
        assertArrayEquals(new String[] { "MyProject.iap_xml" }, tmp.getRoot().list());
    }

    @Test public void filterRules() {
        TemplateFileFilter f = new TemplateFileFilter(Arrays.asList("skip/"));
        assertTrue(f.accept("lib/app.jar"));
        // Rejected entries: those under the skip prefix, the install script, any entry whose last
        // name starts with a dot, and directory entries ending in / or \.
        for (String p : new String[] { "skip/a", "InstallScript.iap_xml", ".hidden", "lib/.hidden", "lib/", "lib\\" }) assertFalse(p, f.accept(p));
    }

    @Test public void resolverRules() throws IOException {
        File dir = tmp.getRoot();
        TemplatePathResolver r = new TemplatePathResolver(dir);
        assertEquals(new File(dir, "resources/logo.png"), r.resolve("$IA_MERGE_RESOURCES$/images_3/logo.png"));
        assertEquals(new File(dir, "zgtmplocales/en/s.txt"), r.resolve("locales/en/s.txt"));
        // $USER_HOME$ is replaced with user.home, yet the result is still placed under the unpack
        // folder.
        assertEquals(new File(dir, System.getProperty("user.home") + "/notes.txt"), r.resolve("$USER_HOME$/notes.txt"));
        assertEquals(new File(dir, "lib/app.jar"), r.resolve("lib/app.jar"));
    }

    @Test public void unpackErrors() throws IOException {
        File notZip = tmp.newFile("bad.zip");
        for (File zip : new File[] { new File(tmp.getRoot(), "none.zip"), notZip }) {
            try {
                new TemplateUnpacker(new ZipTemplate(zip.getPath()), tmp.newFolder()).unpack();
                fail();
            } catch (Exception e) {
                // Both a missing file and an empty file fail with a message starting "IOException:
                // ".
                assertTrue(e.getMessage().startsWith("IOException: "));
            }
        }
    }
}
