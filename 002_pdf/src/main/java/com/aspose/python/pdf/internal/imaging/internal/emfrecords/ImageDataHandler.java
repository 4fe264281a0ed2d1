/*
 * Reads and writes FillRgnBlock records as bounds rectangle, data size, brush index and region
 * entry list. Decode uses the data size read from the stream to limit the entry list read. Encode
 * serializes the entry list into a scratch stream, sets the data size to that byte count, and then
 * writes the fields in decode order.
 */
package com.aspose.python.pdf.internal.imaging.internal.emfrecords;

import com.aspose.python.pdf.internal.fileio.ImageStream;
import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryReader;
import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryWriter;
import com.aspose.python.pdf.internal.imaging.internal.codec2.SizedHandler;
import com.aspose.python.pdf.internal.imaging.internal.context.ReadContext;
import com.aspose.python.pdf.internal.imaging.internal.context.WriteContext;
import com.aspose.python.pdf.internal.imaging.internal.reader2.RectangleSerializer;
import com.aspose.python.pdf.internal.imaging.internal.serialization2.EntryListCodec;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;

/**
 * Handles FillRgnBlock records.
 */
public class ImageDataHandler extends SizedHandler {
    @Override
    public boolean decode(ImageBlock[] state, BinaryReader reader, ReadContext context) {
        // The block is built from state[0] and placed back in that slot.
        FillRgnBlock value = new FillRgnBlock(state[0]);
        value.setBounds(RectangleSerializer.readRectangle(reader));
        value.setDataSize(reader.readInt32());
        value.setBrushIndex(reader.readInt32());
        // Data size is read before the entry list because it tells the codec how many bytes belong
        // to it.
        value.setRegionData(EntryListCodec.readEntryList(reader, value.getDataSize()));
        state[0] = value;
        return true;
    }

    @Override
    public void encode(ImageBlock state, BinaryWriter writer, WriteContext context) {
        // The cast requires a FillRgnBlock.
        FillRgnBlock value = TypeChecks.castTo(state, FillRgnBlock.class);
        final byte[] entryListBytes;
        ImageStream entryListStream = new ImageStream();
        try {
            BinaryWriter entryListWriter = new BinaryWriter(entryListStream);
            try {
                EntryListCodec.writeEntryList(entryListWriter, value.getRegionData());
                // Flushing before toArray puts any bytes the writer still holds into the array.
                entryListWriter.flush();
                entryListBytes = entryListStream.toArray();
            } finally {
                entryListWriter.dispose();
            }
        } finally {
            entryListStream.dispose();
        }

        // Setting data size from the measured bytes keeps the size field and the following entry
        // list consistent, and it also updates the block itself.
        value.setDataSize(entryListBytes.length);
        RectangleSerializer.writeRectangle(writer, value.getBounds());
        writer.writeInt32(value.getDataSize());
        writer.writeInt32(value.getBrushIndex());
        writer.write(entryListBytes, 0, entryListBytes.length);
    }
}
