/*
 * Drives the folder chooser that the SelectionDossier constructor opens. A daemon thread waits for
 * the dialog and posts an action on its chooser, and the result is the path that getDossier
 * returns. Approving the temp directory returns its absolute path and records the approve button's
 * text; cancelling returns the default relative path.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import java.awt.EventQueue;
import java.awt.Window;
import java.io.File;
import java.util.function.Consumer;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import org.junit.Test;

/**
 * Needs a display (xvfb-run). The chooser is shown on the event thread, so the action posted by
 * the pilot thread runs only once the modal loop is entered.
 */
public class SelectionDossierTest {

    /**
     * Spins until a visible dialog exists and takes its chooser as the first component of the
     * content pane. Because the constructor returns only after the modal dialog closes, getDossier
     * is read once the posted action has run.
     */
    private static String choisit(Consumer<JFileChooser> action) throws Exception {
        Thread t = new Thread(() -> {
            while (true) {
                for (Window w : Window.getWindows()) {
                    if (w instanceof JDialog && w.isDisplayable() && w.isVisible()) {
                        JFileChooser fc = (JFileChooser) ((JDialog) w).getContentPane().getComponent(0);
                        EventQueue.invokeLater(() -> action.accept(fc));
                        return;
                    }
                }
                Thread.onSpinWait();
            }
        });
        t.setDaemon(true);
        t.start();
        SelectionDossier[] sd = new SelectionDossier[1];
        EventQueue.invokeAndWait(() -> sd[0] = new SelectionDossier());
        return sd[0].getDossier();
    }

    @Test
    public void dossierChoisi() throws Exception {
        File dossier = new File(System.getProperty("java.io.tmpdir"));
        String[] bouton = new String[1];
        assertEquals(dossier.getAbsolutePath(), choisit(fc -> {
            bouton[0] = fc.getApproveButtonText();
            fc.setSelectedFile(dossier);
            fc.approveSelection();
        }));
        assertEquals("Valider", bouton[0]);
    }

    @Test
    public void annulation() throws Exception {
        // Cancelling keeps the default folder, returned as its relative path.
        assertEquals("./Ressources/sauvegardes", choisit(JFileChooser::cancelSelection));
    }
}
