package unnamed;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Facts about the program's place on disk, its resources, and running other programs.
 */
public class SystemUtil
{
    /**
     * The program's install directory: the folder holding its jar or its classes folder.
     */
    public static String getInstallDirectory()
    {
        try
        {
            // toURI decodes escapes such as %20, so paths with spaces resolve. getParent gives the
            // folder holding the jar or classes folder.
            return new File(SystemUtil.class.getProtectionDomain().getCodeSource().getLocation().toURI()).getParent();
        }
        catch (URISyntaxException e)
        {
            // A location that is not a valid URI is reported unchecked, so callers need no catch.
            throw new IllegalStateException(e);
        }
    }

    /**
     * A resource of the class path, null when it is missing.
     */
    public static InputStream getResourceStream(String path)
    {
        return SystemUtil.class.getClassLoader().getResourceAsStream(path);
    }

    /**
     * Starts the command with the arguments, and waits for it to end when wait is true.
     */
    public static void execute(String command, String[] args, boolean wait)
            throws IOException, InterruptedException
    {
        List<String> commandLine = new ArrayList<String>();
        commandLine.add(command);
        commandLine.addAll(Arrays.asList(args));
        // No shell is involved, so each argument reaches the program as given, without splitting
        // or quoting.
        Process process = new ProcessBuilder(commandLine).start();
        // Without wait this returns as soon as the process has started. The exit code is never
        // read either way.
        if (wait)
        {
            process.waitFor();
        }
    }
}
