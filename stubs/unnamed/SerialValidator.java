package unnamed;

import java.util.Vector;

/**
 * Stand-in for the licence check's serial number validator: every serial is invalid.
 */
public class SerialValidator
{
    public SerialValidator(Vector<String> serials)
    {
    }

    public void validate()
    {
    }

    // 1: invalid
    public int getResult()
    {
        return 1;
    }
}
