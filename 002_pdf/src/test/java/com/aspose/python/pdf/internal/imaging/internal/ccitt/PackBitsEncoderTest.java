/*
 * Encodes one row of four identical RGB pixels with PackBits compression. Every byte the encoder
 * hands to the row processor is collected and compared with the expected packing.
 */
package com.aspose.python.pdf.internal.imaging.internal.ccitt;

import com.aspose.python.pdf.internal.graphics.RowBufferProcessor;
import com.aspose.python.pdf.internal.imaging.internal.memory.MemoryScope;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;
import com.aspose.python.pdf.internal.tiff2.TiffOptions;
import org.junit.jupiter.api.Test;

import java.io.ByteArrayOutputStream;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;

class PackBitsEncoderTest {
    @Test
    void rgbRowOfOneByteThenAPairPacksWholly() {
        // Each RGB pixel 10 20 20 packs as a one-byte literal and a two-byte run, four bytes for
        // three.
        TiffOptions options = new TiffOptions(14);
        // 32773 is the TIFF compression code for PackBits.
        options.setCompression(32773);
        PackBitsEncoder encoder = new PackBitsEncoder(options, 4, 1);
        encoder.setMemoryScope(MemoryScope.root);
        final ByteArrayOutputStream packed = new ByteArrayOutputStream();
        // Alpha is dropped, leaving R = 0x10 and G = B = 0x20 for each pixel.
        encoder.encode(new int[]{0xFF102020, 0xFF102020, 0xFF102020, 0xFF102020}, new Rectangle2(0, 0, 4, 1),
                new RowBufferProcessor() {
                    public void processBuffer(byte[] buffer, int count) {
                        packed.write(buffer, 0, count);
                    }

                    public void finishRow() {
                    }

                    public void finishRows(int count) {
                    }
                });
        // In PackBits, header 0 copies the next single byte literally and header -1 repeats the
        // next byte twice.
        byte[] pixel = {0, 0x10, -1, 0x20};
        byte[] expected = new byte[16];
        // The four-byte pattern repeats once per pixel, so runs never join across pixels: 16 bytes
        // for 12.
        for (int i = 0; i < 16; i++) {
            expected[i] = pixel[i % 4];
        }
        assertArrayEquals(expected, packed.toByteArray());
    }
}
