/*
 * Checks the action that adds a JVMVersion key to an application bundle's info.plist. install
 * writes a four-line plist into app/Contents, sets the install set, runs the action and returns
 * the lines it left. The client set is tested with one bundle name and the server set with the
 * other.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import com.zerog.ia.api.pub.InstallerProxy;
import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class MAJPlistTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private List<String> install(String set, String app) throws Exception {
        File dir = tmp.newFolder();
        File plist = new File(dir, app + "/Contents/info.plist");
        plist.getParentFile().mkdirs();
        Files.write(plist.toPath(), Arrays.asList("<dict>", "\t<key>MainClass</key>", "\t<string>M</string>", "</dict>"));
        InstallerProxy ip = new InstallerProxy();
        ip.setVariable("USER_INSTALL_DIR", dir.getPath());
        ip.setVariable("CHOSEN_INSTALL_SET", set);
        new MAJPlist().install(ip);
        return Files.readAllLines(plist.toPath());
    }

    @Test
    public void jvmVersionAvantMainClass() throws Exception {
        // The key and its 1.4+ value are expected just before MainClass, indented with three tabs
        // while the existing lines keep one.
        assertEquals(Arrays.asList("<dict>", "\t\t\t<key>JVMVersion</key>", "\t\t\t<string>1.4+</string>",
                "\t<key>MainClass</key>", "\t<string>M</string>", "</dict>"), install("client", "Jade.app"));
    }

    @Test
    public void ensembleServeur() throws Exception {
        // The server set is expected to edit the server bundle's plist in the same way.
        assertEquals("\t\t\t<key>JVMVersion</key>", install("serveur", "ServeurJade.app").get(1));
    }
}
