package unnamed;

/**
 * Settings of the designer's text output.
 */
public class ZeroGSettings
{
    /**
     * False: descriptions are written as HTML; true: as plain text.
     */
    public static boolean plainText = false;
}
