/*
 * Reads a header record whose description is stored as UTF-16LE after the bounds and a character
 * count.
 */
package com.aspose.python.pdf.internal.imaging.internal.emfrecords;

import com.aspose.python.pdf.internal.fileio.ImageStream;
import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryReader;
import org.junit.jupiter.api.Test;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import static org.junit.jupiter.api.Assertions.assertEquals;

class EmfPlusHeaderRecordTest {
    @Test
    void descriptionIsReadAsTwoBytesPerCharacter() {
        // bounds, a count of 3 characters, then "Map" in UTF-16LE
        ByteBuffer in = ByteBuffer.allocate(26).order(ByteOrder.LITTLE_ENDIAN);
        // Four bound ints take 16 bytes and the count takes 4; 3 characters at two bytes each take
        // 6, for 26 in all.
        in.putInt(0).putInt(0).putInt(10).putInt(10).putInt(3).put(new byte[]{'M', 0, 'a', 0, 'p', 0});
        // The 26 passed here equals the buffer's length.
        HeaderBlock header = EmfPlusHeaderRecord.create(new ImageBlock(), new BinaryReader(new ImageStream(in.array())), 26, 2);
        assertEquals("Map", header.getDescription());
    }
}
