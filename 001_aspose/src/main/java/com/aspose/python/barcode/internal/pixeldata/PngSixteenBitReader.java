/*
 * Reduces 16-bit PNG samples to 8 bits by reading each pair of bytes as a big-endian value and
 * rescaling it with rounding; width and height go to the base class but unpack does not use them.
 */
package com.aspose.python.barcode.internal.pixeldata;

import com.aspose.python.barcode.internal.arrays.MathHelper;
import com.aspose.python.barcode.internal.io.ByteBuffer2;

class PngSixteenBitReader extends PackedSampleUnpacker {
    public PngSixteenBitReader(int width, int height) {
        super(width, height, false);
    }

    @Override
    public byte[] unpack(byte[] data) {
        ByteBuffer2 output = new ByteBuffer2();
        try {
            int i = 0;
            while (i < data.length) {
                // Scale a big-endian 16-bit sample down to 8 bits
                output.writeByte((byte) (int) MathHelper.floor((((data[i] & 255) << 8) + (data[i + 1] & 255)) * 255 / 65535.0 + 0.5));
                i += 2;
            }
            return output.toArray();
        } finally {
            if (output != null) {
                output.close();
            }
        }
    }
}
