/*
 * Drives the designer's registration dialog end to end on a live Swing display, and checks the
 * panel's rule for when its fields count as complete. The first test opens the dialog from the
 * frame's Register button and fills the fields. It runs the registration off the event thread and
 * walks through the failure dialog's "Save to File" path with a file chooser. It then checks the
 * text file written into a temporary home directory and the properties file saved on Close. The
 * helpers search the component tree, poll for windows and post clicks to the event thread.
 */
package unnamed;

import static org.junit.Assert.*;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Window;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.function.Predicate;

import javax.swing.AbstractButton;
import javax.swing.JFileChooser;
import javax.swing.SwingUtilities;

import org.junit.BeforeClass;
import org.junit.Test;

public class RegistrationPanelTest
{
    /**
     * Temporary directory made the user's home for the whole class, so the saved registration
     * files land where the test reads them.
     */
    private static File home;

    private static final String ls = System.getProperty("line.separator");

    @BeforeClass
    public static void setUp() throws Exception
    {
        home = Files.createTempDirectory("reghome").toFile();
        System.setProperty("user.home", home.getPath());
    }

    /**
     * Depth-first walk that adds every descendant of the given type to found. It recurses into
     * each child that is a Container, so matches nested in panels are found too. A matching
     * container is added before its own children.
     */
    private static <T extends Component> List<T> find(Container container, Class<T> type, List<T> found)
    {
        for (Component c : container.getComponents())
        {
            if (type.isInstance(c))
            {
                found.add(type.cast(c));
            }
            if (c instanceof Container)
            {
                find((Container) c, type, found);
            }
        }
        return found;
    }

    /**
     * Returns the first button, in walk order, whose text equals text exactly; the test fails if
     * there is none.
     */
    private static AbstractButton button(Container container, String text)
    {
        for (AbstractButton b : find(container, AbstractButton.class, new ArrayList<AbstractButton>()))
        {
            if (text.equals(b.getText()))
            {
                return b;
            }
        }
        throw new AssertionError("no button " + text);
    }

    /**
     * Polls the open windows up to 200 times, 100 ms apart, so a window has about 20 seconds to
     * appear; only showing windows are passed to the test.
     */
    private static Window window(Predicate<Window> test) throws InterruptedException
    {
        for (int i = 0; i < 200; i++)
        {
            for (Window w : Window.getWindows())
            {
                if (w.isShowing() && test.test(w))
                {
                    return w;
                }
            }
            Thread.sleep(100);
        }
        throw new AssertionError("window not shown");
    }

    /**
     * The click is posted with invokeLater rather than run in place, so a modal dialog it opens
     * blocks the event thread and not the test thread. The test thread can then go on to find that
     * dialog.
     */
    private static void click(Container container, String text)
    {
        AbstractButton b = button(container, text);
        SwingUtilities.invokeLater(b::doClick);
    }

    /**
     * Sets the text of the first values.length InputFields, in tree order, on the event thread and
     * waits; fields past the given values keep their text. Returns all the fields found.
     */
    private static List<InputField> fill(RegistrationPanel panel, String... values) throws Exception
    {
        List<InputField> fields = find(panel, InputField.class, new ArrayList<InputField>());
        SwingUtilities.invokeAndWait(() -> {
            for (int i = 0; i < values.length; i++)
            {
                fields.get(i).setText(values[i]);
            }
        });
        return fields;
    }

    @Test
    public void registerButtonOpensPanelAndSavesToFile() throws Exception
    {
        // Registration resolves host names, so the test refuses to run unless the JDK's hosts-file
        // property points name lookups at a file.
        assertNotNull("run with -Djdk.net.hosts.file", System.getProperty("jdk.net.hosts.file"));
        DesignerFrame frame = new DesignerFrame("Designer");
        SwingUtilities.invokeAndWait(() -> frame.setVisible(true));
        click(frame, "Register");
        Window dialog = window(w -> !find(w, RegistrationPanel.class, new ArrayList<>()).isEmpty());
        RegistrationPanel panel = find(dialog, RegistrationPanel.class, new ArrayList<>()).get(0);
        AbstractButton register = button(dialog, "Register");
        // Register starts disabled and is enabled once the fields are filled; the two empty
        // strings sit in fields that may stay empty.
        assertFalse(register.isEnabled());
        fill(panel, "Zo\u00eb", "Smith", "Acme", "1 Main St", "", "Springfield", "", "12345", "US",
             "555", "zoe@example.com", "SN1");
        assertTrue(register.isEnabled());

        // performRegistration runs on a pool thread because it waits on the dialogs that follow.
        // The test answers those dialogs from this thread and reads the result only afterwards.
        CompletableFuture<Boolean> result = CompletableFuture.supplyAsync(panel::performRegistration);
        click(window(w -> w instanceof RegistrationFailedDialog), "Save to File");
        Window chooserWindow = window(w -> !find(w, JFileChooser.class, new ArrayList<>()).isEmpty());
        JFileChooser chooser = find(chooserWindow, JFileChooser.class, new ArrayList<>()).get(0);
        SwingUtilities.invokeLater(() -> {
            // Keeps the chooser's suggested file name but moves it into the temporary home, so the
            // file read below is the one written here.
            chooser.setSelectedFile(new File(home, chooser.getSelectedFile().getName()));
            chooser.approveSelection();
        });
        click(window(w -> w instanceof SavedFileDialog), "OK");
        click(window(w -> w instanceof AlertDialog), "OK");
        assertTrue(result.get());
        String[] names = {"firstname", "lastname", "company", "addr", "addr2", "city", "state", "zip",
                          "country", "phone", "email"};
        String[] values = {"Zo\\u00EB", "Smith", "Acme", "1 Main St", "blank", "Springfield", "blank",
                           "12345", "US", "555", "zoe@example.com"};
        StringBuilder expected = new StringBuilder(RegistrationPanel.registrationHeader);
        for (int i = 0; i < names.length; i++)
        {
            expected.append("SN1,reg,").append(names[i]).append(',').append(values[i]).append(ls);
        }
        assertEquals(expected.toString(), Files.readString(new File(home, "IAReg.txt").toPath()));

        // Close saves the fields to the properties file in the home directory, which is checked by
        // one entry.
        SwingUtilities.invokeAndWait(button(dialog, "Close")::doClick);
        String saved = Files.readString(new File(home, "ia_registration.properties").toPath());
        assertTrue(saved.contains("city=Springfield"));
        SwingUtilities.invokeAndWait(frame::dispose);
    }

    @Test
    public void allFieldsFilled() throws Exception
    {
        RegistrationPanel panel = new RegistrationPanel(new Frame());
        List<InputField> fields = fill(panel, "Ann", "Smith", "Acme", "1 Main St", "", "Springfield", "",
                                       "12345", "US", "555", "ann@example.com", "SN1");
        // Twelve values, with the two optional fields left empty, count as all filled.
        assertTrue(panel.allFieldsFilled());
        fill(panel, "Ann", " ");
        // A last name of only a space counts as not filled, and the registered flag is false.
        assertFalse(panel.allFieldsFilled());
        assertFalse(panel.registered);
        // With the twelfth field (the serial) cleared, refilling the first two fields still leaves
        // the check false.
        SwingUtilities.invokeAndWait(() -> fields.get(11).setText(""));
        fill(panel, "Ann", "Smith");
        assertFalse(panel.allFieldsFilled());
    }
}
