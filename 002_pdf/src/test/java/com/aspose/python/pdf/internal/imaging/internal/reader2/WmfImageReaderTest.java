package com.aspose.python.pdf.internal.imaging.internal.reader2;

import com.aspose.python.pdf.internal.imaging.internal.bytestream.ByteBufferStream;
import com.aspose.python.pdf.internal.records.DeviceIndependentBitmap;
import com.aspose.python.pdf.internal.wmf.DibBitBltOperation;
import org.junit.jupiter.api.Test;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;

class WmfImageReaderTest {
    @Test
    void dibBitBltKeepsTheColourTableOfAPalettizedBitmap() {
        ByteBuffer wmf = ByteBuffer.allocate(22 + 18 + 74 + 6).order(ByteOrder.LITTLE_ENDIAN);
        // placeable header: key, handle, bounds 0,0,2,1, 96 per inch, reserved, checksum
        wmf.putInt(0x9AC6CDD7).putShort((short) 0).putShort((short) 0).putShort((short) 0)
                .putShort((short) 2).putShort((short) 1).putShort((short) 96).putInt(0).putShort((short) 0);
        // standard header: memory file, 9 words, version 0x300, file size, no objects, largest record
        wmf.putShort((short) 1).putShort((short) 9).putShort((short) 0x300).putInt(52).putShort((short) 0)
                .putInt(37).putShort((short) 0);
        // META_DIBBITBLT with a 2x1 1-bit bitmap: black and white table, pixels 0 and 1
        // (SRCCOPY; source 0,0; height 1, width 2; destination 0,0), then a 1-bit BITMAPINFOHEADER
        wmf.putInt(37).putShort((short) 0x0940).putInt(0xCC0020).putShort((short) 0).putShort((short) 0)
                .putShort((short) 1).putShort((short) 2).putShort((short) 0).putShort((short) 0);
        wmf.putInt(40).putInt(2).putInt(1).putShort((short) 1).putShort((short) 1).putInt(0).putInt(4)
                .putInt(0).putInt(0).putInt(2).putInt(0);
        byte[] palette = {0, 0, 0, 0, (byte) 0xFF, (byte) 0xFF, (byte) 0xFF, 0};
        byte[] bits = {0x40, 0, 0, 0};
        wmf.put(palette).put(bits).putInt(3).putShort((short) 0); // META_EOF

        WmfImageReader reader = new WmfImageReader(new ByteBufferStream(ByteBuffer.wrap(wmf.array())));
        reader.createWriter();
        DeviceIndependentBitmap dib = ((DibBitBltOperation) reader.readNextObject()).getDib();

        assertArrayEquals(palette, dib.getPalette());
        assertArrayEquals(bits, dib.getBits());
    }
}
