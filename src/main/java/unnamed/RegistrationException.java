package unnamed;

/**
 * Thrown when registration data cannot be used, for example too few fields.
 */
public class RegistrationException extends Exception
{
    public RegistrationException(String message)
    {
        // Message only; no cause is attached.
        super(message);
    }
}
