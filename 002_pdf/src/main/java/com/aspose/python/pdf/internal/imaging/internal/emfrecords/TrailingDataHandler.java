/*
 * Decodes a GlsBoundedRecordBlock as a bounds rectangle, a 32-bit data length and, when that
 * length is positive, that many bytes capped by what remains in the stream. No encode method is
 * defined here.
 */
package com.aspose.python.pdf.internal.imaging.internal.emfrecords;

import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryReader;
import com.aspose.python.pdf.internal.imaging.internal.codec2.SizedHandler;
import com.aspose.python.pdf.internal.imaging.internal.context.ReadContext;
import com.aspose.python.pdf.internal.imaging.internal.reader2.RectangleSerializer;

/**
 * Handles GlsBoundedRecordBlock records.
 */
public class TrailingDataHandler extends SizedHandler {
    @Override
    public boolean decode(ImageBlock[] state, BinaryReader reader, ReadContext context) {
        GlsBoundedRecordBlock value = new GlsBoundedRecordBlock(state[0]);
        value.setBounds(RectangleSerializer.readRectangle(reader));
        final int bytesRemaining = reader.readInt32();
        // The length is stored as read, even when fewer bytes are actually available.
        value.setDataLength(bytesRemaining);
        if (bytesRemaining > 0) {
            // When the stream holds fewer bytes than the stated length, the data array is shorter
            // than the stored data length.
            value.setData(reader.readBytes(availableLength(reader, bytesRemaining)));
        }

        state[0] = value;
        return true;
    }

    /**
     * Requested 20 with 8 bytes left gives 8; a position past the end gives 0, never a negative
     * length.
     */
    private static int availableLength(BinaryReader reader, int requested) {
        final long available = reader.getBaseStream().getLength() - reader.getBaseStream().getPosition();
        return (int) Math.max(0L, Math.min((long) requested, available));
    }
}
