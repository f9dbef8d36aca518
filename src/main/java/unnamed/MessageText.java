package unnamed;

import javax.swing.JTextArea;

/**
 * A read-only text that wraps at word boundaries.
 */
public class MessageText extends JTextArea
{
    public MessageText(String text)
    {
        // Zero rows and 30 columns: width comes from the columns, height from the wrapped text.
        super(text, 0, 30);
        setLineWrap(true);
        setWrapStyleWord(true);
        setEditable(false);
        setOpaque(false);
    }
}
