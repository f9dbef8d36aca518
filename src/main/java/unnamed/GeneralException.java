package unnamed;

/**
 * A general checked exception.
 *
 */
public class GeneralException extends Exception {

    /**
     * Leaves the message null, as Exception() does.
     */
    public GeneralException() {

        super();
    }

    /**
     * Creates the exception with the given message.
     */
    public GeneralException(String message) {

        super(message);

    }

}
