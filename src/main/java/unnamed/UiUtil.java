package unnamed;

import java.awt.Component;
import java.awt.Frame;
import java.awt.Image;
import java.awt.Window;
import java.io.IOException;
import java.net.URL;

import javax.imageio.ImageIO;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

/**
 * Helpers for windows, images and the look and feel.
 */
public class UiUtil
{
    /**
     * Sets the look and feel of the designer to the system's.
     */
    public static void setSystemLookAndFeel() throws Exception
    {
        // Throws when the system class cannot be loaded. Components created before this keep their
        // old look.
        UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
    }

    /**
     * Loads an image from the class path; null when it is missing or unreadable.
     */
    public static Image getResourceImage(String path)
    {
        // The path is read from the class path root and takes no leading "/".
        URL url = UiUtil.class.getClassLoader().getResource(path);
        try
        {
            // ImageIO.read also gives null when no reader knows the format.
            return url == null ? null : ImageIO.read(url);
        }
        catch (IOException e)
        {
            return null;
        }
    }

    /**
     * Centers the window on its owner, or on the screen when the owner is not showing.
     */
    public static void centerWindow(Window window)
    {
        // A null owner centers the window on the screen.
        window.setLocationRelativeTo(window.getOwner());
    }

    /**
     * The frame holding the component, following dialogs to their owners; null when there is none.
     */
    public static Frame getFrame(Component component)
    {
        // getAncestorOfClass returns only a Frame or null, so the cast cannot fail.
        return (Frame) SwingUtilities.getAncestorOfClass(Frame.class, component);
    }
}
