package unnamed;

/**
 * Told of every text change of an InputField.
 */
public interface FieldChangeListener
{
    /**
     * Told once per insertion or removal, so setText over existing text fires twice.
     */
    void onFieldChanged(FieldChangeEvent event);
}
