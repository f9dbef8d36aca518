package unnamed;

/**
 * Shared pieces of the registration look-ups: the host-name-safe form of a field value and the
 * last octets a registration reply may end with.
 */
public class RegistrationSupport
{
    // the last octets of a valid reply
    public static final String[] acceptedLastOctets = {"4", "5", "6", "7", "8"};

    // the last octet telling that the serial number does not exist
    public static final String nonexistentOctet = "4";

    /**
     * Returns the value in a form fit for a host name: a-z and 0-9 are kept, upper case is lowered
     * and every other character becomes '-' and its four hex digits, so the value can be told back.
     */
    public static String encode(String value)
    {
        StringBuilder encoded = new StringBuilder();
        for (int i = 0; i < value.length(); i++)
        {
            char c = Character.toLowerCase(value.charAt(i));
            if ((c >= 'a' && c <= 'z') || (c >= '0' && c <= '9'))
            {
                encoded.append(c);
            }
            else
            {
                // The code of the character as given is used, so "Jo Ann" gives "jo-0020ann". A
                // '-' in the input becomes "-002d", which keeps decoding unambiguous.
                encoded.append('-').append(String.format("%04x", (int) value.charAt(i)));
            }
        }
        return encoded.toString();
    }
}
