package unnamed;

/**
 * Stand-in for the licence check's refusal of a serial number.
 */
public class InvalidSerialException extends Exception
{
    public InvalidSerialException(String serial)
    {
        super("Invalid serial number: " + serial);
    }
}
