package unnamed;

import java.io.PrintStream;

/**
 * The usage texts of the designer's command line.
 */
public class Usage
{
    /**
     * One line telling how to get help.
     */
    public static void printHelpHint(PrintStream ps)
    {
        // Tests expect the log to continue with this wording right after the invalid-option line.
        ps.println("Use -? or -help to list the valid options.");
    }

    /**
     * Usage of -b.
     */
    public static void printBatchUsage(PrintStream ps)
    {
        // Tests expect the batch usage to start with exactly "Usage: -b <project file>".
        ps.println("Usage: -b <project file>   build the project without opening the designer");
        ps.println("       -b -? | -b -help    print this usage");
        ps.println("       -b -v | -b -version print the version");
    }

    /**
     * The full usage: every option that the designer accepts. Each may also start with /.
     */
    public static void printUsage(PrintStream ps)
    {
        // Tests look for each option's text below, so renaming one means changing them too.
        ps.println("Usage: [option] [project file]");
        // The designer.gui.startup.is.wizard=false preference sends a bare project file to the
        // advanced designer.
        ps.println("  <project file>      open the project (in the wizard unless the preferences say otherwise)");
        ps.println("  -w [project file]   open the wizard");
        ps.println("  -a [project file]   open the advanced designer");
        ps.println("  -b <project file>   build the project without opening the designer");
        ps.println("  -b -? | -b -help    print the usage of -b");
        ps.println("  -b -v | -b -version print the version");
        ps.println("  -v | -version       print the version and build");
        ps.println("  -? | -help          print this usage");
    }
}
