/*
 * Runs the designer's main class in separate JVMs and checks what each run leaves behind: the
 * window title, the console output, the exit code and the error log. Each JVM's working folder and
 * user home are the temporary folder. Probe stands in for main when a window has to be seen: it
 * calls main, then polls for a showing frame and prints that frame's title. run returns the
 * child's merged output and stores its exit value in exitCode, which the caller checks right
 * after.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Frame;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.zerog.ia.installer.Installer;

/**
 * The designer's start, each run in a JVM of its own started in a scratch folder.
 */
public class InstallAnywhereTest
{
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Starts the designer as its main does, then prints the title of the window it opened.
     */
    public static class Probe
    {
        public static void main(String[] args) throws Exception
        {
            // The stream is held before main runs, so the title line goes to this process's
            // standard output whatever System.out is set to later.
            PrintStream out = System.out;
            InstallAnywhere.main(args);
            // Polls up to 200 times at 100 ms, about 20 seconds, and exits with 1 if no window
            // shows. Exit 0 on the first showing frame ends the JVM with the window still open.
            for (int i = 0; i < 200; i++)
            {
                for (Frame frame : Frame.getFrames())
                {
                    if (frame.isShowing())
                    {
                        out.println("TITLE " + frame.getTitle());
                        System.exit(0);
                    }
                }
                Thread.sleep(100);
            }
            System.exit(1);
        }
    }

    private int exitCode;

    private String run(Class<?> main, String... args) throws Exception
    {
        // user.home and the working folder both point at the temporary folder, so the preferences
        // file and the error log are read and written there.
        List<String> command = new ArrayList<String>(Arrays.asList(
                System.getProperty("java.home") + "/bin/java", "-cp", System.getProperty("java.class.path"),
                "-Duser.home=" + tmp.getRoot(), main.getName()));
        command.addAll(Arrays.asList(args));
        // Standard error is merged into the output so one read gets both streams. Reading to the
        // end before waiting keeps the child from blocking on a full pipe.
        Process process = new ProcessBuilder(command).directory(tmp.getRoot()).redirectErrorStream(true).start();
        String output = new String(process.getInputStream().readAllBytes());
        // The test fails instead of hanging if the child runs past 60 seconds.
        assertTrue(process.waitFor(60, TimeUnit.SECONDS));
        exitCode = process.exitValue();
        return output;
    }

    private String errorLog() throws Exception
    {
        return new String(Files.readAllBytes(new File(tmp.getRoot(), "ia_errlog.txt").toPath()));
    }

    @Test
    public void opensTheWizardOrTheDesignerAsTheArgumentsSay() throws Exception
    {
        // With no arguments the wizard opens on a new project, and the logged banner shows an
        // empty argument list.
        assertEquals("TITLE Wizard - New Project", run(Probe.class).trim());
        assertTrue(errorLog().contains("Arguments: \n"));
        assertTrue(run(Probe.class, "-w").contains("TITLE Wizard - New Project"));
        assertTrue(run(Probe.class, "-w", "proj.iap_xml").contains("TITLE Wizard - proj.iap_xml"));
        // the quotes around an argument are stripped
        assertTrue(run(Probe.class, "\"-a\"").contains("TITLE Advanced Designer - New Project"));
        assertTrue(run(Probe.class, "-a", "proj.iap_xml").contains("TITLE Advanced Designer - proj.iap_xml"));
        assertTrue(run(Probe.class, "proj.iap_xml").contains("TITLE Wizard - proj.iap_xml"));
        assertTrue(errorLog().contains("______\n\nInstallAnywhere 7.1 "));
        assertTrue(errorLog().contains("Arguments: proj.iap_xml"));
        // with an ia_debug file the banner stays on the console
        new File(tmp.getRoot(), "ia_debug").createNewFile();
        assertTrue(run(Probe.class, "-w").contains("Arguments: -w"));
    }

    @Test
    public void thePreferenceChoosesTheAdvancedDesigner() throws Exception
    {
        // A preferences file in the user home makes the advanced designer the default, for a
        // project or none, while -w still forces the wizard.
        Files.write(new File(tmp.getRoot(), "ia_designer.properties").toPath(), "designer.gui.startup.is.wizard=false\n".getBytes());
        assertTrue(run(Probe.class).contains("TITLE Advanced Designer - New Project"));
        assertTrue(run(Probe.class, "proj.iap_xml").contains("TITLE Advanced Designer - proj.iap_xml"));
        assertTrue(run(Probe.class, "-w").contains("TITLE Wizard - New Project"));
    }

    @Test
    public void refusesAnUnknownOption() throws Exception
    {
        // A lone "/" is refused like "-x", since options may begin with / as well as -.
        for (String option : new String[] {"-x", "/"})
        {
            run(InstallAnywhere.class, option);
            // Refusal still exits with 0. The message and the full usage are expected in the log
            // file.
            assertEquals(0, exitCode);
            String log = errorLog();
            assertTrue(log.startsWith("InstallAnywhere: " + option + " is not a valid option or project file.\nUse -? or -help"));
            assertTrue(log.contains("-a [project file]"));
        }
    }

    @Test
    public void batchModeStopsAtTheExpiredEvaluation() throws Exception
    {
        // Every help, version and batch run is expected to stop at the evaluation check with exit
        // code 255, before doing what was asked.
        String[][] runs = {{"-?"}, {"-help"}, {"-v"}, {"-version"}, {"-b", "proj.iap_xml"}, {"-b", "-?"}, {"-b", "-v"}};
        for (String[] args : runs)
        {
            assertEquals("Your evaluation period has expired.", run(InstallAnywhere.class, args).trim());
            assertEquals(255, exitCode);
        }
    }

    @Test
    public void theUsageListsEveryOptionAndTheBatchBuildReadsTheProject() throws Exception
    {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        PrintStream ps = new PrintStream(bytes, true);
        Usage.printUsage(ps);
        for (String option : new String[] {"<project file>", "-w [project file]", "-a [project file]", "-b <project file>", "-b -?", "-b -help", "-b -v", "-b -version", "-v", "-version", "-?", "-help"})
        {
            assertTrue(option, bytes.toString().contains(option));
        }
        bytes.reset();
        Usage.printBatchUsage(ps);
        assertTrue(bytes.toString().startsWith("Usage: -b <project file>"));
        assertEquals("7.1", Installer.getVersionString());

        File project = tmp.newFile("proj.iap_xml");
        Files.write(project.toPath(), "<project/>".getBytes());
        PrintStream err = System.err;
        try
        {
            // System.err is swapped for the buffer to catch the build's messages and restored in
            // finally, so a failed assertion does not leave later code writing into the buffer.
            System.setErr(ps);
            bytes.reset();
            BatchBuild.build(new String[] {"-b", project.getPath()});
            // "<project/>" is 10 bytes, the count the build is expected to report after naming the
            // project's absolute path.
            assertTrue(bytes.toString().contains("Building " + project.getAbsolutePath() + "\nRead 10 bytes"));
            bytes.reset();
            BatchBuild.build(new String[] {"-b", project.getPath() + ".missing"});
            assertTrue(bytes.toString().contains("Could not read the project file"));
        }
        finally
        {
            System.setErr(err);
        }
    }
}
