/*
 * Checks the action that writes a memory size into a launcher's .lax file and, when one exists,
 * into its batch file. install writes both files into a fresh folder, gives the size in bytes
 * through the proxy, runs the action and returns the folder.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.zerog.ia.api.pub.InstallerProxy;
import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class JadeLaxTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * The initial-size key is active but the max key is commented out. The expected output has
     * both as active lines carrying the new value.
     */
    private static final String LAX = "a=1\nlax.nl.java.option.java.heap.size.initial=1\n"
            + "#lax.nl.java.option.java.heap.size.max=2\n";

    private File install(String memoire, boolean bat) throws Exception {
        File dir = tmp.newFolder();
        Files.writeString(new File(dir, "Jade.lax").toPath(), LAX);
        if (bat) {
            Files.writeString(new File(dir, "jade.bat").toPath(), "@echo off\njava -Xmx256m -cp x Main\n");
        }
        InstallerProxy ip = new InstallerProxy();
        ip.setVariable("USER_INSTALL_DIR", dir.getPath());
        ip.setVariable("NOM_LANCEUR", "Jade");
        ip.setVariable("IA_MEMOIRE", memoire);
        new JadeLax().install(ip);
        return dir;
    }

    @Test
    public void memoireEnOctetsEtEnMega() throws Exception {
        // 536870912 / 1048576 = 512, so the batch file's -Xmx256m becomes -Xmx512m, while the .lax
        // keys keep the value in bytes.
        File dir = install("536870912", true);
        assertEquals(Arrays.asList("a=1", "lax.nl.java.option.java.heap.size.initial = 536870912",
                "lax.nl.java.option.java.heap.size.max = 536870912"),
                Files.readAllLines(new File(dir, "Jade.lax").toPath()));
        assertEquals(Arrays.asList("@echo off", "java -Xmx512m -cp x Main"),
                Files.readAllLines(new File(dir, "jade.bat").toPath()));
        // 2147483648 is past the int range and is still expected to give 2048m.
        dir = install("2147483648", true);
        assertEquals("java -Xmx2048m -cp x Main", Files.readAllLines(new File(dir, "jade.bat").toPath()).get(1));
    }

    @Test
    public void moinsDUnMegaOuSansJadeBat() throws Exception {
        // One byte below 1048576 changes nothing: the .lax text stays identical and the batch file
        // keeps 256m.
        File dir = install("1048575", true);
        assertEquals(LAX, Files.readString(new File(dir, "Jade.lax").toPath()));
        assertEquals("java -Xmx256m -cp x Main", Files.readAllLines(new File(dir, "jade.bat").toPath()).get(1));
        dir = install("1048576", false);
        assertEquals("lax.nl.java.option.java.heap.size.max = 1048576",
                Files.readAllLines(new File(dir, "Jade.lax").toPath()).get(2));
        // Without a batch file, none is created; Jade.lax is the only file left.
        assertEquals(Arrays.asList("Jade.lax"), Arrays.asList(dir.list()));
    }
}
