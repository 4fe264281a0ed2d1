package com.aspose.python.barcode.internal.pixeldata;

import com.aspose.python.barcode.internal.arrays.MathHelper;
import com.aspose.python.barcode.internal.io.ByteBuffer2;

/**
 Unpacks the four-bit per pixel rows into byte arrays.
 */
class PackedFourBitUnpacker extends PackedSampleUnpacker {
    /**
     Initializes a new instance of the PackedFourBitUnpacker class.

     @param width The image width.
     @param height The image height.
     @param rawSamples The unpacked samples will be arrays of raw values, without scaling.
     */
    public PackedFourBitUnpacker(int width, int height, boolean rawSamples) {
        super(width, height, rawSamples);
    }

    /**
     Unpacks the four-bit pixel array.

     @param buffer The packed array.
     @return The unpacked array.
     */
    @Override
    public byte[] unpack(byte[] buffer) {
        int index = 0;
        ByteBuffer2 stream = new ByteBuffer2();
        try {
            for (int row = 0; row < height; row++) {
                int position = 0;
                int value = 0;
                for (int col = 0; col < width; col++) {
                    if (position <= 0) {
                        value = buffer[index++] & 0xFF;
                        position = 5;
                    }

                    int alpha = value >> (position - 1) & 0x0F;
                    position -= 4;
                    if (rawSamples) {
                        stream.write((byte)alpha);
                    } else {
                        stream.write((byte) MathHelper.floor(alpha * 255 / 15.0 + 0.5));
                    }
                }
            }

            return stream.toByteArray();
        } finally {
            if (stream != null)
                stream.close();
        }
    }
}
