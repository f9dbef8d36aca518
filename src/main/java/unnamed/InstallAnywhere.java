/*
 * Starts the designer. main runs the startup steps in a fixed order: platform and edition checks,
 * setting batchMode from the raw arguments, license or evaluation checks in batch mode (look and
 * feel otherwise), optional log redirection, a JVM warning, icon preloading and an update check.
 * Only then does it hand the arguments to handleArguments, which picks the mode from the first
 * argument: wizard, advanced designer, batch build, usage text or version line. The static
 * batchMode flag is the state they share, so it must be set in main before preloadIcons or
 * isBatchMode are reached.
 */
package unnamed;

import com.apple.mrj.MRJFileUtils;
import com.apple.mrj.MRJOSType;
import com.zerog.ia.designer.update.UpdateFacade;
import com.zerog.ia.installer.Installer;
import com.zerog.ia.installer.util.IAStatement;
import com.zerog.ia.installer.util.Preferences;
import com.zerog.ia.installer.util.ZGPathManager;

import java.awt.Toolkit;
import java.beans.Beans;
import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintStream;

/**
 * Main entry point for InstallAnywhere Designer.
 */
public class InstallAnywhere {

    /**
     * Relative names, so redirectLogs creates both log files in the process's working directory.
     */
    private static String errorLogFileName = "ia_errlog.txt";
    private static String outLogFileName   = "ia_outlog.txt";
    /**
     * Written only in main, before any read; when true, main skips the AWT toolkit and the look
     * and feel, and preloadIcons starts no thread.
     */
    private static boolean batchMode       = false;

    static {
        // Runs once when the class loads, before main begins; main sets design time again on its
        // own.
        Beans.setDesignTime(true);
    }

    public static boolean isBatchMode() {
        return batchMode;
    }

    /**
     * Only args[0] picks the mode, and args[1] at most adds a project path or a help/version
     * switch. Each branch either returns or calls System.exit, so only one mode ever runs. Each
     * argument goes through ZeroGd.a with a '"' character into a new array, and the matching below
     * uses that array instead of vIn.
     */
    private static void handleArguments(String[] vIn) {
        //
        //  Get Preferences mixed with Command Line arguments
        //
        String[] args = new String[vIn.length];
        for (int ii=0; ii< vIn.length;ii++){
            args[ii]=ZeroGd.a(vIn[ii], '"');
        }
        Preferences ps = Preferences.getInstance();

        //
        //  Handle Command Line arguments
        //
        if (args.length>0) {
            // Both the dash and the slash form are accepted for every switch. An optional second
            // argument is passed to the opener as the project to load.
            if (args[0].equals("-w") || args[0].equals("/w")) {
                printBanner(System.err, args);
                ZGPathManager.getInstance().initialize();
                if (args.length>1) {
                    Wizard.open(args[1]);
                } else {
                    Wizard.open();
                }
                return;
            }

            if (args[0].equals("-a") || args[0].equals("/a")) {
                printBanner(System.err, args);
                ZGPathManager.getInstance().initialize();
                if (args.length>1) {
                    AdvancedDesigner.open(args[1]);
                } else {
                    AdvancedDesigner.open();
                }
                return;
            }

            boolean helprequested = false;
            if ("-?".equals(args[0]) || "/?".equals(args[0]))  {
                helprequested = true;
            }
            if  ("-help".equals(args[0]) || "/help".equals(args[0])) {
                helprequested = true;
            }
            if (helprequested) {
                Usage.printUsage(System.err);
                System.exit(0);
                return;
            }

            // In batch mode, help and version switches are looked for in args[1] and end the run
            // before any build. Otherwise the full argument array goes to BatchBuild, and the
            // process exits with 0 once build returns.
            if (args[0].equals("-b") || args[0].equals("/b")) {
                if (args.length>1)  {
                    if ("-?".equals(args[1]) || "/?".equals(args[1]))  {
                        Usage.printBatchUsage(System.err);
                        System.exit(0);
                        return;
                    }
                    if  ("-help".equals(args[1]) || "/help".equals(args[1])) {
                        Usage.printBatchUsage(System.err);
                        System.exit(0);
                        return;
                    }
                    if  ("-v".equals(args[1]) || "/v".equals(args[1])) {
                        System.err.println("InstallAnywhere "+Installer.getVersionString());
                        System.exit(0);
                        return;
                    }
                    if  ("-version".equals(args[1]) || "/version".equals(args[1])) {
                        System.err.println("InstallAnywhere "+Installer.getVersionString());
                        System.exit(0);
                        return;
                    }
                }
                printBanner(System.err, args);
                ZGPathManager.getInstance().initialize(false);
                ZeroGd.b(true);
                BatchBuild.build(args);
                System.exit(0);
                return;
            }

            if  ("-v".equals(args[0]) || "/v".equals(args[0])) {
                // At the top level the version line also appends the build label, unlike -b -v.
                System.err.println("InstallAnywhere "+Installer.getVersionString()+" "+ AdvancedDesigner.getBuildLabel());
                System.exit(0);
                return;
            }

            if  ("-version".equals(args[0]) || "/version".equals(args[0])) {
                System.err.println("InstallAnywhere "+Installer.getVersionString()+" "+AdvancedDesigner.getBuildLabel());
                System.exit(0);
                return;
            }


            // Only "-" prefixes or a bare "/" count as bad options; for example "/foo.iap" does
            // not match here and falls through to be opened as a project file.
            if  (args[0].startsWith("-") || args[0].equals("/")) {
                System.err.println("InstallAnywhere: "+args[0]+" is not a valid option or project file.");
                Usage.printHelpHint(System.err);
                Usage.printUsage(System.err);
                System.exit(0);
                return;
            }

            printBanner(System.err, args);
            ZGPathManager.getInstance().initialize();
            // The preference defaults to true, so when nothing is stored a project path given on
            // the command line opens in the Wizard.
            if (ps.getBoolean("designer.gui.startup.is.wizard", true)) {
                Wizard.open(args[0]);
            } else {
                AdvancedDesigner.open(args[0]);
            }
            return;
        } else {
            // With no arguments, Wizard.open() runs when ZeroGa5.a(17) holds or the wizard
            // preference is true.
            if (ZeroGa5.a(17) || ps.getBoolean("designer.gui.startup.is.wizard", true) ) {
                printBanner(System.err, args);
                ZGPathManager.getInstance().initialize();
                Wizard.open();
            } else {
                printBanner(System.err, args);
                ZGPathManager.getInstance().initialize();

                if (ZeroGa5.a(17)) {
                    Wizard.open();
                } else {
                    AdvancedDesigner.open();
                }
            }
        }

    }

