package unnamed;

/**
 * Stand-in for the designer's wizard: a window that names the project.
 */
public class Wizard
{
    public static void open()
    {
        open(null);
    }

    public static void open(String project)
    {
        DesignerFrame.open("Wizard", project);
    }
}
