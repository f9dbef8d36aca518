/*
 * Builds a dialog with a heading label, the path text and an OK button that only disposes it. The
 * constructor does not pack, so setFilePath must run before the dialog is shown to give it its
 * size and place.
 */
package unnamed;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.io.File;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JPanel;

/**
 * Tells where a file was saved.
 */
public class SavedFileDialog extends DesignerDialog
{
    private final MessageText pathText = new MessageText("");

    public SavedFileDialog(Frame owner, boolean modal)
    {
        super(owner, "File Saved", modal);
        JButton okButton = new JButton("OK");
        // No result is recorded; OK only closes the dialog.
        okButton.addActionListener(e -> dispose());
        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        buttons.add(okButton);
        JPanel panel = new JPanel(new BorderLayout(0, 10));
        panel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        panel.add(new LabelComponent("The file was saved as:"), BorderLayout.NORTH);
        panel.add(pathText, BorderLayout.CENTER);
        panel.add(buttons, BorderLayout.SOUTH);
        getContentPane().add(panel);
        // Enter presses OK.
        getRootPane().setDefaultButton(okButton);
    }

    /**
     * Shows the file name in the directory and fits the dialog to it.
     */
    public void setFilePath(String directory, String name)
    {
        // File joins the two parts with one separator even when the directory already ends with
        // one, as FileSaveDialog's does; a null directory leaves just the name.
        pathText.setText(new File(directory, name).getPath());
        pack();
        UiUtil.centerWindow(this);
    }
}