    /**
     * Where the InstallAnywhere Designer starts.
     */
    public static void main(String[] args) {

        ZeroGp.d().a();

        java.beans.Beans.setDesignTime(true);

        // When ZeroGa5.a(17) holds and ZeroGd.ac does not, the designer prints the message and
        // exits with -1. Any failure while showing the dialog is swallowed, so the exit is still
        // reached.
        if (ZeroGa5.a(17) && (!ZeroGd.ac) ) {
            String msg= "This edition of InstallAnywhere is designed to run exclusively on Mac OS X, "+
                    "and cannot be run on any other platform.  The designer will now exit.";
            ZeroGq.a.println(msg);
            try {
                AlertDialog d=new AlertDialog(LocalizedStrings.get("Designer.InstallAnywhere.iaEditionError"), LocalizedStrings.get("Designer.InstallAnywhere.macOSXonly"));
                d.setAlertLevel(1);
                d.setVisible(true);
            } catch (Throwable me) {
                // eat me
            }
            System.exit(-1);
        }

        // Sets batchMode for -b in args[0], or for any help or version switch in args[0] or
        // args[1]. For example, {"p.iap", "-v"} sets batchMode even though handleArguments later
        // treats args[0] as a project.
        if (args.length>0 && ("-b".equals(args[0]) || "/b".equals( args[0]) || "/?".equals( args[0]) || 	(args.length>1 && "/?".equals(args[1])) || "-?".equals( args[0]) || (args.length>1 && "-?".equals(args[1])) || "/help".equals( args[0]) ||(args.length>1 && "/help".equals(args[1]) )|| "-help".equals( args[0]) ||(args.length>1 && "-help".equals(args[1]) )|| "/v".equals( args[0]) || (args.length>1 && "/v".equals(args[1])) || "-v".equals( args[0]) || (args.length>1 && "-v".equals(args[1])) || "/version".equals( args[0]) || (args.length>1 && "/version".equals(args[1])) || "-version".equals( args[0]) || (args.length>1 && "-version".equals(args[1])))) {
            batchMode=true;
        } else {
            // Loads the AWT toolkit only for non-batch runs.
            Toolkit.getDefaultToolkit();
        }
        if (ZeroGd.ar) {
            try {
                PlatformCheck.getInstance().check();
            } catch (UnsupportedPlatformException e) {
                // Only code 2 is handled: batch runs print to ZeroGq.c, GUI runs show a dialog,
                // and both exit with -1. Any other code is rethrown out of main, which compiles
                // without a throws clause, so the exception type is unchecked.
                switch (e.code) {
                    case 2:
                        if (batchMode) {
                            ZeroGq.c.println("Win64 not supported");
                        } else {
                            new AlertDialog("Win64 not supported","The author of the package you are installing did not include support for this platform.").show();
                        }
                        System.exit(-1);
                        break;
                    default:
                        throw e;
                }
            }
        }
        LicenseState.isLicensed();

        ZeroGhj.a(true);

        if (isBatchMode()) {
            try {
                ZeroGhk evaluation= ZeroGhk.e();

                // In batch mode a non-positive b() ends the run with -1 unless LicenseState.isLicensed() is
                // true. evaluation.a() is called on both paths.
                if (!LicenseState.isLicensed() && evaluation.b()<=0 ) {
                    evaluation.a();
                    ZeroGq.a.println(LocalizedStrings.get("Designer.EvaluationNotice.Expired")+".");
                    System.exit( -1 );
                }

                evaluation.a();
            } catch ( ZeroGhl zel ) {
                // A ZeroGhl thrown by e(), b() or a() ends the run with -1 after the
                // incomplete-install notice.
                ZeroGq.a.println(LocalizedStrings.get("Designer.EvaluationNotice.IncompleteInstall")+" InstallAnywhere "+ "7.1"+" "+LocalizedStrings.get("Designer.EvaluationNotice.Evaluation")+".");
                System.exit( -1 );
            }
        } else {
            try {
                // Look-and-feel failures are ignored, so startup goes on with Swing's default.
                UiUtil.setSystemLookAndFeel();
            } catch (Throwable t) {
                // eat me
            }
        }

        Installer.getKeyInfo(LicenseState.isLicensed());

        if (ZeroGd.ab) {
            try {
                // Sets the classic Mac OS file type and creator codes given to files this process
                // creates, only when ZeroGd.ab is true.
                MRJFileUtils.setDefaultFileType( new MRJOSType( "BIN " ) );
                MRJFileUtils.setDefaultFileCreator( new MRJOSType( "0Gia" ) );
            } catch ( Exception e ) {
                e.printStackTrace();
            }
        }

        // Output is redirected unless ZeroGd.o gives a non-null result for "lax.main.class" or a
        // file named ia_debug exists in the working directory. Creating that file therefore keeps
        // console output. After redirection, even the banner printed later to System.err goes into
        // the error log.
        if (ZeroGd.o("lax.main.class")==null && !(new File("ia_debug")).exists()) {
            redirectLogs( errorLogFileName, outLogFileName );
        }

        if (ZeroGd.ac && !batchMode) {
            // Warn prior to using an unsupported Java version.
            if (ZeroGd.j.startsWith("1.3.0"))
            {
                IAStatement iAStatement = new IAStatement( LocalizedStrings.get( "Designer.InstallAnywhere.vmStatement" ));
                iAStatement.replace("#OS_VERSION#",System.getProperty("os.version"));
                AlertDialog d=new AlertDialog(LocalizedStrings.get("Designer.InstallAnywhere.unsupportedJVM"), iAStatement.toString());
                d.setDefaultButtonLabel(LocalizedStrings.get("Designer.Customizer.quit"));
                d.setCancelButtonVisible(true);
                d.setCancelButtonLabel(LocalizedStrings.get("Designer.Customizer.continue"));
                d.show();
                // Button 1 (labelled quit) exits with 0; button 2 (continue) and any other value
                // fall through and startup goes on.
                if(d.getLastButtonPressed() == 1) {
                    System.exit(0);
                } else if(d.getLastButtonPressed() == 2) {
                    // continue
                }
            }
            ZeroGhq.c();
        }

        // Called after batchMode is final, which is the flag that decides whether any preloading
        // thread starts.
        preloadIcons();

        // The update check runs only for GUI runs. Any Throwable it raises is printed and startup
        // continues.
        if (!batchMode && UpdateFacade.getInstance().isConfigurationSupported()) {
            try {
                UpdateFacade.getInstance().startCheckForUpdate();
            } catch (Throwable t) {
                System.err.println("Please report the following to IA Engineering:");
                t.printStackTrace();
            }
        }

        // Called last, so every check and setup step above has run before a wizard, designer or
        // batch build starts.
        handleArguments(args);
    }

