package com.aspose.python.pdf.internal.imaging.internal.effects;

import com.aspose.python.pdf.internal.graphics.OffsetStream;
import com.aspose.python.pdf.internal.imaging.internal.palette3.ByteConverter;

/**
 * The length of a block's body: blocks are padded to a multiple of four bytes, and the length
 * field just before the body is filled in once the body is written.
 */
public final class ItemLengthHelper {

    private ItemLengthHelper() {
    }

    /**
     * The length rounded up to a multiple of four.
     */
    public static int adjustLength(int length) {
        return (length + 3) & ~3;
    }

    /**
     * Pads the body that starts at bodyStart to a multiple of four bytes and writes its length into
     * the four bytes before bodyStart; the stream ends up after the padding.
     */
    public static void writeLength(OffsetStream stream, long bodyStart) {
        long end = stream.getPosition();
        int length = (int) (end - bodyStart);
        int padded = adjustLength(length);
        if (padded > length) {
            stream.write(new byte[padded - length]);
            end += padded - length;
        }

        stream.setPosition(bodyStart - 4);
        stream.write(ByteConverter.toBytes(padded));
        stream.setPosition(end);
    }
}
