package unnamed;

import com.zerog.ia.api.pub.CustomCodeAction;
import com.zerog.ia.api.pub.InstallerProxy;
import com.zerog.ia.api.pub.UninstallerProxy;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;

/**
 * Sets the heap size in the launcher's .lax file and in jade.bat under USER_INSTALL_DIR.
 */
public class JadeLax extends CustomCodeAction {

	String chemin; 
	String memoire;
	String lanceur;
	int memoireMO;
	static final String	LIBELLE_INITIAL		 = "lax.nl.java.option.java.heap.size.initial";
	static final String	LIBELLE_MAX			 = "lax.nl.java.option.java.heap.size.max";
	String LIGNE_LIBELLE_MAX  = LIBELLE_MAX;
	String LIGNE_LIBELLE_INITIAL = LIBELLE_INITIAL;

	
	
	/**
	 * modification des paramètres mémoires
	 */
	public void install(InstallerProxy ip) {
		 memoire = ip.substitute("$IA_MEMOIRE$");
		 chemin = ip.substitute("$USER_INSTALL_DIR$") +File.separator ;
		 lanceur=ip.substitute("$NOM_LANCEUR$");
		 LIGNE_LIBELLE_MAX=LIBELLE_MAX +" = "+memoire;
		 LIGNE_LIBELLE_INITIAL=LIBELLE_INITIAL +" = "+memoire;
		 System.out.println("Chemin :"+chemin);
		 System.out.println("Memoire :"+memoire);
		 
		 // modification du fichier .lax du lanceur et de jade.bat
		memoireMO=(int)((Long.parseLong(memoire))/(1024*1024));
		 // IA_MEMOIRE is in bytes: 536870912 gives 512. Below 1048576 the division yields 0 and no
		 // file is touched. The .lax gets the byte value, jade.bat the megabyte value.
		 if (memoireMO >0)
			 {	// il faut au moins 1 méga-octet
			 ecrit();
			 }
		
	}
	
	/**
	 * ecriture du fichier .lax du lanceur et de jade.bat
	 */
	public void ecrit(){
		try 
			
		{
			// lecture du fichier d'install
			String ligne="";
			
			BufferedReader	fichierLecture  =	new BufferedReader(new FileReader(chemin+lanceur+".lax"));
			// fichier où écrire		
			PrintWriter	fichierEcriture = new PrintWriter(new FileWriter(chemin+"jadelax.temp"));
			while ((ligne = fichierLecture.readLine()) != null)
			{	// boucle lignes du fichier à lire
				// Any line containing the key, even a commented one, is replaced whole by "key =
				// value". Initial and max get the same size.
				if (ligne.indexOf(LIBELLE_MAX)!=-1) 
					// c'est la ligne qui décrit la mémoire
				ligne = LIGNE_LIBELLE_MAX;
				if (ligne.indexOf(LIBELLE_INITIAL)!=-1)
				{	// c'est la ligne qui décrit la mémoire
					
				ligne = LIGNE_LIBELLE_INITIAL;
				}
			
				fichierEcriture.println(ligne);
			}
			fichierLecture.close();
			fichierEcriture.close();
			
			// suppression de l'ancien fichier
			File f = new File(chemin+lanceur+".lax");
			// The old file is deleted first because File.renameTo may fail when the target exists.
			f.delete();
			
			// renomme le fichier temp
			File f1 = new File(chemin+"jadelax.temp");
			
			f1.renameTo(new File(chemin+lanceur+".lax"));
		}
		
		catch(FileNotFoundException e){
			e.printStackTrace();
		}
		catch(IOException e){
			e.printStackTrace();
		} 
		
		/* 
		 * ETAPE 2/2 : SUR jade.bat
		 */
		try 
		{
			// contenu du fichier de lecture 
			String ligne="";
			// The reader is opened before the writer, so a missing jade.bat throws before any temp
			// file is created.
			BufferedReader	fichierLecture  =	new BufferedReader(new FileReader(chemin+"jade.bat"));
			// fichier où écrire		
			PrintWriter	fichierEcriture = new PrintWriter(new FileWriter(chemin+"jadebat.temp"));
			int posXmx=0;
			while ((ligne = fichierLecture.readLine()) != null)
			{	// recherche de la ligne qui contient l'information mémoire
				posXmx=ligne.indexOf("-Xmx");
				if (posXmx != -1)
				{ 	// si différent de -1, c'est bien cette ligne...
					String ligneDebut = ligne.substring(0,posXmx) ;
		
					// The search starts past "-Xmx". For example, "java -Xmx256m -cp x" with 512
					// becomes "java -Xmx512m -cp x".
					int posM=ligne.indexOf("m",posXmx+4);  // recherche le m suivant 
					String ligneFin = ligne.substring(posM+1);
					ligne=ligneDebut+"-Xmx"+memoireMO+"m"+ligneFin;
				}
				
				fichierEcriture.println(ligne);
			}
			fichierLecture.close();
			fichierEcriture.close();
			// suppression de l'ancien fichier
			File f = new File(chemin+"jade.bat");
			f.delete();
			// renomme le fichier temp
			File f1 = new File(chemin+"jadebat.temp");
			f1.renameTo(new File(chemin+"jade.bat"));
		}
		catch(FileNotFoundException e){
			// pas de jade.bat : rien à modifier
		}
		catch(IOException e){
			e.printStackTrace();
		} 
	
	}

	public void uninstall(UninstallerProxy up) {

	}

	public String getInstallStatusMessage() {
		return "";
	}

	public String getUninstallStatusMessage() {
		return "";
	}
}
