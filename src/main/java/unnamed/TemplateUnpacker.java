package unnamed;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * A class to unpack GenericTemplates to temp file directories for the surgeon
 *
 *
 */

public class TemplateUnpacker
{

    /*
     * fields
     */

    private static final String separator = File.separator;

    public File unpackDir;

    // a handle on the template we're about to unzip
    public Template template;

    // a list of the files that we actually unpacked
    public List unpackedFiles;

    /**
     * Created on the first call to getMergePattern and then shared by all instances.
     */
    private static RegexPattern mergePattern = null;

    /*
     * methods
     */
    public TemplateUnpacker(Template template, File unpackDir)
    {
        setUnpackDir(unpackDir);
        this.template = template;
        unpackedFiles = new ArrayList();

    }

    public void setUnpackDir(File unpackDir)
    {
        System.out.println("setting unpack destination to: " + unpackDir.getAbsolutePath());
        this.unpackDir = unpackDir;
    }

    /**
     * Matches "$IA_MERGE_RESOURCES$", one / or \, then a single path segment ending in an
     * underscore and digits, such as "$IA_MERGE_RESOURCES$/images_3". A failing pattern is logged
     * and rethrown unchecked.
     */
    public static RegexPattern getMergePattern()
    {
        if(mergePattern == null)
        {
            try
            {
                mergePattern = new RegexPattern("\\$IA_MERGE_RESOURCES\\$[/\\\\][^/\\\\]+_[0-9]+");
            }
            catch(RegexException e)
            {
                StringBuffer buff = new StringBuffer();
                buff.append("Regular Expression instantiation failed: ");
                buff.append(e.getMessage());
                DebugLog.error(buff.toString());
                throw new RuntimeException(buff.toString());
            }
        }
        return mergePattern;
    }

    /**
     * Unzips the template, then runs a surgeon over the result. The template must be a
     * ZipTemplate, or the casts throw ClassCastException. Every failure surfaces as a plain
     * Exception whose message starts "IOException: ". An unzip error passes through both catch
     * blocks and so carries that prefix twice.
     */
    public UnpackedTemplate unpack ()
            throws Exception
    {
        // unzip the template into the unpack dir
        // record what files we unzip into unpackedFiles

        // UNZIP from the zipfile at template.zipFile to this.unpackDir
        DebugLog.info("unzipping " + ((ZipTemplate) template).zipFile.getPath() + " to " + unpackDir.getAbsolutePath());

        try
        {
            try
            {
                ZipUtil.unzip(((ZipTemplate) template).zipFile,
                                                          unpackDir.getAbsolutePath(),
                                                          getMergePattern(),
                                                          "resources");
            }
            catch (Exception ioe)
            {
                throw new Exception ("IOException: " + ioe.getMessage());
            }

            // INSTANTIATE a surgeon for the unzipped directory
            final Surgeon s =
                SurgeonFactory.instance.createSurgeon(((ZipTemplate) template).zipFile);


       		// INSTANTIATE a resolver and add it to the surgeon
            TemplatePathResolver resolver = new TemplatePathResolver(unpackDir);

            // Directory, filter and resolver must all be set before process(), whose return value
            // becomes unpackedFiles.
            s.setDirectory(unpackDir);
            s.addFilter(new TemplateFileFilter(template.getSkipPrefixes()));
            s.addResolver(resolver); // add a resolver for all the strings that we find
            unpackedFiles = s.process();
        }
        catch (Exception iae)
        {
            iae.printStackTrace();
            throw new Exception ("IOException: " + iae.getMessage());
        }

        // The result carries only the zip path and unpack directory. The file list stays on this
        // unpacker.
        UnpackedTemplate unpackedTemplate = new UnpackedTemplate(((ZipTemplate) template).zipFile.getAbsolutePath());
        unpackedTemplate.unpackDir = this.unpackDir;
        return unpackedTemplate;
    }


}
