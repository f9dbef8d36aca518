/*
 * Checks that XorInputStream undoes a XOR with a key above 0x7F through all three read methods,
 * and that it reports -1 at the end.
 */
package unnamed;

import static org.junit.Assert.*;

import java.io.*;
import org.junit.Test;

public class XorInputStreamTest {
    @Test public void decodesWithHighKey() throws IOException {
        byte key = (byte) 0xC3;
        byte[] plain = { 0x10, (byte) 0x90, 0x7F, (byte) 0xFF, 0, 1, 2 }, coded = plain.clone();
        for (int i = 0; i < coded.length; i++) coded[i] ^= key;
        XorInputStream in = new XorInputStream(new ByteArrayInputStream(coded), key);
        assertEquals(0x10, in.read());
        // Reads 0x90 as 144, not as a negative int, so the single-byte read keeps results in 0 to
        // 255.
        assertEquals(0x90, in.read());
        byte[] two = new byte[2];
        assertEquals(2, in.read(two));
        assertArrayEquals(new byte[] { 0x7F, (byte) 0xFF }, two);
        byte[] buf = { 9, 9, 9, 9, 9 };
        // Asks for four bytes at offset 1, but only three remain; the other slots of buf keep 9.
        assertEquals(3, in.read(buf, 1, 4));
        assertArrayEquals(new byte[] { 9, 0, 1, 2, 9 }, buf);
        assertEquals(-1, in.read());
        assertEquals(-1, in.read(buf, 0, 2));
    }
}
