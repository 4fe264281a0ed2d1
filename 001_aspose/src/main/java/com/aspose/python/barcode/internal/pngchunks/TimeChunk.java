/*
 * Writes a time chunk of 11 bytes from a DateTimeValue: the type code, a 2-byte big-endian year,
 * then month, day, hour, minute and second as one byte each.
 */
package com.aspose.python.barcode.internal.pngchunks;

import com.aspose.python.barcode.internal.arrays.DateTimeValue;
import com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.BigEndianConverter;
import com.aspose.python.barcode.internal.util3.NumberUtil;

public class TimeChunk extends Chunk {

    /**
     * buildData reads each date and time component from this instance at the moment of writing.
     */
    private DateTimeValue time = new DateTimeValue();

    @Override
    protected byte[] buildData() {
        byte[] result = new byte[11];
        BigEndianConverter.writeUInt(ChunkType.TYPE_TIME, result, 0);
        BigEndianConverter.writeUShort(NumberUtil.toUInt16(time.getYear(), 9), result, 4);
        // Offsets 6 through 10 hold month, day, hour, minute and second, in that order.
        result[6] = NumberUtil.toByte(time.getMonth(), 9);
        result[7] = NumberUtil.toByte(time.getDay(), 9);
        result[8] = NumberUtil.toByte(time.getHour(), 9);
        result[9] = NumberUtil.toByte(time.getMinute(), 9);
        result[10] = NumberUtil.toByte(time.getSecond(), 9);
        return result;
    }
}
