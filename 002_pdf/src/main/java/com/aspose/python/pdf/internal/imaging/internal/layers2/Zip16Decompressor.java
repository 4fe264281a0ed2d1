package com.aspose.python.pdf.internal.imaging.internal.layers2;

import com.aspose.python.pdf.internal.graphics.Size2;

/**
 * ZIP with prediction for 16-bit channels: each big-endian 16-bit sample is the sum of the stored
 * difference and the sample before it in the row.
 */
public class Zip16Decompressor extends ChannelDecompressor {
    public Zip16Decompressor(byte[] rawData, Size2 size) {
        super(rawData, size);
    }

    @Override
    protected void unpredict(byte[] data) {
        int rowBytes = getWidth() * 2;
        for (int y = 0; y < getHeight(); y++) {
            int row = y * rowBytes;
            for (int x = 1; x < getWidth() && row + x * 2 + 1 < data.length; x++) {
                int at = row + x * 2;
                int previous = ((data[at - 2] & 0xFF) << 8) | (data[at - 1] & 0xFF);
                int value = (((data[at] & 0xFF) << 8) | (data[at + 1] & 0xFF)) + previous;
                data[at] = (byte) (value >> 8);
                data[at + 1] = (byte) value;
            }
        }
    }
}
