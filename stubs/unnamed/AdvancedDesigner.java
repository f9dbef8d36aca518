package unnamed;

/**
 * Stand-in for the advanced designer: a window that names the project.
 */
public class AdvancedDesigner
{
    /**
     * The build label.
     */
    public static String getBuildLabel()
    {
        return "(stand-in build)";
    }

    public static void open()
    {
        open(null);
    }

    public static void open(String project)
    {
        DesignerFrame.open("Advanced Designer", project);
    }
}
