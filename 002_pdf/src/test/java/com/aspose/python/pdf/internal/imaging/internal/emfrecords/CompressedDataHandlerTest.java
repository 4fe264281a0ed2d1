/*
 * Decodes a named escape record from raw little-endian bytes. It checks the escape function, the
 * driver name and the data bytes.
 */
package com.aspose.python.pdf.internal.imaging.internal.emfrecords;

import com.aspose.python.pdf.internal.fileio.ImageStream;
import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryReader;
import org.junit.jupiter.api.Test;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

class CompressedDataHandlerTest {
    @Test
    void namedEscapeKeepsFunctionAndData() {
        // escape function 7, a driver name of 4 bytes ("ab"), then 3 data bytes
        ByteBuffer in = ByteBuffer.allocate(19).order(ByteOrder.LITTLE_ENDIAN);
        // There are three 4-byte fields, then a 4-byte UTF-16LE name of two characters, then 3
        // data bytes: 12 + 4 + 3 = 19.
        in.putInt(7).putInt(4).putInt(3).put(new byte[]{'a', 0, 'b', 0, 1, 2, 3});
        // decode replaces the array's element with the record it reads, so block[0] is a
        // NamedEscapeBlock afterwards.
        ImageBlock[] block = {new ImageBlock()};
        new CompressedDataHandler().decode(block, new BinaryReader(new ImageStream(in.array())), null);
        NamedEscapeBlock escape = (NamedEscapeBlock) block[0];
        assertEquals(7, escape.getEscapeFunction());
        assertEquals("ab", escape.getDriverName());
        assertArrayEquals(new byte[]{1, 2, 3}, escape.getData());
    }
}
