package unnamed;

import java.io.File;
import java.nio.file.Files;

/**
 * Stand-in for the batch build: it reads the project file and says so, but builds nothing.
 */
public class BatchBuild
{
    public static void build(String[] args)
    {
        File project = new File(args.length > 1 ? args[1] : "");
        System.err.println("Building " + project.getAbsolutePath());
        try
        {
            System.err.println("Read " + Files.readAllBytes(project.toPath()).length + " bytes; this build makes no installer.");
        }
        catch (Exception e)
        {
            System.err.println("Could not read the project file: " + e);
        }
    }
}
