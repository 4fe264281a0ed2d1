package com.aspose.python.barcode.internal.pixeldata;

import com.aspose.python.barcode.internal.io.ByteBuffer2;

/**
 Unpacks the one-bit per pixel rows into byte arrays.
 */
class PackedOneBitUnpacker extends PackedSampleUnpacker {
    /**
     Initializes a new instance of the PackedOneBitUnpacker class.

     @param width The image width.
     @param height The image height.
     @param rawSamples The unpacked samples will be arrays of raw values, without scaling.
     */
    public PackedOneBitUnpacker(int width, int height, boolean rawSamples) {
        super(width, height, rawSamples);
    }

    /**
     Unpacks the one-bit pixel array.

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
                    if (position == 0) {
                        value = buffer[index++] & 0xFF;
                        position = 8;
                    }

                    int alpha = (value >> (position - 1)) & 0x01;
                    position--;
                    if (rawSamples) {
                        stream.write((byte) alpha);
                    } else {
                        stream.write((byte) (alpha * 255));
                    }
                }
            }

            return stream.toByteArray();
        } finally {
            if (stream != null) {
                stream.close();
            }
        }
    }
}
