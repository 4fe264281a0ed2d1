/*
 * Reads and writes FrameRgnBlock records in a fixed order: bounds rectangle, data size, brush
 * index, width, height, then the region entry list. On decode the stored data size tells the entry
 * list codec how many bytes to read. On encode the entry list is serialized into a scratch stream
 * first, and its byte count replaces the stored data size before any field is written.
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

/**
 * Handles FrameRgnBlock records.
 */
public class ExtendedRecordHandler extends SizedHandler {
    @Override
    public boolean decode(ImageBlock[] state, BinaryReader reader, ReadContext context) {
        // The block is built from state[0] and stored back there, replacing the block that was
        // passed in.
        FrameRgnBlock value = new FrameRgnBlock(state[0]);
        value.setBounds(RectangleSerializer.readRectangle(reader));
        value.setDataSize(reader.readInt32());
        value.setBrushIndex(reader.readInt32());
        value.setWidth(reader.readInt32());
        value.setHeight(reader.readInt32());
        // Data size must be read before this call because it bounds how much the entry list reader
        // takes.
        value.setRegionData(EntryListCodec.readEntryList(reader, value.getDataSize()));
        state[0] = value;
        return true;
    }

    @Override
    public void encode(ImageBlock state, BinaryWriter writer, WriteContext context) {
        // A block is constructed from state, then each field is copied from state. The cast throws
        // ClassCastException when state is not an FrameRgnBlock.
        FrameRgnBlock value = new FrameRgnBlock(state);
        FrameRgnBlock sourceValue = (FrameRgnBlock) state;
        value.setBounds(sourceValue.getBounds());
        value.setDataSize(sourceValue.getDataSize());
        value.setBrushIndex(sourceValue.getBrushIndex());
        value.setWidth(sourceValue.getWidth());
        value.setHeight(sourceValue.getHeight());
        value.setRegionData(sourceValue.getRegionData());
        final byte[] entryListBytes;
        // Entry list bytes are gathered first because their count must be written before them.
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
            // The nested finally blocks dispose the writer and then the stream, even if writing
            // throws.
            entryListStream.dispose();
        }

        // The stored data size is replaced by the measured one, so a stale value on the block
        // never reaches the output.
        value.setDataSize(entryListBytes.length);
        RectangleSerializer.writeRectangle(writer, value.getBounds());
        writer.writeInt32(value.getDataSize());
        writer.writeInt32(value.getBrushIndex());
        writer.writeInt32(value.getWidth());
        writer.writeInt32(value.getHeight());
        // Field order matches decode, so output written here reads back through decode.
        writer.write(entryListBytes, 0, entryListBytes.length);
    }
}
