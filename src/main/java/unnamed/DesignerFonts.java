package unnamed;

import java.awt.Font;

/**
 * The fonts of the designer's dialogs.
 */
public class DesignerFonts
{
    /**
     * Plain 12-point font used for labels, fields and alert text.
     */
    public static final Font dialogFont = new Font(Font.DIALOG, Font.PLAIN, 12);

    // explanatory messages
    public static final Font MESSAGE = new Font(Font.DIALOG, Font.PLAIN, 11);
}
