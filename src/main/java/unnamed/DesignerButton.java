package unnamed;

import java.awt.Dimension;
import java.awt.FontMetrics;
import java.util.Vector;

import javax.swing.JButton;

/**
 * A button as wide as it would be with the widest of its choices, so a row of buttons sharing
 * the same choices has one width.
 */
public class DesignerButton extends JButton
{
    private final Vector<?> choices;

    public DesignerButton(String text, Vector<?> choices)
    {
        super(text);
        this.choices = choices;
    }

    public Dimension getPreferredSize()
    {
        Dimension size = super.getPreferredSize();
        FontMetrics metrics = getFontMetrics(getFont());
        // Padding is the width beyond the text. For example, 80 px preferred with 50 px of text
        // gives 30, so a 70 px choice makes the button 100 px wide.
        int padding = size.width - metrics.stringWidth(getText());
        for (Object choice : choices)
        {
            // The button is never narrower than its own text, even when that text is not among the
            // choices.
            size.width = Math.max(size.width, padding + metrics.stringWidth(String.valueOf(choice)));
        }
        return size;
    }
}
