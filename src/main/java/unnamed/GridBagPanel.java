package unnamed;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JPanel;

/**
 * A panel laid out by a GridBagLayout, with one call to add a component and its constraints.
 */
public class GridBagPanel extends JPanel
{
    public GridBagPanel()
    {
        super(new GridBagLayout());
    }

    /**
     * Adds the component at column x, row y, spanning w columns and h rows.
     */
    public void addComponent(Component component, int x, int y, int w, int h, int fill,
                             Insets insets, int anchor, double weightX, double weightY)
    {
        // Internal padding is always 0. Note the argument order: fill comes before insets and
        // anchor, and the weights come last.
        add(component, new GridBagConstraints(x, y, w, h, weightX, weightY, anchor, fill, insets, 0, 0));
    }
}
