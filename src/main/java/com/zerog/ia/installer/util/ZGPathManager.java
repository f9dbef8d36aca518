package com.zerog.ia.installer.util;

import java.util.LinkedHashMap;
import java.util.Map;

import unnamed.SystemUtil;

/**
 * Substitutes the path variables of the designer in file paths.
 */
public class ZGPathManager
{
    private static ZGPathManager instance = null;

    /**
     * Insertion order fixes the order of substitution: USER_HOME first, then INSTALL_DIR.
     */
    private final Map<String, String> variables = new LinkedHashMap<String, String>();

    public static synchronized ZGPathManager getInstance()
    {
        if (instance == null)
        {
            instance = new ZGPathManager();
        }
        return instance;
    }

    public void initialize()
    {
        initialize(true);
    }

    /**
     * Fills the variable table; batch builds pass false.
     */
    public void initialize(boolean gui)
    {
        // Calling initialize again overwrites the same keys and adds no duplicates.
        variables.put("$USER_HOME$", System.getProperty("user.home"));
        variables.put("$INSTALL_DIR$", SystemUtil.getInstallDirectory());
    }

    /**
     * Replaces each known variable in the path and leaves any other text as it is.
     */
    public String getSubstitutedFilePath(String path)
    {
        // If nobody initialized the table, it is filled in batch mode.
        if (variables.isEmpty())
        {
            initialize(false);
        }
        for (Map.Entry<String, String> variable : variables.entrySet())
        {
            // A value holding a later key is substituted again by that key.
            path = path.replace(variable.getKey(), variable.getValue());
        }
        return path;
    }
}
