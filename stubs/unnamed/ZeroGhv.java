package unnamed;

/**
 * Stand-in for the designer's wizard: a window that names the project.
 */
public class ZeroGhv
{
    public static void v()
    {
        b(null);
    }

    public static void b(String project)
    {
        DesignerFrame.open("Wizard", project);
    }
}
