package unnamed;

import javax.swing.Icon;
import javax.swing.JLabel;

/**
 * A label showing a text or an image.
 */
public class LabelComponent extends JLabel
{
    public LabelComponent(String text)
    {
        super(text);
    }

    /**
     * Image-only label whose text stays null.
     */
    public LabelComponent(Icon icon)
    {
        super(icon);
    }
}
