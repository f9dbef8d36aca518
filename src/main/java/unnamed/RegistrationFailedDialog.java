/*
 * Shows a dialog telling the user that registration could not connect, with buttons to try again,
 * save to a file or cancel. The constructor builds four message labels and three buttons, lays
 * them out, makes the dialog the listener of its own buttons, and sizes and centers the window. A
 * button press records a number in choice and hides the dialog, so the code that showed it reads
 * choice afterward.
 */
package unnamed;

import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.JPanel;

public class RegistrationFailedDialog extends DesignerDialog implements ActionListener
{

    private LabelComponent[] messageLabels;

    private DesignerButton tryAgainButton;
    private DesignerButton saveButton;
    private DesignerButton cancelButton;

    /**
     * Resolved once when the class loads; these texts serve both as button labels and as the list
     * of accepted choices handed to each button.
     */
    private static final String tryAgainText = LocalizedStrings.get("Designer.Preferences.RegistrationPanel.tryAgain");
    private static final String saveText = LocalizedStrings.get("Designer.Preferences.RegistrationPanel.saveToFile");
    private static final String cancelText = LocalizedStrings.get("Designer.Customizer.cancel");

    // -1 until a button is pressed
    public int choice = -1;

    /**
     * ctor
     */
    public RegistrationFailedDialog (Frame parent, boolean modal)
    {
        super(parent, LocalizedStrings.get("Designer.Preferences.RegistrationPanel.registerIA"), modal);

        this.setFont(DesignerFonts.dialogFont);

        // The labels and buttons must exist before layoutDialog adds them and before
        // addButtonListeners registers on the buttons; pack then gives the window its preferred
        // size before it is centered and fixed in size.
        this.createMessageLabels();
        this.layoutDialog();

        this.addButtonListeners();
        this.pack();

        UiUtil.centerWindow(this);
        this.setResizable(false);
    }

    private void createMessageLabels ()
    {
        this.messageLabels = new LabelComponent[4];

        this.messageLabels[0] =
            new LabelComponent(LocalizedStrings.get("Designer.Preferences.RegistrationPanel.iaCouldNotConnect"));

        this.messageLabels[1] =
            new LabelComponent(LocalizedStrings.get("Designer.Preferences.RegistrationPanel.pleaseBeConnected"));

        this.messageLabels[2] =
            new LabelComponent(LocalizedStrings.get("Designer.Preferences.RegistrationPanel.tryAgainOrSave"));

        this.messageLabels[3] =
            new LabelComponent(LocalizedStrings.get("Designer.Preferences.RegistrationPanel.emailToZeroG"));

        // All three buttons receive this same list holding the three button texts.
        Vector acceptedChoices = new Vector();
        acceptedChoices.addElement(tryAgainText);
        acceptedChoices.addElement(saveText);
        acceptedChoices.addElement(cancelText);

        this.tryAgainButton = new DesignerButton(tryAgainText, acceptedChoices);
        this.saveButton = new DesignerButton(saveText, acceptedChoices);
        this.cancelButton = new DesignerButton(cancelText, acceptedChoices);
    }

    private void layoutDialog ()
    {
        int internalInset = 10,
            betweenMessage = 3;
        GridBagPanel messagePanel =
                new GridBagPanel ();
        GridBagPanel overallPanel =
                new GridBagPanel ();

        for (int i = 0; i < this.messageLabels.length; i++)
        {
            // The first message sits at the top with no inset; each later one gets a top inset of
            // -3, pulling rows 1 to 3 three pixels closer to the line above.
            int extraInset = (i == 0) ?
                             0 : -betweenMessage;
            messagePanel.addComponent (this.messageLabels[i],
                                                             0, i, // starting column and row
                                                             1, 1, // number of reserved cells
                                                             0, // use original size
                                                             new Insets (extraInset, 0, 0, 0), // insets
                                                             GridBagConstraints.WEST, // anchor
                                                             1.0, 0.0); // weights

        }

        // One row of three equal cells with a 20 pixel gap between buttons, twice internalInset.
        JPanel buttonPanel =
                new JPanel (new GridLayout (1, 3, (internalInset * 2), 0));
        buttonPanel.add (this.tryAgainButton);
        buttonPanel.add (this.saveButton);
        buttonPanel.add (this.cancelButton);

        // The message panel takes row 0, fills in both directions and gets all the vertical
        // weight, with a 10 pixel inset on top and sides and none below, since the button row adds
        // its own.
        overallPanel.addComponent ( messagePanel,
                                                          0, 0, // starting column and row
                                                          1, 1, // number of reserved cells
                                                          GridBagConstraints.BOTH, // allow for resizing
                                                          new Insets (internalInset, internalInset, 0, internalInset), // insets
                                                          GridBagConstraints.CENTER, // anchor
                                                          1.0, 1.0); // weights

        // The button row keeps its preferred size, centered in row 1 with 10 pixels on every side.
        overallPanel.addComponent ( buttonPanel,
                                                          0, 1, // starting column and row
                                                          1, 1, // number of reserved cells
                                                          GridBagConstraints.NONE, // use original size
                                                          new Insets (internalInset, internalInset, internalInset, internalInset), // insets
                                                          GridBagConstraints.CENTER, // anchor
                                                          1.0, 0.0); // weights

        this.getContentPane().add (overallPanel);
    }

    /**
     * Just listen to ourselves
     */
    private void addButtonListeners ()
    {
        this.tryAgainButton.addActionListener(this);
        this.saveButton.addActionListener(this);
        this.cancelButton.addActionListener(this);
    }

    /**
     * Try again stores 0, save stores 1 and cancel stores 3; an event from any other source leaves
     * choice unchanged and the dialog open. If the dialog goes away without a button press, choice
     * keeps -1.
     */
    public void actionPerformed (ActionEvent ev)
    {
        Object invoker = ev.getSource();
        if (invoker == this.tryAgainButton)
        {
            this.choice = 0;
            this.setVisible(false);
        }
        else if (invoker == this.saveButton)
        {
            this.choice = 1;
            this.setVisible(false);
        }
        else if (invoker == this.cancelButton)
        {
            this.choice = 3;
            this.setVisible(false);
        }
    }

}
