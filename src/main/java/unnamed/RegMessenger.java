package unnamed;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Vector;

/**
 * This is an extension of RegistrationBase that actually attempts
 * to register according to the DNS scheme
 *
 */
public class RegMessenger extends RegistrationBase
{

    // the local ip address, according to java.net.InetAddress
    private String localIp;
    /**
     * Lowercased, dash-separated and encoded by setFields.
     */
    private String osName;

    // field values, sanitized for use in a host name
    private String[] fields;
    /**
     * Standard serial number plus up to four timestamp digits, lowercased.
     */
    private String id;

    // The index of field we are trying right now
    private int index;

    private String prefix;

    private String defaultOs;

    public Vector results;

    /**
     * Creates a register messenger to act upon the given string info
     */
    public RegMessenger(String firstName,
                                String lastName,
                                String companyName,
                                String street1,
                                String street2,
                                String city,
                                String state,
                                String zip,
                                String country,
                                String phoneNo,
                                String email,
                                String snStand,
                                String snWest,
                                String snEast,
                                String snAap)
    {
        // Slot 0 is a placeholder for the error field, so the array lines up with the index
        // constants in RegistrationBase. It always has fieldCount entries, so the length check in
        // setFields does not throw here.
        super();
        this.fields = new String[RegistrationBase.fieldCount];

        this.id = "nullID";
        this.localIp = "noLocalIp";
        this.osName = null;
        this.defaultOs = "noOS";
        this.index = 0;
        this.prefix = "";
        this.results = new Vector();

        try
        {
            setFields(new String[]
                    {
                    "err",
                    firstName,
                    lastName,
                    companyName,
                    street1,
                    street2,
                    city,
                    state,
                    zip,
                    country,
                    phoneNo,
                    email,
                    snStand,
                    snWest,
                    snEast,
                    snAap
            });
        }
        catch (RegistrationException regExc)
        {
        }
    }

    /**
     * Stores the sanitized field values and prepares the id, local ip and os name parts
     */
    public void setFields(String[] fielded)
            throws RegistrationException
    {
        this.id = fielded[RegistrationBase.indexSnStand];

        int fLen = fielded.length;
        if(fLen < RegistrationBase.fieldCount)
        {
            throw new RegistrationException("Only " +
                                                               fLen + " fields in the array\n" + "There must be " +
                                                               RegistrationBase.fieldCount + "fields\n");
        }

        // append the last four digits of a time stamp to the id

        String timeStamp = (new Integer(TimeUtil.timeStamp())).toString();
        // Keeps only the last four digits: a stamp of 1234567 gives "4567", and serial "AB12" then
        // becomes id "ab124567".
        if(timeStamp.length() > 4)
        {
            timeStamp = timeStamp.substring(timeStamp.length() -
                                                                            4);
        }
        timeStamp = this.id + timeStamp;
        this.id = timeStamp.toLowerCase();

        // Slot 0 is never filled. register also starts at index 1.
        for (int i = 1; i < RegistrationBase.fieldCount; i++)
        {
            this.fields[i] =
                                                 RegistrationSupport.encode(fielded[i]);
        }

        // prepare a suffix which is target host dependant
        try
        {
            // format the host address into something we can use in a host name
            this.localIp = InetAddress.getLocalHost().getHostAddress();
        }
        catch (UnknownHostException uhe)
        {
            this.localIp = "noLocalIp";
        }
        localIp = localIp.replace('.', '-');

        // Similarly with the OS name, which has whitespaces in it
        osName = System.getProperty("os.name");
        if(osName == null)
        {
            osName = this.defaultOs;
        }
        // For example "Mac OS X" becomes "mac-os-x" before encoding.
        osName = osName.toLowerCase();
        osName = osName.replace('.', '-');
        osName = osName.replace(' ', '-');
        osName = RegistrationSupport.encode(osName);
    }

    /**
     * Sends each field as one DNS lookup, in index order, and stops at the first result whose
     * isSuccess is true. The response keeps only the last acceptable result.
     */
    public RegistrationResponse register()
    {

        RegistrationResponse result = new RegistrationResponse();

        for (index = 1; index < RegistrationBase.fieldCount; index++)
        {

            String fieldSuffix = RegistrationBase.fieldNames[index] + "." + osName +
                                                 "." + localIp + "." + id + "." + "reg" + "." + "msgserv.registration.example";

            // Host names are budgeted at 256 characters including the suffix.
            int allowedLength = 256 -
                                fieldSuffix.length();
            String s = this.fields[index];
            int length = s.length();

            // Overlong values keep their first allowedLength characters: with 200 allowed, a
            // 450-character value keeps 200.
            if(length > allowedLength)
                s = s.substring(0, allowedLength);

            s = s + "." + fieldSuffix;
            // Each lookup waits at most 15 seconds.
            String stringIp = resolveHostWithTimeout(s, 15000L);
            RegistrationResult e =
                    new RegistrationResult(stringIp,
                                                index);
            result.offerResult(e);
            if(e.isSuccess())
                return result;
        }
        return result;

    }

    public String resolveHost(String fieldSuffix)
    {
        String out = "127.0.0.1";
        try
        {
            String str = (InetAddress.getByName(fieldSuffix)).toString();
            int index = str.indexOf("/");
            out = str.substring(index + 1);
        }
        catch (UnknownHostException e)
        {
            System.err.println("RegMessenger: resolve(): resolver not responding!");
        }
        if(out == null)
        {
            System.err.println("Registration: unknown error (2)");
            out = "127.0.0.1";
        }
        return out;
    }

    /**
     * Resolves on a daemon thread so a hung lookup cannot keep the JVM alive. After the join,
     * address is read whether or not the lookup finished. An unfinished lookup still holds
     * 127.0.0.1.
     */
    public String resolveHostWithTimeout(final String hostName,
                                         long timeout)
    {
        var t = new Thread()
        {
            // needed to return it to the caller, since we cannot return anything from run
            public String host = null,
                    address = "127.0.0.1";

            {
                setDaemon(true); // if the application needs to be closed, the thread should not block it
                host = hostName;
            }

            public void run()
            {
                try
                {
                    address = resolveHost(host);
                }
                catch (IllegalMonitorStateException ime)
                {
                    ime.printStackTrace();
                }
            }
        };

        String address = "127.0.0.1";
        // wait at most the given timeout for the resolution
        t.start();
        try
        {
            // Returns early once the lookup completes.
            t.join(timeout);
            address = t.address;
            t.stop();
        }
        catch (InterruptedException ie)
        {
            ie.printStackTrace();
        }
        return address;
    }
}
