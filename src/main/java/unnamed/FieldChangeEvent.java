package unnamed;

import java.util.EventObject;

/**
 * A text change of an InputField; the source is the field.
 */
public class FieldChangeEvent extends EventObject
{
    public FieldChangeEvent(InputField source)
    {
        // EventObject refuses a null source, so a field is required.
        super(source);
    }
}
