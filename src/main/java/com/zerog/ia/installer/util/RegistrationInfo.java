/*
 * Holds one shared table of registration fields. getInstance builds it on the first call and fills
 * it from the home-folder file through Preferences.load. The setters change only that table, and
 * nothing reaches disk until save writes the whole table back to the same file. Getters return an
 * empty string for any key that is not set.
 */
package com.zerog.ia.installer.util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.Properties;

/**
 * The user's saved registration name and address, kept in ia_registration.properties in the
 * user's home folder.
 */
public class RegistrationInfo
{
    /**
     * Built lazily by getInstance; every caller then shares the same table, so a value set by one
     * is seen by all.
     */
    private static RegistrationInfo instance = null;

    /**
     * Keys are firstName, lastName, companyName, address0, address1, city, state, zipCode,
     * country, phone and eMail; a getter and its setter must use the same spelling for a value to
     * read back.
     */
    private final Properties properties = new Properties();

    /**
     * Load and save both use this path, so saved values come back in the next run.
     */
    private final File file = new File(System.getProperty("user.home"), "ia_registration.properties");

    private RegistrationInfo()
    {
        // A missing file leaves the table empty, so each getter returns "". A read error is
        // printed, and whatever was loaded before it stays.
        Preferences.load(properties, file);
    }

    public static synchronized RegistrationInfo getInstance()
    {
        // Synchronized, so two threads making the first call cannot each build an instance with
        // its own table.
        if (instance == null)
        {
            instance = new RegistrationInfo();
        }
        return instance;
    }

    /**
     * Saves the fields to the file.
     */
    public void save()
    {
        // Opening the stream empties the file before writing. Any failure is printed, not thrown,
        // so the caller cannot tell; the in-memory values stay either way.
        try (OutputStream out = new FileOutputStream(file))
        {
            // Properties writes this comment line and a timestamp line before the entries, in no
            // fixed key order.
            properties.store(out, "Registration information");
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    public String getFirstName()
    {
        // With "" as the default, an unset field and one set to "" look the same.
        return properties.getProperty("firstName", "");
    }

    public void setFirstName(String value)
    {
        // Properties rejects a null value with a NullPointerException, so callers must pass a
        // string, possibly "".
        properties.setProperty("firstName", value);
    }

    public String getLastName()
    {
        return properties.getProperty("lastName", "");
    }

    public void setLastName(String value)
    {
        properties.setProperty("lastName", value);
    }

    public String getCompanyName()
    {
        return properties.getProperty("companyName", "");
    }

    public void setCompanyName(String value)
    {
        properties.setProperty("companyName", value);
    }

    public String getAddress0()
    {
        return properties.getProperty("address0", "");
    }

    public void setAddress0(String value)
    {
        properties.setProperty("address0", value);
    }

    public String getAddress1()
    {
        return properties.getProperty("address1", "");
    }

    public void setAddress1(String value)
    {
        properties.setProperty("address1", value);
    }

    public String getCity()
    {
        return properties.getProperty("city", "");
    }

    public void setCity(String value)
    {
        properties.setProperty("city", value);
    }

    public String getState()
    {
        return properties.getProperty("state", "");
    }

    public void setState(String value)
    {
        properties.setProperty("state", value);
    }

    public String getZipCode()
    {
        return properties.getProperty("zipCode", "");
    }

    public void setZipCode(String value)
    {
        properties.setProperty("zipCode", value);
    }

    public String getCountry()
    {
        return properties.getProperty("country", "");
    }

    public void setCountry(String value)
    {
        properties.setProperty("country", value);
    }

    public String getPhone()
    {
        return properties.getProperty("phone", "");
    }

    public void setPhone(String value)
    {
        properties.setProperty("phone", value);
    }

    public String getEMail()
    {
        return properties.getProperty("eMail", "");
    }

    public void setEMail(String value)
    {
        properties.setProperty("eMail", value);
    }
}
