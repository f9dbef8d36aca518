/*
 * Lets the user pick the folder where backups are stored. The constructor opens a directory-only
 * file chooser at a default relative folder, strips parts of its interface with captureComponent
 * before showing it, and on approval stores the chosen folder's absolute path. getDossier then
 * returns that path, or the default when the user did not approve.
 */
package unnamed;

import java.awt.Component;
import java.awt.Container;
import java.io.File;

import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JTextField;

/**
 * C'est la classe qui permet de choisir le dossier où seront stockées les sauvegardes
 *
 */
public class SelectionDossier extends JFrame {
    /**
     * Relative, so it resolves against the process's working directory.
     */
    private String dossier = "./Ressources/sauvegardes";

    public SelectionDossier() {
        super("SelectionDossier");

        JFileChooser fc = new JFileChooser();
        fc.setApproveButtonText("Valider");
        fc.setApproveButtonToolTipText("<HTML><CENTER>Cliquez ici après avoir sélectionné le dossier<P><font color=\"#FF0000\">commun</font> avec le serveur");
        fc.setCurrentDirectory(new File(dossier));
        fc.setDialogTitle("Choix du répertoire de sauvegarde");



        fc.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
        // The chooser's components must be adjusted before showOpenDialog, which blocks until the
        // user approves or cancels.
        captureComponent(fc, getContentPane());
        int returnVal = fc.showOpenDialog(this);
        if (returnVal == JFileChooser.CANCEL_OPTION) fc.setVisible(false);
        if (returnVal == JFileChooser.APPROVE_OPTION) {
            this.setDossier(fc.getSelectedFile().getAbsolutePath());
            fc.setVisible(false);
        }
    }

    /**
     * Though declared after the constructor, these counters are set to 0 before its body runs;
     * they are never reset, so a second walk would continue the count.
     */
    public int nbCombo = 0;
    public int jLabel = 0;
    /** 1ere combo = lister les fichiers de type
     *  2eme combo = typage
     *  1er jlabel = icone
     *  2eme jlabel = regarder dans
     *  3eme jlabel = nom du fichier
     *  4eme jlabel = type de fichiers
     *  5eme jlabel = affichage préféré
     *  jtextfield = nom du fichier sélectionné
     */
     void captureComponent(Component cp, Component parent)
                            {
                                // Combo boxes, labels and text fields are matched before the
                                // Container case, so their own children are never visited.
                                // Containers are walked from last child to first, and that order
                                // decides which combo is hidden and which label is renamed.
                                if (cp instanceof JComboBox) {
                                    nbCombo++;
                                    JComboBox b = (JComboBox)cp;
                                    if (nbCombo == 1 ) b.hide();
                                }
                                else if (cp instanceof JLabel) {
                                    jLabel++;
                                    JLabel jl = (JLabel)cp;
                                    if (jLabel == 3) jl.setText("Regarder dans");
                                    else jl.hide();

                                }
                                else if (cp instanceof JTextField) {
                                    JTextField jl = (JTextField)cp;
                                    jl.hide();

                                }
                                else if (cp instanceof Container) {
                                    Container cnt = (Container)cp;
                                    for (int i = cnt.getComponentCount()-1; i>=0; i--)
                                       captureComponent(cnt.getComponent(i), cp);
                                }
                    }




    public String getDossier() {
        return this.dossier;
    }

    public void setDossier(String newDossier) {
        this.dossier = newDossier;
    }


}
