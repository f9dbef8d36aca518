package unnamed;

import java.io.File;

/**
 * Makes the surgeons that rearrange unpacked templates.
 */
public class SurgeonFactory
{
    /**
     * Holds no state, so one shared instance serves every caller.
     */
    public static final SurgeonFactory instance = new SurgeonFactory();

    /**
     * A surgeon for the files unpacked from the given zip.
     */
    public Surgeon createSurgeon(File zip)
    {
        // Each call returns a new surgeon; the caller sets its directory, filters and resolver
        // before process.
        return new Surgeon();
    }
}
