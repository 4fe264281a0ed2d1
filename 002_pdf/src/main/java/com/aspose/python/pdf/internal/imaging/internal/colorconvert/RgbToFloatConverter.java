/*
 * Reduces each 4-byte source pixel to one 4-byte float, a weighted sum of its first three bytes.
 */
package com.aspose.python.pdf.internal.imaging.internal.colorconvert;

import com.aspose.python.pdf.internal.imaging.internal.byteorder.ByteOrders;

public class RgbToFloatConverter extends ColorConverter {

    @Override
    protected void convertLine(byte[] src, int x, int y, int width, int height, byte[] dest, int offset, int lineSize) {
        for (int line = 0; line < height; line++) {
            int srcIndex = x + sourceLineSize * line;
            int destIndex = line * lineSize + offset;
            for (int i = 0; i < width; i++) {
                // NOTE: pixel format is B G R
                byte bByte = src[srcIndex++];
                byte gByte = src[srcIndex++];
                byte rByte = src[srcIndex++];

                // Alpha channel is ignored
                srcIndex++;

                // The weights add up to 1.0, so the result stays between 0 and 255. For example,
                // all three bytes at 255 give 255.0.
                float val = 0.2126f * (bByte & 0xFF)
                        + 0.7152f * (gByte & 0xFF)
                        + 0.0722f * (rByte & 0xFF);

                // ByteOrders.converter decides the byte order of the four bytes written.
                ByteOrders.converter.writeFloat(val, dest, destIndex);
                destIndex += 4;
            }
        }
    }
}
