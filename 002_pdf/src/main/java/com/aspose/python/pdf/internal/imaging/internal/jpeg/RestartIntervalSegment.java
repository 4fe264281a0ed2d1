package com.aspose.python.pdf.internal.imaging.internal.jpeg;

import com.aspose.python.pdf.internal.imaging.internal.encoder.BufferedByteSource;

/**
 * A define-restart-interval segment: the number of MCUs between restart markers, 0 for none.
 */
public class RestartIntervalSegment {
    private final short interval;

    public RestartIntervalSegment(short interval) {
        this.interval = interval;
    }

    public short getInterval() {
        return interval;
    }

    /**
     * Reads the segment after its marker.
     */
    public static RestartIntervalSegment read(BufferedByteSource source) {
        int[] value = new int[1];
        source.readUInt16(value);
        int length = value[0];
        source.readUInt16(value);
        int interval = value[0];
        if (length > 4) {
            source.skipBytes(length - 4);
        }
        return new RestartIntervalSegment((short) interval);
    }
}
