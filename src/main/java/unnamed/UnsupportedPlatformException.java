package unnamed;

/**
 * Thrown when the designer cannot run on this platform; code holds the reason (2: 64-bit Windows).
 */
public class UnsupportedPlatformException extends RuntimeException
{
    public int code;

    public UnsupportedPlatformException(int code)
    {
        // The message carries the code, e.g. 2 gives "Unsupported platform (2)".
        super("Unsupported platform (" + code + ")");
        this.code = code;
    }
}
