/*
 * Writes one scan. It gets an encoder from createDecoder with the frame's table, builds a
 * RowBuffer for each component from its plane, its offset and its indexA entry, and codes by rows
 * for LINE or by columns for SAMPLE. Any other mode, including NONE, throws
 * ArgumentOutOfRangeException. frame.computeIndices must already have filled indexA.
 */
package com.aspose.python.barcode.internal.jpeg3;

import com.aspose.python.barcode.internal.exceptions.ArgumentOutOfRangeException;

public class ScanCodingTask extends JpegCodec {

    private final byte[][] planes;
    private final int[] offsets;
    private final FrameParameters frame;

    public ScanCodingTask(byte[][] planes, int[] offsets, FrameParameters frame) {
        this.planes = planes;
        this.offsets = offsets;
        this.frame = frame;
    }

    @Override
    public void writeSegment(JpegOutputStream output) {
        BaseImageEncoder encoder = createDecoder(output, frame, frame.getTable());
        RowBuffer[] rows = new RowBuffer[frame.getComponentCount()];

        for (int i = 0; i < frame.getComponentCount(); i++) {
            rows[i] = createSource(i, planes[i], offsets[i], frame, frame.getIndexA()[i]);
        }

        switch (frame.getInterleaveMode()) {
            case InterleaveMode.LINE:
                encoder.encodeRows(rows);
                break;
            case InterleaveMode.SAMPLE:
                encoder.encodeColumns(rows);
                break;
            default:
                throw new ArgumentOutOfRangeException();
        }
    }
}
