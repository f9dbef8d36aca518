package unnamed;

import java.io.File;

/**
 * An object to represent a template file with resources substituted, unpacked to the user HD.
 */
public class UnpackedTemplate
        extends Template
{

    /*
     * fields
     */

    // the directory where we have the unpacked stuff
    public File unpackDir = null;

    //the renamed iap_xml file
    private File renamedFile = null;

    public UnpackedTemplate(String zipFilePath)
    {
        super(zipFilePath);
    }

    /**
     * Renames the unpacked InstallScript.iap_xml to the given name
     */
    public void renameInstallScript(String newName)
    {
        // Expects unpackDir to be set, as TemplateUnpacker.unpack does.
        File iapXML = new File(unpackDir + File.separator + "InstallScript.iap_xml");
        if(iapXML.exists())
        {
            renamedFile = new File(unpackDir.getAbsolutePath() +
                                                                 File.separator + newName + ".iap_xml");
            // Any file already holding the new name is removed first, since File.renameTo can fail
            // when the target exists. A failed rename is only reported on stderr, and the original
            // file stays in place.
            renamedFile.delete();
            if(!iapXML.renameTo(renamedFile))
                System.err.println("UnpackedTemplate::doRenameIAPXML()- could not rename '" +
                                                                   iapXML.getAbsolutePath() + "' to '" + renamedFile.getAbsolutePath() + "'");
        }
        else
        {
            System.err.println("UnpackedTemplate::doRenameIAPXML()- file: " + "'" + iapXML.getAbsolutePath() + "' does not exist!");
        }
    }

}
