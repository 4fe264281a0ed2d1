/*
 * Base for lockers that write 16-bit little-endian pairs built from 8-bit channel values;
 * mapSample here returns its input unchanged.
 */
package com.aspose.python.pdf.internal.imaging.internal.pixels4;

import com.aspose.python.pdf.internal.imaging.internal.locking.LockRegion;
import com.aspose.python.pdf.internal.imaging.internal.colorscaling.ColorScaler;
import com.aspose.python.pdf.internal.imaging.internal.stroking.Bitmap;

public abstract class ByteExpandingLocker extends ConvertingBytesLocker {
    protected ByteExpandingLocker(Bitmap bitmap, LockRegion t) {
        super(bitmap, t);
    }

    protected byte[] expandByte(byte converted) {
        byte[] result = new byte[2];
        int l = ColorScaler.to16Bit(converted);
        // The low byte comes first, so l = 0x1234 gives {0x34, 0x12}, while any l of 255 or less
        // gets a zero high byte.
        if (l > 255) {
            result[0] = (byte) (l & 255);
            result[1] = (byte) (l >> 8 & 255);
        } else {
            result[0] = (byte) (l & 255);
            result[1] = 0;
        }
        return result;
    }

    @Override
    protected int mapSample(int converted) {
        return converted;
    }
}
