package unnamed;

import java.awt.Frame;

import javax.swing.JDialog;

/**
 * The base of the designer's dialogs.
 */
public class DesignerDialog extends JDialog
{
    public DesignerDialog(Frame owner, String title, boolean modal)
    {
        // A null owner gives a dialog with no parent frame.
        super(owner, title, modal);
    }
}
