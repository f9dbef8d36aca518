/*
 * Patches an installed application's info.plist during installation by adding a JVMVersion entry.
 * install builds the file path from installer variables. lit reads the file into a Vector of
 * lines, and modifie copies those lines with two new lines placed just before the first line that
 * ends with the MainClass key. ecrit then writes the result back over the same path, and
 * uninstalling leaves the file as it is.
 */
package unnamed;

import com.zerog.ia.api.pub.CustomCodeAction;
import com.zerog.ia.api.pub.InstallerProxy;
import com.zerog.ia.api.pub.UninstallerProxy;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.Vector;

public class MAJPlist extends CustomCodeAction {

    /**
     * The input must contain a line ending with <key>MainClass</key>; otherwise the scan runs past
     * the last element and elementAt throws. For lines A, B, <key>MainClass</key>, C the output is
     * A, B, the two JVMVersion lines, the MainClass line, then C.
     */
    public static Vector modifie (Vector fichierOrigine) {
        Vector fichierModifie = new Vector ();
        String chaine = "<key>MainClass</key>";
        String chaineFichier = "";
        int i = 0;
        boolean test = false;
        do {
            chaineFichier = fichierOrigine.elementAt(i).toString();
            test = chaineFichier.endsWith(chaine);
            if (!test) {
                fichierModifie.addElement(fichierOrigine.elementAt(i));
                i++;
            }
        }
        while (!test);
        // ajout des lignes <key>JVMVersion</key> et <string>1.4+</string>
        fichierModifie.addElement("\t\t\t<key>JVMVersion</key>");
        fichierModifie.addElement("\t\t\t<string>1.4+</string>");
        // ici i doit être égal à l'index de la ligne <key>MainClass</key>
        for (; i < fichierOrigine.size(); i++) {
            fichierModifie.addElement(fichierOrigine.elementAt(i));
        }
        return fichierModifie;
    }

    /**
     * Returns the file's lines without terminators. On a read error it reports the error and
     * returns the lines read so far, possibly none.
     */
    public static Vector lit (String Chemin) {
        Vector lignes = new Vector ();

        try {
            BufferedReader Flux = new BufferedReader(new FileReader(Chemin));
            String l = "";
            for (;;) {
                l = Flux.readLine();
                if (l == null) break;
                lignes.addElement(l);
            }
            Flux.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return lignes;
    }

    /**
     * Overwrites the file at chemin with one line per element and echoes each line to standard
     * output; an IOException is caught and ignored.
     */
    public static void ecrit (String chemin, Vector fichier) {
        try {
                        PrintWriter Flux = new PrintWriter (new FileWriter (chemin));
                        for (int i = 0; i < fichier.size(); i++) {
                            System.out.println (fichier.elementAt(i));
                            Flux.println (fichier.elementAt(i));
                        }
                        Flux.close();
        }
        catch (IOException e){}
    }

    public void install(InstallerProxy ip) {
        String chemin = ip.substitute("$USER_INSTALL_DIR$");
        String typeInstall = ip.substitute("$CHOSEN_INSTALL_SET$");
        String separateur = File.separator;
        // Only an install set whose substituted name is exactly serveur selects the server
        // bundle's plist; every other set selects the other bundle.
        if (typeInstall.equals("serveur"))  {
            chemin = chemin + separateur + "ServeurJade.app" + separateur + "Contents" + separateur + "info.plist";
        }
        else {
            chemin = chemin + separateur + "Jade.app" + separateur + "Contents" + separateur + "info.plist";
        }
        Vector fichierOrigine = lit(chemin);
        Vector fichierModifie = modifie (fichierOrigine);
        ecrit(chemin, fichierModifie);
    }

    public String getInstallStatusMessage() {
        return "";
    }

    public void uninstall(UninstallerProxy up) {
        return;
    }

    public String getUninstallStatusMessage() {
        return "";
    }
}
