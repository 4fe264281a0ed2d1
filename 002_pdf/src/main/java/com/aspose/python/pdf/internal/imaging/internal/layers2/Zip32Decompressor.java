package com.aspose.python.pdf.internal.imaging.internal.layers2;

import com.aspose.python.pdf.internal.graphics.Size2;

/**
 * ZIP with prediction for 32-bit channels: a row holds the first bytes of all its samples, then the
 * second bytes, the third and the fourth (big-endian order), and each byte of that row is stored as
 * the difference to the byte before it. The row is summed up, then its bytes are put back together
 * into big-endian 4-byte samples.
 */
public class Zip32Decompressor extends ChannelDecompressor {
    public Zip32Decompressor(byte[] rawData, Size2 size) {
        super(rawData, size);
    }

    @Override
    protected void unpredict(byte[] data) {
        int width = getWidth();
        int rowBytes = width * 4;
        byte[] planes = new byte[rowBytes];
        for (int y = 0; y < getHeight() && (y + 1) * rowBytes <= data.length; y++) {
            int row = y * rowBytes;
            for (int i = 1; i < rowBytes; i++) {
                data[row + i] = (byte) (data[row + i] + data[row + i - 1]);
            }

            System.arraycopy(data, row, planes, 0, rowBytes);
            for (int x = 0; x < width; x++) {
                for (int b = 0; b < 4; b++) {
                    data[row + x * 4 + b] = planes[b * width + x];
                }
            }
        }
    }
}
