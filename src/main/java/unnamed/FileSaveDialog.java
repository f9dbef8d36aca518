package unnamed;

import java.awt.Component;
import java.awt.FileDialog;
import java.io.File;

import javax.swing.JFileChooser;

/**
 * Asks for a file; mode is FileDialog.SAVE (1) or FileDialog.LOAD (0). After showDialog, the
 * directory (ending with a separator) and the file name are those chosen, or null on cancel.
 */
public class FileSaveDialog
{
    private final JFileChooser chooser = new JFileChooser();

    private String directory = null;

    private String fileName = null;

    public FileSaveDialog(String title, int mode)
    {
        chooser.setDialogTitle(title);
        // Any mode other than SAVE opens a load dialog.
        chooser.setDialogType(mode == FileDialog.SAVE ? JFileChooser.SAVE_DIALOG : JFileChooser.OPEN_DIALOG);
    }

    public void setFileName(String name)
    {
        // The name is placed in the chooser's current directory as it stands at this call.
        chooser.setSelectedFile(new File(chooser.getCurrentDirectory(), name));
    }

    public void showDialog(Component parent)
    {
        // Cleared first, so a cancelled showing leaves both null instead of the previous choice.
        directory = null;
        fileName = null;
        // A null approve text lets the chooser use the default text for its dialog type.
        if (chooser.showDialog(parent, null) == JFileChooser.APPROVE_OPTION)
        {
            File file = chooser.getSelectedFile();
            // The separator is appended so that directory plus fileName forms the full path.
            directory = file.getParent() + File.separator;
            fileName = file.getName();
        }
    }

    public String getDirectory()
    {
        return directory;
    }

    public String getFileName()
    {
        return fileName;
    }
}
