/*
 * Checks the action that writes a properties file under Ressources/config in the install folder.
 * Its input is the install set, the detected server, an address and the installer interface. proxy
 * fills in every variable the tests give the action, and props runs it in a fresh folder that
 * already has the config folder, then returns the written lines. The last test leaves that folder
 * out and expects a dialog instead of a file.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.zerog.ia.api.pub.InstallerProxy;
import java.awt.EventQueue;
import java.awt.Window;
import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import javax.swing.JDialog;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class JadePropsTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private static InstallerProxy proxy(File dir, String set, String adresse, String detecte, String gui) {
        InstallerProxy ip = new InstallerProxy();
        ip.setVariable("USER_INSTALL_DIR", dir.getPath());
        ip.setVariable("Niveau", "2");
        ip.setVariable("DateExpire", "31122030");
        ip.setVariable("CHEMIN_SAUVEGARDE", "./Ressources/sauvegardes");
        ip.setVariable("CHOSEN_INSTALL_SET", set);
        ip.setVariable("AdresseIP", adresse);
        ip.setVariable("SERVEUR_DETECTE", detecte);
        ip.setVariable("INSTALLER_UI", gui);
        return ip;
    }

    private List<String> props(String set, String adresse, String detecte, String gui) throws Exception {
        File dir = tmp.newFolder();
        new File(dir, "Ressources/config").mkdirs();
        new JadeProps().install(proxy(dir, set, adresse, detecte, gui));
        return Files.readAllLines(new File(dir, "Ressources/config/jade.props").toPath());
    }

    @Test
    public void serveurSansServeurDetecte() throws Exception {
        String t = "fr.alcion.outils.traceur.Traceur.";
        // The whole expected file for a server set with no server detected, in written order.
        // BD.NOM names a local base, the multicast BC_ keys are present, and colons are written
        // escaped as \: as the properties format does.
        assertEquals(Arrays.asList(t + "SOURCE_TRACE=EPl",
                "fr.alcion.jade.ihm.controle.listes.CListe.CODE_REGION=", "BD.NOM=local\\:base/jade_bd",
                "Jade.NIVEAU=2", t + "TRACE_DEBUG=false", t + "TRACE_ERREUR=true", "Jade.DATE_FIN_ANNEE=31082007",
                "fr.alcion.jade.ihm.controle.listes.CListe.CHEMIN_IMPORT_DBF=.", t + "TRACE_AVERTISSEMENT=false",
                "fr.alcion.jade.SauvegardeBaseDonnees.SAUVEGARDE=./Ressources/sauvegardes",
                "Jade.DATE_DEBUT_ANNEE=31122005", "BD.SERVEUR=base/jade_bd",
                "ImportExport.CHEMIN_IMPORT_EXPORT=./Ressources/ImportsExports", t + "NOM_LOG=Historique.log",
                "Jade.FIN_VALIDITE=31122030", "Jade.BC_PORT_SOCKET=4445", "Jade.BC_ADRESSE_GROUPE=230.0.0.1",
                "Jade.BC_PORT_GROUPE=4447", "Jade.BC_INTERVALLE=1000", "Jade.BC_DELAI_EXPIRATION=500"),
                props("serveur", "", "NON", "SWING"));
    }

    @Test
    public void bdNomEtClesMulticastSelonInstallation() throws Exception {
        // A client with a detected server gets a BD.NOM built from the given address, plus the
        // group port key.
        List<String> p = props("client", "10.0.0.5", "OUI", "SWING");
        assertTrue(p.contains("BD.NOM=hsql\\://10.0.0.5") && p.contains("Jade.BC_PORT_GROUPE=4447"));
        // A client with nothing detected in the graphical interface gets an empty BD.NOM and no
        // group port key, but in console mode the key is written.
        p = props("client", "", "NON", "SWING");
        assertTrue(p.contains("BD.NOM=") && !p.contains("Jade.BC_PORT_GROUPE=4447"));
        assertTrue(props("client", "", "NON", "CONSOLE").contains("Jade.BC_PORT_GROUPE=4447"));
        p = props("local", "", "NON", "SWING");
        assertTrue(p.contains("BD.NOM=local\\:base/jade_bd") && !p.contains("Jade.BC_PORT_GROUPE=4447"));
        // A server whose detection answered OUI drops the group port key, which a server with NON
        // kept above.
        assertFalse(props("serveur", "", "OUI", "SWING").contains("Jade.BC_PORT_GROUPE=4447"));
    }

    @Test
    public void sansDossierConfigDialogueEtRienEcrit() throws Exception {
        JDialog[] vu = new JDialog[1];
        // Watches all windows from its own thread, records the first shown dialog and closes it on
        // the event thread. As a daemon thread it cannot keep the JVM alive if no dialog ever
        // shows.
        Thread fermeur = new Thread(() -> {
            while (vu[0] == null) {
                for (Window w : Window.getWindows()) {
                    if (w instanceof JDialog && w.isDisplayable() && w.isVisible()) {
                        vu[0] = (JDialog) w;
                        EventQueue.invokeLater(w::dispose);
                    }
                }
                Thread.onSpinWait();
            }
        });
        fermeur.setDaemon(true);
        fermeur.start();
        File dir = tmp.newFolder();
        InstallerProxy ip = proxy(dir, "serveur", "", "NON", "SWING");
        // on the event thread, so the dialog is closed only once its modal loop runs
        EventQueue.invokeAndWait(() -> new JadeProps().install(ip));
        // Waits at most one second after the action returns for the watcher to finish.
        fermeur.join(1000);
        assertEquals("Installation de JADE", vu[0].getTitle());
        // No config folder means nothing is written, so the install folder stays empty.
        assertEquals(0, dir.list().length);
    }
}
