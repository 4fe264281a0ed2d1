/*
 * Turns each unsigned byte into a 4-byte float of the same value, 0 to 255.
 */
package com.aspose.python.pdf.internal.imaging.internal.colorconvert;

import com.aspose.python.pdf.internal.imaging.internal.byteorder.ByteOrders;

public class ByteToFloatConverter extends ColorConverter {

    @Override
    protected void convertLine(byte[] src, int x, int y, int width, int height, byte[] dest, int offset, int lineSize) {
        // The loop covers all of src from index 0, so dest must hold four bytes per source byte.
        int destIndex = 0;
        for (byte b : src) {
            ByteOrders.converter.writeFloat((float) (b & 0xFF), dest, destIndex);
            destIndex += 4;
        }
    }
}
