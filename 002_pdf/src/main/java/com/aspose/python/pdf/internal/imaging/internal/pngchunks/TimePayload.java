/*
 * Carries a tIME chunk's value as one DateTime property, null until set and returned unchanged.
 */
package com.aspose.python.pdf.internal.imaging.internal.pngchunks;

import com.aspose.python.pdf.internal.ms.System.DateTime;

/**
 * tIME: the last modification time.
 */
public class TimePayload extends ChunkPayload {
    private DateTime time;

    public DateTime getTime() {
        return time;
    }

    public void setTime(DateTime value) {
        time = value;
    }
}
