/*
 * Lays out a modal dialog on a GridBagPanel. The icon is in column 0 across rows 0 and 1, the
 * heading and message are in column 1, and the button row spans both columns in row 2. Each setter
 * changes one piece, then packs and recenters through fit. A button click records which button was
 * used and disposes the dialog, so the caller shows it and then reads getLastButtonPressed.
 */
package unnamed;

import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.UIManager;

/**
 * A modal alert: an icon for its level (0 warning, 1 error, 2 information), an optional heading, a
 * message, a default button and a cancel button that is hidden unless asked for.
 * getLastButtonPressed tells which closed it: 1 the default button, 2 cancel, 0 neither.
 */
public class AlertDialog extends DesignerDialog implements ActionListener
{
    private final JLabel iconLabel = new JLabel();

    private final JButton defaultButton = new JButton("OK");

    private final JButton cancelButton = new JButton(LocalizedStrings.get("Designer.Customizer.cancel"));

    /**
     * Only actionPerformed changes this, so closing by the window frame leaves 0. It is never
     * reset, so a reused dialog keeps its last click.
     */
    private int lastButtonPressed = 0;

    public AlertDialog(String title, String message)
    {
        this(null, title, null, message);
    }

    public AlertDialog(Frame owner, String windowTitle, String heading, String message)
    {
        super(owner, windowTitle, true);
        GridBagPanel panel = new GridBagPanel();
        // Spanning two rows, anchored north, keeps the icon level with the top of the heading and
        // the message.
        panel.addComponent(iconLabel, 0, 0, 1, 2, GridBagConstraints.NONE, new Insets(10, 10, 10, 10),
                           GridBagConstraints.NORTH, 0.0, 0.0);
        // Without a heading, row 0 of column 1 stays empty and the message still sits in row 1.
        if (heading != null)
        {
            LabelComponent headingLabel = new LabelComponent(heading);
            headingLabel.setFont(DesignerFonts.dialogFont.deriveFont(Font.BOLD));
            panel.addComponent(headingLabel, 1, 0, 1, 1, GridBagConstraints.HORIZONTAL,
                               new Insets(10, 0, 5, 10), GridBagConstraints.WEST, 1.0, 0.0);
        }
        MessageText messageText = new MessageText(message);
        messageText.setFont(DesignerFonts.dialogFont);
        // Weights of 1.0 both ways give the message all the extra space when the dialog grows.
        panel.addComponent(messageText, 1, 1, 1, 1, GridBagConstraints.BOTH, new Insets(10, 0, 0, 10),
                           GridBagConstraints.NORTHWEST, 1.0, 1.0);
        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        // Cancel is added first, so in the right-aligned row the default button ends up rightmost.
        buttons.add(cancelButton);
        buttons.add(defaultButton);
        panel.addComponent(buttons, 0, 2, 2, 1, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 5, 5),
                           GridBagConstraints.EAST, 1.0, 0.0);
        getContentPane().add(panel);
        // Hidden after being added: the layout leaves it out until setCancelButtonVisible(true)
        // shows it and fit repacks.
        cancelButton.setVisible(false);
        defaultButton.addActionListener(this);
        cancelButton.addActionListener(this);
        // Enter presses the default button.
        getRootPane().setDefaultButton(defaultButton);
        // Also runs fit, so the dialog is packed and centered before anyone shows it.
        setAlertLevel(0);
    }

    public void setAlertLevel(int level)
    {
        // Any level other than 1 or 2 falls to the warning icon; for example, 5 shows a warning.
        String icon = level == 1 ? "OptionPane.errorIcon"
                      : level == 2 ? "OptionPane.informationIcon" : "OptionPane.warningIcon";
        iconLabel.setIcon(UIManager.getIcon(icon));
        fit();
    }

    public void setDefaultButtonLabel(String label)
    {
        defaultButton.setText(label);
        fit();
    }

    public void setCancelButtonVisible(boolean visible)
    {
        cancelButton.setVisible(visible);
        fit();
    }

    public void setCancelButtonLabel(String label)
    {
        cancelButton.setText(label);
        fit();
    }

    public int getLastButtonPressed()
    {
        return lastButtonPressed;
    }

    public void actionPerformed(ActionEvent e)
    {
        // Any source other than the default button counts as cancel (2); only these two buttons
        // have this listener.
        lastButtonPressed = e.getSource() == defaultButton ? 1 : 2;
        dispose();
    }

    private void fit()
    {
        // Pack comes first because centering uses the final size.
        pack();
        UiUtil.centerWindow(this);
    }
}
