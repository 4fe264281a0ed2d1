/*
 * Decodes a palette value entry from raw little-endian bytes and encodes it again. The written
 * bytes must match the input exactly.
 */
package com.aspose.python.pdf.internal.imaging.internal.emfrecords;

import com.aspose.python.pdf.internal.fileio.ImageStream;
import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryReader;
import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryWriter;
import org.junit.jupiter.api.Test;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;

class ValueEntryHandlerTest {
    @Test
    void decodedPaletteIsEncodedBack() {
        // index 3, palette version 0x300 with one color
        ByteBuffer in = ByteBuffer.allocate(12).order(ByteOrder.LITTLE_ENDIAN);
        // The fields are a 4-byte index, 2-byte version, 2-byte colour count and one 4-byte
        // colour: 12 bytes.
        in.putInt(3).putShort((short) 0x300).putShort((short) 1).putInt(0x00112233);
        ValueEntryHandler handler = new ValueEntryHandler();
        ImageBlock[] block = {new ImageBlock()};
        // The handler swaps in the decoded record at block[0], which encode then writes.
        handler.decode(block, new BinaryReader(new ImageStream(in.array())), null);
        ImageStream out = new ImageStream();
        BinaryWriter writer = new BinaryWriter(out);
        handler.encode(block[0], writer, null);
        // flush pushes any buffered bytes into the stream before its contents are compared.
        writer.flush();
        assertArrayEquals(in.array(), out.toArray());
    }
}
