package unnamed;

import java.io.InputStream;
import java.util.Properties;

/**
 * The designer's localized strings, read from LocalizedStrings.properties beside this class.
 */
public class LocalizedStrings
{
    private static final Properties strings = new Properties();

    static
    {
        // If the resource is missing, loading fails and is printed, and every lookup then returns
        // its key.
        try (InputStream in = LocalizedStrings.class.getResourceAsStream("LocalizedStrings.properties"))
        {
            strings.load(in);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Returns the string for the key, or the key itself when there is none.
     */
    public static String get(String key)
    {
        // The key itself is returned so that a missing entry still shows something.
        return strings.getProperty(key, key);
    }
}
