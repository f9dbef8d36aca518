package unnamed;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * A stream to read contents obfuscated with a single byte XOR key, in a fast and non security optimized way.
 */
public class XorInputStream extends FilterInputStream
{

    private final byte key;

    /************************** CONSTRUCTOR METHODS ***************************/

    /**
     * Returns a new deobfuscating input stream from a given input stream.
     *
     */
    public XorInputStream (InputStream in, byte key)
    {
        super (in);
        this.key = key;
    }

    /************************** PUBLIC METHODS ********************************/

    public int read ()
        throws IOException
    {
        int ch = super.in.read();
        // The byte key sign-extends in the XOR, so masking with 0xFF keeps results in 0 to 255 and
        // apart from -1 at end of stream. With key (byte)0x80 and input 0x10 the unmasked result
        // is negative, and masked it is 0x90.
        return (ch == -1) ? ch : ((ch ^ this.key) & 0xFF);
    }

    public int read (byte[] b)
        throws IOException
    {
        // Goes through the three-argument read so array reads are decoded too.
        return read (b, 0, b.length);
    }

    public int read (byte[] b, int off, int len)
        throws IOException
    {
        // Reading into a scratch buffer leaves b outside off..off+rc untouched. Only rc bytes, not
        // len, are decoded and copied.
        byte[] cleartext = new byte [len];
        int rc = super.in.read (cleartext, 0, cleartext.length);
        if (rc != -1)
        {
            for (int i = 0; i < rc; i++)
            {
                cleartext[i] ^= this.key;
            }
            System.arraycopy(cleartext, 0, b, off, rc);
        }
        return rc;
    }

}
