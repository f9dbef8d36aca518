/*
 * Pins three sets of rules: how a resolved address becomes a registration result status, how
 * several results combine into one response, and how the host names the messenger looks up are
 * built. A scripted messenger replaces the resolver, so the order and text of every lookup can be
 * checked. The encoding of field text into host-name labels is checked too.
 */
package unnamed;

import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

public class RegistrationRulesTest
{
    /**
     * Status of a single answer looked up for the field at the given index.
     */
    private static int status(String address, int index)
    {
        return new RegistrationResult(address, index).status;
    }

    /**
     * Builds a response by offering each address, in order, as an answer for field index 3.
     */
    private static RegistrationResponse respond(String... addresses)
    {
        RegistrationResponse response = new RegistrationResponse();
        for (String address : addresses)
        {
            response.offerResult(new RegistrationResult(address, 3));
        }
        return response;
    }

    @Test
    public void resultStatusForEachAddressForm()
    {
        assertEquals(10, status("", 3));
        assertEquals(10, status("127.1.3", 3));
        assertEquals(12, status("127.0.0.1", 3));
        assertEquals(12, status("127.1.0.0", 3));
        assertEquals(11, status("10.1.3.5", 3));
        assertEquals(11, status("127.1.2.5", 3));
        assertEquals(11, status("127.1.3.9", 3));
        // For 127.1.3.N with N from 4 to 8 the status is N + 9, so 13 to 17.
        for (int last = 4; last <= 8; last++)
        {
            assertEquals(last + 9, status("127.1.3." + last, 3));
        }
    }

    @Test
    public void responseRules()
    {
        // nothing but nonexistent serials: no result, shown as success
        RegistrationResponse none = respond("127.1.3.4");
        assertNull(none.result);
        assertTrue(none.needsRetry());
        assertFalse(none.isFailed());
        assertSame(RegistrationResponse.successMessages, none.messages());
        // the last acceptable result wins; 13 is dropped
        RegistrationResponse lastLicense = respond("127.1.3.6", "127.1.3.7", "127.1.3.4");
        assertEquals(16, lastLicense.result.status);
        assertTrue(lastLicense.needsRetry());
        assertTrue(lastLicense.isFailed());
        assertSame(RegistrationResponse.lastLicenseMessages, lastLicense.messages());
        assertSame(RegistrationResponse.maxedLicenseMessages, respond("127.1.3.6").messages());
        // connection failure
        RegistrationResponse failure = respond("127.0.0.1");
        // Status 12 counts as success and ends retrying.
        assertTrue(failure.hasSuccess());
        assertFalse(failure.needsRetry());
        // rejections
        RegistrationResponse invalid = respond("127.1.3.5");
        assertFalse(invalid.needsRetry() || invalid.hasSuccess());
        assertSame(RegistrationResponse.invalidSerialMessages, invalid.messages());
        assertSame(RegistrationResponse.maxUsersMessages, respond("127.1.3.8").messages());
    }

    /** Answers each look-up from a script instead of the resolver. */
    static class ScriptedMessenger extends RegMessenger
    {
        /**
         * Every host passed to resolveHost, in call order, kept in a synchronized list.
         */
        final List<String> hosts = Collections.synchronizedList(new ArrayList<String>());
        final String[] answers;

        ScriptedMessenger(String firstName, String... answers)
        {
            super(firstName, "Smith", "Acme", "1 Main St", "", "Springfield", "", "12345", "US",
                  "555", "ann@example.com", "SN1", "", "", "Linux");
            this.answers = answers;
        }

        public String resolveHost(String host)
        {
            hosts.add(host);
            // The nth lookup gets the nth scripted answer; a lookup beyond the script throws
            // ArrayIndexOutOfBoundsException.
            return answers[hosts.size() - 1];
        }
    }

    @Test
    public void messengerLooksUpFieldsInOrderAndStopsAtFinalResult()
    {
        assertNotNull("run with -Djdk.net.hosts.file", System.getProperty("jdk.net.hosts.file"));
        // A 300-character first name forces truncation: the first label is cut to 256 minus the
        // length of the text after its dot.
        String longName = "a".repeat(300);
        ScriptedMessenger messenger = new ScriptedMessenger(longName, "127.1.1.4", "127.1.2.4", "127.1.3.5");
        RegistrationResponse response = messenger.register();
        assertEquals(14, response.result.status);
        assertEquals(3, messenger.hosts.size());
        String first = messenger.hosts.get(0);
        String suffix = first.substring(first.indexOf('.') + 1);
        assertTrue(suffix.startsWith("firstname."));
        assertTrue(suffix.endsWith(".reg.msgserv.registration.example"));
        assertEquals(longName.substring(0, 256 - suffix.length()), first.substring(0, first.indexOf('.')));
        assertTrue(messenger.hosts.get(1).startsWith("smith.lastname."));
        assertTrue(messenger.hosts.get(2).startsWith("acme.company."));
        // no final result: every field is looked up once
        String[] notFinal = new String[15];
        for (int i = 0; i < 15; i++)
        {
            notFinal[i] = "127.1." + (i + 1) + ".4";
        }
        ScriptedMessenger all = new ScriptedMessenger("Ann", notFinal);
        assertNull(all.register().result);
        assertEquals(15, all.hosts.size());
        // The fifteenth lookup is the OS field, lower-cased, under the "snaap" label.
        assertTrue(all.hosts.get(14).startsWith("linux.snaap."));
    }

    @Test
    public void encode()
    {
        // Letters are lower-cased and digits kept. Any other character becomes a dash and four hex
        // digits of its char value, so a space becomes -0020 and é becomes -00e9.
        assertEquals("ab9", RegistrationSupport.encode("Ab9"));
        assertEquals("a-0020b-002dc-00e9", RegistrationSupport.encode("a b-c\u00e9"));
    }
}
