package unnamed;

import java.awt.Component;
import java.awt.Container;

/**
 * Gives a panel the designer's look: its labels and fields use the dialog font, while message
 * texts keep their own.
 */
public class PanelStyler
{
    public static void apply(Container container)
    {
        for (Component component : container.getComponents())
        {
            // Matched components are styled but not searched further.
            if (component instanceof LabelComponent || component instanceof InputField)
            {
                component.setFont(DesignerFonts.dialogFont);
            }
            else if (component instanceof Container)
            {
                // Every Swing component is a Container, so other components are walked too. A
                // MessageText has no matching children and keeps its font.
                apply((Container) component);
            }
        }
    }
}
