/*
 * Reads records from hand-built little-endian bytes through a BinaryReader. For the colour entry
 * it also writes the record back with a BinaryWriter and checks that the round trip keeps every
 * byte, including the flag bit in the fourth byte.
 */
package com.aspose.python.pdf.internal.officeart;

import com.aspose.python.pdf.internal.ms.System.IO.BinaryReader;
import com.aspose.python.pdf.internal.ms.System.IO.BinaryWriter;
import com.aspose.python.pdf.internal.ms.System.IO.MemoryStream;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

/** Office art records read from their stored bytes and written back. */
class OfficeArtRecordTest {
    @Test
    void colorEntryKeepsItsFlagBitThroughReadAndWrite() {
        byte[] stored = { 1, 2, 3, 0x38 };
        ColorEntry entry = new ColorEntry();
        // The write overload that takes a BinaryReader is the one that reads.
        entry.write(new BinaryReader(new MemoryStream(stored)));
        assertTrue(entry.isFlag());
        MemoryStream out = new MemoryStream();
        entry.write(new BinaryWriter(out));
        // Equal arrays show that all four bytes, the flag included, survive the read and the
        // write.
        assertArrayEquals(stored, out.toArray());
    }

    @Test
    void shapeIdRecordWithItsFourByteLengthIsRead() {
        // Header: version and instance 0, type 0xF014, length 4; then the shape id 7.
        byte[] stored = { 0, 0, 0x14, (byte) 0xF0, 4, 0, 0, 0, 7, 0, 0, 0 };
        OfficeArtFPSPL record = new OfficeArtFPSPL();
        record.write(new BinaryReader(new MemoryStream(stored)));
        assertEquals(7, record.getShapeId());
    }
}
