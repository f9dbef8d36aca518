package com.zerog.ia.installer;

/**
 * Version and edition facts of the designer.
 */
public class Installer
{
    private static final String VERSION = "7.1";

    // no development status in a release build
    public static String devStatus = null;

    /**
     * Stays empty until getKeyInfo runs.
     */
    private static String editionShortString = "";

    public static String getVersionString()
    {
        return VERSION;
    }

    public static String getVersionNumberString(boolean withStatus)
    {
        // Status is added only when asked for and set, so status "beta" gives "7.1 beta".
        return withStatus && devStatus != null ? VERSION + " " + devStatus : VERSION;
    }

    public static String getEditionShortString()
    {
        return editionShortString;
    }

    /**
     * Takes the edition from the licence state: without a licence the designer is an evaluation.
     */
    public static void getKeyInfo(boolean licensed)
    {
        // Each call replaces the edition from the previous call.
        editionShortString = licensed ? "" : "Evaluation";
    }
}
