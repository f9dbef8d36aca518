/*
 * Turns the document's insert and remove events into FieldChangeEvents for the listeners it is
 * given.
 */
package unnamed;

import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * A one-line text field that tells its FieldChangeListeners of every text change.
 */
public class InputField extends JTextField
{
    public InputField()
    {
    }

    public InputField(int columns)
    {
        super(columns);
    }

    public void addFieldChangeListener(final FieldChangeListener listener)
    {
        // Each call adds its own DocumentListener to the current document; a document set later
        // carries none of them.
        getDocument().addDocumentListener(new DocumentListener()
        {
            public void insertUpdate(DocumentEvent e)
            {
                // setText on a non-empty field removes and then inserts, so the listener hears two
                // changes.
                listener.onFieldChanged(new FieldChangeEvent(InputField.this));
            }

            public void removeUpdate(DocumentEvent e)
            {
                listener.onFieldChanged(new FieldChangeEvent(InputField.this));
            }

            // Attribute changes are ignored; only text edits count.
            public void changedUpdate(DocumentEvent e)
            {
            }
        });
    }
}
