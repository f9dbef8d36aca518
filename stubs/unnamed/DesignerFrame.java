package unnamed;

import java.awt.BorderLayout;
import java.awt.FlowLayout;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

/**
 * Stand-in for the designer's window: its title says which designer runs and on which project.
 * Closing it ends the program.
 */
public class DesignerFrame extends JFrame
{
    public DesignerFrame(String title)
    {
        super(title);
        setDefaultCloseOperation(EXIT_ON_CLOSE);
        getContentPane().setLayout(new FlowLayout());
        JButton registerButton = new JButton(LocalizedStrings.get("Designer.Preferences.RegistrationPanel.registerIA"));
        registerButton.addActionListener(e -> showRegistration());
        getContentPane().add(registerButton);
    }

    /**
     * Opens the modal registration dialog. Its Register button, enabled only while the panel is
     * registered, runs the serial check on a new thread under the progress dialog; Close saves
     * the fields.
     */
    private void showRegistration()
    {
        JDialog dialog = new JDialog(this, LocalizedStrings.get("Designer.Preferences.RegistrationPanel.registerIA"), true);
        RegistrationPanel panel = new RegistrationPanel(this);
        JButton registerButton = new JButton(LocalizedStrings.get("Designer.Preferences.RegistrationPanel.registerIA"));
        registerButton.setEnabled(panel.registered);
        panel.addPropertyChangeListener(e -> registerButton.setEnabled(panel.registered));
        registerButton.addActionListener(e -> {
            new Thread(() -> panel.submitSerial(panel.getSerialNumber())).start();
            panel.showProgressDialog();
        });
        JButton closeButton = new JButton("Close");
        closeButton.addActionListener(e -> {
            panel.saveRegistrationInfo();
            dialog.dispose();
        });
        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        buttons.add(registerButton);
        buttons.add(closeButton);
        dialog.getContentPane().add(panel, BorderLayout.CENTER);
        dialog.getContentPane().add(buttons, BorderLayout.SOUTH);
        dialog.pack();
        UiUtil.centerWindow(dialog);
        dialog.setVisible(true);
    }

    public static void open(String designer, String project)
    {
        SwingUtilities.invokeLater(() -> {
            DesignerFrame frame = new DesignerFrame(designer + " - " + (project == null ? "New Project" : project));
            frame.setSize(480, 320);
            frame.setVisible(true);
        });
    }
}
