/*
 * Writes the application's jade.props configuration under the install directory from installer
 * variables. install copies the variables into fields, builds the BD.NOM line from the install set
 * and address, turns chemin into the file path and calls ecrit. ecrit reads those fields, so it is
 * only meaningful after install has set them. The file is rewritten from scratch: a set of fixed
 * lines, the variable lines, and a multicast block that is written only for certain install set
 * and detection combinations.
 */
package unnamed;

import com.zerog.ia.api.pub.CustomCodeAction;
import com.zerog.ia.api.pub.InstallerProxy;
import com.zerog.ia.api.pub.UninstallerProxy;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;

import javax.swing.JFrame;
import javax.swing.JOptionPane;

public class JadeProps extends CustomCodeAction {

	SelectionDossier sd;
	String DateExpire;
	String niveau;
	String adresseIP;
	String chemin;
	String cheminSauvegarde;
	String typeInstallation;
	String serveurDetecte;
	String GUI;
	
	/**
	 * recupere les paramètres d'installation
	 * puis modifie le fichier jade.props... 
	 */
	public void install(InstallerProxy ip) {
		 // SERVEUR_DETECTE holds "OUI" or "NON" when an earlier action has set it; ecrit compares
		 // it with those exact strings.
		 adresseIP = ip.substitute("$AdresseIP$");
		 serveurDetecte = ip.substitute("$SERVEUR_DETECTE$");
		 chemin = ip.substitute("$USER_INSTALL_DIR$");
		 niveau = ip.substitute("$Niveau$");
		 
		 DateExpire =ip.substitute("$DateExpire$");
		 GUI = ip.substitute("$INSTALLER_UI$");
		 typeInstallation = ip.substitute("$CHOSEN_INSTALL_SET$");	
		 setCheminSauvegarde(ip.substitute("$CHEMIN_SAUVEGARDE$"));
		 String separateur   = File.separator;
		 String ligneBDNOM = BD_NOM;		 
		 
		 // The install set name is matched exactly. "client" with address "srv" gives
		 // "BD.NOM=hsql\://srv", where the backslash escapes the colon in properties syntax. A
		 // client with an empty address keeps a bare "BD.NOM=", and any other set name gets the
		 // local base.
		 if (typeInstallation.equals("client"))
		 {
			 if (adresseIP.length()>0)
			 {	// c'est un client avec adresse IP renseignée
				 ligneBDNOM =BD_NOM+"hsql\\://"+adresseIP;
			 }
		 }
		 else // si ce n'est pas un client alors c'est une installation locale / serveur
		 {	 
			 ligneBDNOM =BD_NOM+"local\\:base/jade_bd";
		 }
			 
		// modification du fichier Ressources\config\jade.props
		 chemin=chemin+separateur+"Ressources"+separateur+"config"+separateur+"jade.props";
		ecrit(ligneBDNOM);
	}
	
	

	static final String BD_SERVEUR ="BD.SERVEUR=";
	static final String BD_NOM ="BD.NOM=";
	static final String BCFINETAPE ="fr.alcion.jade.ihm.controle.listes.CListe.CODE_REGION=";
	static final String TRACE_AVERTISSEMENT = "fr.alcion.outils.traceur.Traceur.TRACE_AVERTISSEMENT=false";
	static final String TRACE_ERREUR = "fr.alcion.outils.traceur.Traceur.TRACE_ERREUR=true";
	static final String NOM_LOG = "fr.alcion.outils.traceur.Traceur.NOM_LOG=Historique.log";
	static final String SOURCE_TRACE = "fr.alcion.outils.traceur.Traceur.SOURCE_TRACE=EPl";
	static final String FIN_VALIDITE = "Jade.FIN_VALIDITE=";
	static final String DEBUT_VALIDITE = "Jade.DATE_DEBUT_ANNEE=31122005";
	static final String FIN_ANNEE = "Jade.DATE_FIN_ANNEE=31082007";
	static final String BC_PORT_SOCKET = "Jade.BC_PORT_SOCKET=";
	static final String BC_ADRESSE_GROUPE = "Jade.BC_ADRESSE_GROUPE=230.0.0.1";
	static final String BC_PORT_GROUPE = "Jade.BC_PORT_GROUPE=";
	static final String BC_INTERVALLE = "Jade.BC_INTERVALLE=1000";
	static final String BC_DIALOGUE = "Jade.BC_DELAI_EXPIRATION=500";
	static final String NIVEAU = "Jade.NIVEAU=";
	static final String ITDEBUGTRACE = "fr.alcion.outils.traceur.Traceur.TRACE_DEBUG=false";
	static final String BCLISTEDBF ="fr.alcion.jade.ihm.controle.listes.CListe.CHEMIN_IMPORT_DBF=.";
	static final String BCCHEMINIMPORTEXPORT="ImportExport.CHEMIN_IMPORT_EXPORT=./Ressources/ImportsExports";

