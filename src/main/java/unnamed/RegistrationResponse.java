/*
 * Collects the RegistrationResult objects offered during a registration run, keeping only the
 * latest one whose status is acceptable, and interprets it. needsRetry and isFailed tell whether
 * another attempt is due, and messages picks the pair of localized texts to show.
 * RegMessenger.register offers one result per field tried and stops once a result reports
 * isSuccess.
 */
package unnamed;

/**
 * The interpretation of the result codes that were offered
 * back by the registration servers.
 *
 */
public class RegistrationResponse
{
    // the last acceptable result offered
    public RegistrationResult result = null;

    // localized messages
    public static final String[] successMessages =
    {
        LocalizedStrings.get("Designer.Customizer.RegistrationResponse.registrationComplete"),
        LocalizedStrings.get("Designer.Customizer.RegistrationResponse.successMustRestart")
    };

    public static final String[] invalidSerialMessages =
    {
        LocalizedStrings.get("Designer.Customizer.RegistrationResponse.invalidSerialNumber"),
        LocalizedStrings.get("Designer.Customizer.RegistrationResponse.iaDoesNotRecognizeSerialNumber"),
    };

    public static final String[] maxUsersMessages =
    {
        LocalizedStrings.get("Designer.Customizer.RegistrationResponse.maxUsersForSerialNumberExceeded"),
        LocalizedStrings.get("Designer.Customizer.RegistrationResponse.serialNumberAlreadyRegisteredToMaxUsers")
    };

    public static final String[] lastLicenseMessages =
    {
        LocalizedStrings.get("Designer.Customizer.RegistrationResponse.registrationComplete"),
        LocalizedStrings.get("Designer.Customizer.RegistrationResponse.registrationSuccessfulUsingLastLicense")
    };

    public static final String[] maxedLicenseMessages =
    {
        LocalizedStrings.get("Designer.Customizer.RegistrationResponse.registrationComplete"),
        LocalizedStrings.get("Designer.Customizer.RegistrationResponse.registrationSuccessfulButLicenseMaxed")
    };

    public static final String[] SAVED_MESSAGES =
    {
        LocalizedStrings.get("Designer.Customizer.RegistrationResponse.registrationSaved"),
        LocalizedStrings.get("Designer.Customizer.RegistrationResponse.sendSavedFile")
    };

    public static final String[] FALLBACK_MESSAGES =
    {
        LocalizedStrings.get("Designer.Customizer.RegistrationResponse.registrationFailed"),
        LocalizedStrings.get("Designer.Customizer.RegistrationResponse.serialNotAccepted")
    };





    /**
     * Acceptable statuses are 10 to 12 and 14 to 17; a result with 13 or the initial -99 is
     * dropped, and each acceptable result replaces the one kept before.
     */
    public void offerResult (RegistrationResult newResult)
    {
        if (newResult.isAcceptable())
        {
            this.result = newResult;
        }
    }

    public boolean hasSuccess ()
    {
        if (this.result != null)
        {
            return this.result.isFailure();
        }
        else
        {
            // No entry
            return false;
        }
    }

    /**
     * With a kept status of 15 or 16 this returns true, since only 10 to 12, 14 and 17 count as
     * isSuccess; with 14 it returns false.
     */
    public boolean needsRetry ()
    {
        if (this.result != null)
        {
            return (! this.result.isSuccess());
        }
        else
        {
            // No result yet, take another shot
            return true;
        }
    }

    /**
     * Same test as needsRetry except when nothing has been kept: needsRetry then asks for another
     * attempt, while this reports no failure.
     */
    public boolean isFailed ()
    {
        if (this.result != null)
        {
            return (! this.result.isSuccess());
        }
        else
        {
            // No entry? no failure
            return false;
        }
    }

    /**
     * Each returned array has two entries. Statuses 14, 17, 16 and 15 map to their own arrays; no
     * kept result, or any other status including 10 to 12, gets successMessages.
     */
    public String[] messages ()
    {
        if (this.result == null)
        {
            return RegistrationResponse.successMessages;
        }

        if (this.result.status == 14)
        {
            return RegistrationResponse.invalidSerialMessages;
        }
        if (this.result.status == 17)
        {
            return RegistrationResponse.maxUsersMessages;
        }
        if (this.result.status == 16)
        {
            return RegistrationResponse.lastLicenseMessages;
        }
        if (this.result.status == 15)
        {
            return RegistrationResponse.maxedLicenseMessages;
        }
        else
        {
            return RegistrationResponse.successMessages;
        }
    }
}
