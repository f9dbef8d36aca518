package unnamed;

/**
 * Stand-in for the licence check's serial number decoder: there is no key, so every serial is
 * refused.
 */
public class SerialNumbers
{
    public static String decode(String serial) throws InvalidSerialException
    {
        throw new InvalidSerialException(serial);
    }

    // 2: the edition is refused
    public static int getEditionStatus()
    {
        return 2;
    }
}
