package unnamed;

/**
 * Stand-in for the advanced designer: a window that names the project.
 */
public class ZeroGhu
{
    /**
     * The build label.
     */
    public static String a()
    {
        return "(stand-in build)";
    }

    public static void b()
    {
        b(null);
    }

    public static void b(String project)
    {
        DesignerFrame.open("Advanced Designer", project);
    }
}
