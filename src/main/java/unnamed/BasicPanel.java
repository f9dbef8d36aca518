package unnamed;

import javax.swing.JPanel;

/**
 * A plain panel of the designer.
 */
public class BasicPanel extends JPanel
{
}
