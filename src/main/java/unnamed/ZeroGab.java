package unnamed;

import javax.swing.UIManager;

/**
 * Sets the look and feel of the designer.
 */
public class ZeroGab
{
    public static void a() throws Exception
    {
        UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
    }
}
