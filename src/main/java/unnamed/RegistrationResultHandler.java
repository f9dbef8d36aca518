package unnamed;

/**
 * Receiver of registration results; RegistrationBase keeps one, never set.
 */
public interface RegistrationResultHandler
{
}
