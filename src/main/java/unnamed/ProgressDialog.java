package unnamed;

import java.awt.BorderLayout;
import java.awt.Frame;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JProgressBar;

/**
 * A dialog with a message and a running progress bar, shown while work goes on elsewhere; the
 * worker hides it.
 */
public class ProgressDialog extends DesignerDialog
{
    public ProgressDialog(Frame owner, String title, String message, boolean modal)
    {
        super(owner, title, modal);
        JProgressBar bar = new JProgressBar();
        // Runs without an amount, since the dialog knows nothing of the work's size.
        bar.setIndeterminate(true);
        JPanel panel = new JPanel(new BorderLayout(0, 10));
        panel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        panel.add(new LabelComponent(message), BorderLayout.NORTH);
        panel.add(bar, BorderLayout.CENTER);
        getContentPane().add(panel);
        // Sized once here; the caller shows and places it.
        pack();
    }
}