	/**
	 * ecriture du fichier jade.props
	 */
	
	public void ecrit ( String ligneBDNOM) 
	{
		
		try{
			
			// FileWriter creates or truncates the file. If the config directory is missing, an
			// IOException leads to the error dialog and the file is not written.
			PrintWriter	Flux = new PrintWriter(new FileWriter(chemin));
			Flux.println(SOURCE_TRACE);
			Flux.println(BCFINETAPE);
			Flux.println(ligneBDNOM); // ligneBDNOM ici c'est BD.NOM=						
			Flux.println(NIVEAU+niveau);
			Flux.println(ITDEBUGTRACE);
			Flux.println(TRACE_ERREUR);
			Flux.println(FIN_ANNEE);
			Flux.println(BCLISTEDBF);
			Flux.println(TRACE_AVERTISSEMENT);
		
			Flux.println(SAUVEGARDE_CHEMIN+getCheminSauvegarde());
			Flux.println(DEBUT_VALIDITE);
			Flux.println(BD_SERVEUR+"base/jade_bd");
			Flux.println(BCCHEMINIMPORTEXPORT);
			Flux.println(NOM_LOG);
			Flux.println(FIN_VALIDITE+DateExpire);
			// The multicast block is written only for a client with a detected server, for a
			// server with none detected, or for a console install with none detected.
			if 
			(	
					// SOIT C'EST UN CLIENT AVEC UN SERVEUR DEJA PREISTANT
					(typeInstallation.equals("client")&&serveurDetecte.equals("OUI")) ||	
					// SOIT C'EST UN SERVEUR QUI DOIT ÊTRE INSTALLÉ
					 (typeInstallation.equals("serveur")&&serveurDetecte.equals("NON")) ||
					// SOIT C'EST UNE INSTALLATION EN MODE CONSOLE, ET AUCUN SERVEUR DE REPONS MULTICAST LUI RÉPOND
					(GUI.equals("CONSOLE")&&serveurDetecte.equals("NON"))

			)
			{				
			// Ports are offsets from the Niveau number: niveau 2 gives socket port 4445 and group
			// port 4447. The group port matches the port DetecteServeur listens on. A non-numeric
			// niveau throws NumberFormatException, which the IOException handler does not catch.
			Flux.println(BC_PORT_SOCKET+(4443+(Integer.parseInt(niveau))));
			Flux.println(BC_ADRESSE_GROUPE);
			Flux.println(BC_PORT_GROUPE+(4445+(Integer.parseInt(niveau))));
			Flux.println(BC_INTERVALLE);
			Flux.println(BC_DIALOGUE);
			}
			// Closing flushes the buffered lines to disk; without it the file may be left empty.
			Flux.close();
		}
		catch(IOException ie){
			JOptionPane.showMessageDialog(new JFrame("erreur d'installation"), "Erreur d'initialisation du paramétrage" ,"Installation de JADE", JOptionPane.ERROR_MESSAGE);
		}
	}

	static final String SAUVEGARDE_CHEMIN = "fr.alcion.jade.SauvegardeBaseDonnees.SAUVEGARDE=";
	/**
	 * Holds the CHEMIN_SAUVEGARDE value that install stored; ecrit appends it unchanged to the
	 * backup-path line.
	 */
	public String getCheminSauvegarde() {
		return cheminSauvegarde;
	}

	public void setCheminSauvegarde(String string) {
		cheminSauvegarde = string;
	}
	@Override
	public void uninstall(UninstallerProxy up) {

	}

	@Override
	public String getInstallStatusMessage() {
		return "";
	}

	@Override
	public String getUninstallStatusMessage() {
		return "";
	}

}
