package unnamed;

import java.util.StringTokenizer;

/**
 * Classifies the address a registration lookup resolved to. Status 10 means empty or fewer than
 * four parts, 11 unexpected, 12 default or loopback, and 13 to 17 come from the last octet of a
 * valid reply.
 */
public class RegistrationResult
{

    private String ipAddress;

    public static final String[] defaultAddress =
    { "127",
      "1",
      "0",
      "0"};

    public static final String[] loopbackAddress =
    { "127",
      "0",
      "0",
      "1"};

    /**
     * Filled by splitAddress. Only the first four parts are kept, so "127.1.3.5.9" yields 127, 1,
     * 3, 5.
     */
    private String[] octets =
        { "",
          "",
          "",
          ""};

    private String firstOctet = "127";
    private String secondOctet = "1";

    private String[] validLastOctets =
        {"0", "1"};


    public int status = -99;

    private int index;

    /**
     * Start from a String value which is known to basically be returned from a IP
     * resolver as a resolution
     */
    public RegistrationResult(String ipStringAddress, int index)
    {
        this.ipAddress = ipStringAddress;
        this.index = index;

        // Checked first so splitAddress always has four tokens to fill.
        if (isEmptyAddress())
        {
            this.status = 10; // empty or incomplete address
        }
        else
        {
            splitAddress();
            if (matchesOctets(RegistrationResult.defaultAddress) ||
                matchesOctets(RegistrationResult.loopbackAddress))
            {
                this.status = 12; // default address returned
            }
            else
            {
                if (! (isRegistrationAddress()))
                {
                    this.status = 11; // unexpected address
                }
                else
                {
                    classifyStatus();
                }
            }
        }
    }

    /**
     * Split the IP address into its first four octets
     */
    private void splitAddress ()
    {
        StringTokenizer st = new StringTokenizer (this.ipAddress, ".");
        int index = 0;
        while (st.hasMoreTokens() && (index < 4))
        {
            octets[index] = st.nextToken();
            index += 1;
        }
    }

    /**
     * Checks the ip address for emptyness
     */
    private boolean isEmptyAddress ()
    {
        // StringTokenizer skips empty parts, so "127..1.5" has three tokens and counts as empty.
        if ((this.ipAddress == null) ||
            ("".equals(this.ipAddress.trim())) ||
            (new StringTokenizer(this.ipAddress, ".").countTokens()) < 4)
        {
            return true;
        }
        return false;
    }

    /**
     * According to the string returned, see if it's a valid
     * thing that should be offered
     */
    private boolean isRegistrationAddress ()
    {
        // A valid reply is 127.1.<index>.<last>, where index is the field this lookup was for:
        // field 3 expects 127.1.3.x.
        String indexString = new Integer(this.index).toString();
        if ((firstOctet.equals(this.octets[0])) &&
            (secondOctet.equals(this.octets[1])) &&
            (indexString.equals(this.octets[2])) &&
            (hasValidLastOctet()))
        {
            return true;
        }
        return false;
    }

    /**
     * Check whether the last octet is one of the accepted values
     */
    private boolean hasValidLastOctet()
    {

        for(int i = 0; i < (RegistrationSupport.acceptedLastOctets).length; i++)
        {
            if((RegistrationSupport.acceptedLastOctets[i]).equals(this.octets[3]))
                return true;

        }

        return false;
    }

    /**
     * Are this object's returned octets essentially matching another set of octets
     */
    private boolean matchesOctets (String[] testOctets)
    {
        if (testOctets.length == this.octets.length)
        {

            for (int i = 0; i < testOctets.length; i++)
            {
                if (! (testOctets[i].equals(this.octets[i])))
                {
                    return false;
                }
            }
            return true;
        }
        return false;
    }

    /**
     * Refine our status from the last octet of a valid address.
     */
    private void classifyStatus ()
    {


            String currentOctet = this.octets[3];

                    // Compared before the fixed digits, so it takes precedence if it equals one of
                    // them.
                    if (RegistrationSupport.nonexistentOctet.equals(currentOctet))
                    {
                        this.status = 13; // nonexistent serial number
                    }
                    else if ("5".equals(currentOctet))
                    {
                        this.status = 14; // invalid serial number
                    }
                    else if ("6".equals(currentOctet))
                    {
                         this.status = 15; // license maxed
                    }
                    else if ("7".equals(currentOctet))
                    {
                        this.status = 16; // last license used
                    }
                    else if ("8".equals(currentOctet))
                    {
                        this.status = 17; // max users exceeded
                    }
                    else
                    {
                        // An accepted last octet with no mapping here is treated as unexpected.
                        this.status = 11;
                    }
    }

    /**
     * True if no further attempt should be made: a failure, an invalid serial number or max users
     */
    public boolean isSuccess ()
    {
        // Failures count too. register stops at the first of these and otherwise runs through
        // every field.
        return ((this.isFailure()) ||
                (this.status == 14) ||
                (this.status == 17));
    }

    /**
     * Is this status worth keeping as the response result
     */
    public boolean isAcceptable ()
    {
        // Every status except 13 is acceptable.
        return ((this.isSuccess()) ||
                (this.status == 16) ||
                (this.status == 15));
    }

    /**
     * Is this status considered a failure
     */
    public boolean isFailure ()
    {
        return ((this.status == 10) ||
                (this.status == 11) ||
                (this.status == 12));
    }


}
