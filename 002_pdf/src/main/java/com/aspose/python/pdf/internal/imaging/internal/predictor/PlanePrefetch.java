package com.aspose.python.pdf.internal.imaging.internal.predictor;

import com.aspose.python.pdf.internal.imaging.internal.buffers.PlaneBuffer;

/**
 * Touches the rows a decoder is about to use, so that they are loaded before the work on them
 * starts: one byte of each of count rows, stride bytes apart, from offset. Rows outside the
 * plane are skipped.
 */
public final class PlanePrefetch {
    private PlanePrefetch() {
    }

    public static int prefetch(PlaneBuffer plane, int stride, int count, int offset) {
        byte[] data = plane.getArray();
        int touched = 0;
        for (int i = 0; i < count; i++) {
            int at = offset + i * stride;
            if (at >= 0 && at < data.length) {
                touched += data[at];
            }
        }

        return touched;
    }
}
