/*
 * Defines the numbering of registration fields used by the registration classes. Each index is one
 * more than the previous, from indexErr = 0 up to indexSnAap = 15, so fieldCount is 16 and an
 * array sized by it holds one slot per field.
 */
package unnamed;

/**
 * Field indices and names used when sending the registration info.
 */

public class RegistrationBase extends RegistrationSupport
{

    // field indices
    public static int indexErr = 0,
            indexFirstName = 1,
            indexLastName = indexFirstName + 1,
            indexCompany = indexLastName + 1,
            indexAddr = indexCompany + 1,
            indexAddr2 = indexAddr + 1,
            indexCity = indexAddr2 + 1,
            indexState = indexCity + 1,
            indexZip = indexState + 1,
            indexCountry = indexZip + 1,
            indexPhone = indexCountry + 1,
            indexEmail = indexPhone + 1,
            indexSnStand = indexEmail + 1,
            indexSnWest = indexSnStand + 1,
            indexSnEast = indexSnWest + 1,
            indexSnAap = indexSnEast + 1,
            fieldCount = indexSnAap + 1;

    /**
     * Gives the lowercase name for each field index in the same order, so fieldNames[indexEmail]
     * is email; RegMessenger puts these names into the host names it builds.
     */
    public static String fieldNames[] =
    {

            "err",
            "firstname",
            "lastname",
            "company",
            "addr",
            "addr2",
            "city",
            "state",
            "zip",
            "country",
            "phone",
            "email",
            "snstand",
            "snwest",
            "sneast",
            "snaap"
    };

    private static String defaultHost = "127.1";

    private static int ipPartCount = 4;

    private String textA = "",
            textB = "";

    private RegistrationResultHandler resultHandler = null;

}
