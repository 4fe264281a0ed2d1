/*
 * Extends ImageStream with a big-endian 16-bit write, used for segment lengths.
 */
package com.aspose.python.barcode.internal.jpeg;

import com.aspose.python.barcode.internal.io.ByteStream;
import com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.ImageStream;

public class JpegWriter extends ImageStream {
    public JpegWriter(ByteStream stream) {
        super(stream);
    }

    JpegWriter(ByteStream baseStream, boolean option) {
        super(baseStream, option);
    }

    public void writeWord(int value) {
        prepareWrite();
        // 0x1234 is written as 0x12 then 0x34; bits above the low 16 are ignored.
        writeByte((byte) ((value & 0xFFFF) >> 8));
        writeByte((byte) (value & 0xFF & 0xFFFF));
    }
}
