package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Stream helpers.
 */
public class StreamUtil
{
    /**
     * Copies everything from in to out, then closes both when close is true.
     */
    public static void copy(InputStream in, OutputStream out, boolean close) throws IOException
    {
        try
        {
            in.transferTo(out);
            out.flush();
        }
        finally
        {
            // Both streams are closed even when copying fails; with close false, both stay open
            // for the caller.
            if (close)
            {
                in.close();
                out.close();
            }
        }
    }
}