    /**
     * If the output file opens but the error file fails, stdout stays redirected and the message
     * goes to the original stderr. FileOutputStream truncates any existing log on each start.
     */
    private static void redirectLogs( String errorLog, String outLog )
    {
        try {
            System.setOut( new PrintStream( new FileOutputStream( outLog ) ) );
            System.setErr( new PrintStream( new FileOutputStream( errorLog ) ) );
        } catch ( Exception e ) {
            System.err.println( "InstallAnywhere: Couldn't create debug log." );
        }
    }


    /**
     * Prints a separator line, a blank line, then the version and build label, and hands the
     * stream and the arguments on to ZeroGd.a.
     */
    public static void printBanner(PrintStream ps, String[] args) {
        ps.println( "__________________________________________________________________________" );
        ps.println();
        ps.println("InstallAnywhere "+Installer.getVersionString()+" "+AdvancedDesigner.getBuildLabel());
        ZeroGd.a(ps,args);
    }


    /**
     * Loads the images on a separate thread, so main reaches handleArguments without waiting for
     * them. The ZeroGd.ac and ZeroGd.ar flags choose which folder and chooser icon sets are
     * loaded.
     */
    public static void preloadIcons() {
        if (!isBatchMode()) {
            // preload some icons in a background thread

            Thread preloader = new Thread()
            {
                public void run()
                {
                    UiUtil.getResourceImage("com/zerog/ia/installer/images/file.png" );
                    if (ZeroGd.ac) {
                        UiUtil.getResourceImage("com/zerog/ia/designer/images/folderGhostX.png");
                        UiUtil.getResourceImage("com/zerog/ia/designer/images/folderX.png");
                    } else {
                        UiUtil.getResourceImage("com/zerog/ia/designer/images/folderGhost.png");
                        UiUtil.getResourceImage("com/zerog/ia/designer/images/folder.png");
                    }
                    UiUtil.getResourceImage("com/zerog/ia/designer/images/emptyIcon16.png");
                    if (ZeroGd.ac) {
                        UiUtil.getResourceImage("com/zerog/ia/designer/images/macosx/computer.png");
                        UiUtil.getResourceImage("com/zerog/ia/designer/images/macosx/upFolder.png");
                        UiUtil.getResourceImage("com/zerog/ia/designer/images/macosx/inFolder.png");
                        UiUtil.getResourceImage("com/zerog/ia/designer/images/macosx/homeFolder.png");
                        UiUtil.getResourceImage("com/zerog/ia/designer/images/macosx/goText.png");
                    } else if (ZeroGd.ar) {
                        UiUtil.getResourceImage("com/zerog/ia/designer/images/win/inFolder.png");								
                    } else {
                        UiUtil.getResourceImage("com/zerog/ia/designer/images/metal/inFolder.png");
                    }
                    UiUtil.getResourceImage("com/zerog/ia/designer/images/actions/panelIcon.png");
                    UiUtil.getResourceImage("com/zerog/ia/designer/images/actions/consoleIcon.png");
                    UiUtil.getResourceImage("com/zerog/ia/designer/images/actions/CreateShortcut.png");
                    UiUtil.getResourceImage("com/zerog/ia/designer/images/actions/ExpandFile.png");
                    UiUtil.getResourceImage("com/zerog/ia/designer/images/actions/uninstallerIcon.png");
                    UiUtil.getResourceImage("com/zerog/ia/designer/images/actions/Comment.png");
                    UiUtil.getResourceImage("com/zerog/ia/designer/images/createExeAction.png");

                    UiUtil.getResourceImage("com/zerog/ia/designer/images/tabDown.png");
                    UiUtil.getResourceImage("com/zerog/ia/designer/images/tabDownIn.png");
                    UiUtil.getResourceImage("com/zerog/ia/designer/images/tabDownMid.png");
                    UiUtil.getResourceImage("com/zerog/ia/designer/images/tabOver.png");
                    UiUtil.getResourceImage("com/zerog/ia/designer/images/tabOverIn.png");
                    UiUtil.getResourceImage("com/zerog/ia/designer/images/tabOverMid.png");
                    UiUtil.getResourceImage("com/zerog/ia/designer/images/tabUp.png");
                    UiUtil.getResourceImage("com/zerog/ia/designer/images/tabUpIn.png");
                    UiUtil.getResourceImage("com/zerog/ia/designer/images/tabUpMid.png");
                }
            };
            // The name identifies this thread in thread dumps and debuggers.
            preloader.setName( "Icon Preloader" );
            preloader.start();
        }
    }


}
