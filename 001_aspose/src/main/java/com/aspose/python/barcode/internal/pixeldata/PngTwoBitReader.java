/*
 * Expands 2-bit PNG samples to one byte each, reading bits from the most significant end of each
 * byte; with rawSamples set, as for palette data, the values 0..3 are kept, and otherwise they are
 * scaled to 0..255.
 */
package com.aspose.python.barcode.internal.pixeldata;

import com.aspose.python.barcode.internal.arrays.MathHelper;
import com.aspose.python.barcode.internal.io.ByteBuffer2;

class PngTwoBitReader extends PackedSampleUnpacker {
    public PngTwoBitReader(int width, int height, boolean rawSamples) {
        super(width, height, rawSamples);
    }

    @Override
    public byte[] unpack(byte[] data) {
        int offset = 0;
        ByteBuffer2 output = new ByteBuffer2();
        try {
            for (int row = 0; row < this.height; row++) {
                int shift = 0;
                int current = 0;
                for (int column = 0; column < this.width; column++) {
                    // shift is reset for every row, so each row starts on a fresh byte and the
                    // padding bits at a row's end are skipped.
                    if (shift <= 0) {
                        current = data[offset++] & 255;
                        shift = 7;
                    }
                    // shift 7, 5, 3, 1 picks bits 7-6, 5-4, 3-2, 1-0; e.g. byte 0xE4 yields 3, 2,
                    // 1, 0.
                    int sample = (current >> (shift - 1)) & 3;
                    shift -= 2;
                    if (this.rawSamples) {
                        output.writeByte((byte) sample);
                    } else {
                        // The four scaled values are 0, 85, 170 and 255.
                        output.writeByte((byte) (int) MathHelper.floor(sample * 255 / 3.0 + 0.5));
                    }
                }
            }
            return output.toArray();
        } finally {
            if (output != null) {
                output.close();
            }
        }
    }
}
