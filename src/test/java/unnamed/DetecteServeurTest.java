/*
 * Checks server detection against the level variable. With an announcer of the same level running
 * on a background thread the answer is OUI. With no announcer it is NON, given only after about
 * ten seconds.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import com.zerog.ia.api.pub.InstallerProxy;
import serveur.Annonce;
import org.junit.Test;

/**
 * Runs inside the test JVM's private network namespace (see the Surefire jvm setting).
 */
public class DetecteServeurTest {

    /**
     * Runs the action on a fresh proxy and reads its answer back through variable substitution.
     */
    private static String detecte(String niveau) {
        InstallerProxy ip = new InstallerProxy();
        ip.setVariable("Niveau", niveau);
        new DetecteServeur().install(ip);
        return ip.substitute("$SERVEUR_DETECTE$");
    }

    @Test
    public void serveurDuMemeNiveau() {
        Thread annonce = new Thread(() -> {
            try {
                Annonce.main(new String[] {"2"});
            } catch (Exception e) {
                // interrompu
            }
        });
        annonce.start();
        try {
            assertEquals("OUI", detecte("2"));
        } finally {
            // The announcer thread is interrupted whether the assertion passes or fails.
            annonce.interrupt();
        }
    }

    @Test
    public void aucunServeurApres10s() {
        long debut = System.currentTimeMillis();
        assertEquals("NON", detecte("3"));
        // 9900 ms leaves a little slack under the ten-second wait named in the test.
        assertEquals(true, System.currentTimeMillis() - debut >= 9900);
    }
}
