package com.zerog.ia.installer.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.Properties;

/**
 * The designer's preferences, read from ia_designer.properties in the user's home folder.
 */
public class Preferences
{
    private static Preferences instance = null;

    private final Properties properties = new Properties();

    private Preferences()
    {
        // The file is read once, on first getInstance; later edits to it are not seen.
        load(properties, new File(System.getProperty("user.home"), "ia_designer.properties"));
    }

    /**
     * Loads the properties file into properties when it exists.
     */
    static void load(Properties properties, File file)
    {
        // Without the file, properties stay empty and every getter returns its default.
        if (file.exists())
        {
            try (InputStream in = new FileInputStream(file))
            {
                properties.load(in);
            }
            catch (Exception e)
            {
                // A read failure is printed and the preferences go on with what they hold.
                e.printStackTrace();
            }
        }
    }

    public static synchronized Preferences getInstance()
    {
        if (instance == null)
        {
            instance = new Preferences();
        }
        return instance;
    }

    /**
     * Returns the boolean preference, or the default when it is not set.
     */
    public boolean getBoolean(String key, boolean defaultValue)
    {
        String value = properties.getProperty(key);
        // Surrounding spaces are ignored. A set value other than "true" (any case) gives false,
        // not the default.
        return value == null ? defaultValue : Boolean.parseBoolean(value.trim());
    }
}
