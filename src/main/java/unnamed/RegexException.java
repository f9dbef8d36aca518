package unnamed;

/**
 * Thrown when a regular expression cannot be compiled.
 */
public class RegexException extends Exception
{
    public RegexException(String message)
    {
        // Keeps the message only; no cause is attached.
        super(message);
    }
}
