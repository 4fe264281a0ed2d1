/*
 * Decodes a CreateColorSpaceWBlock as index, color space record, flags, data size and optional
 * trailing data. Encode writes nothing and sets context.state to 2.
 */
package com.aspose.python.pdf.internal.imaging.internal.emfrecords;

import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryReader;
import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryWriter;
import com.aspose.python.pdf.internal.imaging.internal.codec2.SizedHandler;
import com.aspose.python.pdf.internal.imaging.internal.context.ReadContext;
import com.aspose.python.pdf.internal.imaging.internal.context.WriteContext;
import com.aspose.python.pdf.internal.imaging.internal.reader2.RecordIo;

/**
 * Handles CreateColorSpaceWBlock records.
 */
public class RecordHandler extends SizedHandler {
    @Override
    public boolean decode(ImageBlock[] state, BinaryReader reader, ReadContext context) {
        // Fields are read as index, record, format, then data size. Image bytes are read only when
        // the data size is positive.
        CreateColorSpaceWBlock value = new CreateColorSpaceWBlock(state[0]);
        value.setIndex(reader.readInt32());
        value.setColorSpace(RecordIo.readRecord(reader));
        value.setFlags(reader.readInt32());
        value.setDataSize(reader.readInt32());
        final int imageLength = value.getDataSize();
        if (imageLength > 0) {
            // The read is capped by the bytes left in the stream, so a data size larger than the
            // stream gives a shorter array.
            value.setData(reader.readBytes(availableLength(reader, imageLength)));
        }

        state[0] = value;
        return true;
    }

    @Override
    public void encode(ImageBlock state, BinaryWriter writer, WriteContext context) {
        // No fields are written; setting state to 2 is the whole effect.
        context.state = 2;
    }

    /**
     * Caps a requested length to what remains: length 1000, position 990 and 50 requested gives
     * min(50, 10) = 10, and a position past the end gives 0.
     */
    private static int availableLength(BinaryReader reader, int requested) {
        final long available = reader.getBaseStream().getLength() - reader.getBaseStream().getPosition();
        return (int) Math.max(0L, Math.min((long) requested, available));
    }
}
