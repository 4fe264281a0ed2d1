package com.aspose.python.pdf.internal.imaging.internal.emfrecords;

import com.aspose.python.pdf.internal.emfmodel.ExtendedRecordBlock;
import com.aspose.python.pdf.internal.emfmodel.ImageBlock;
import com.aspose.python.pdf.internal.fileio.ImageStream;
import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryReader;
import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryWriter;
import com.aspose.python.pdf.internal.imaging.internal.codec2.SizedHandler;
import com.aspose.python.pdf.internal.imaging.internal.context.ReadContext;
import com.aspose.python.pdf.internal.imaging.internal.context.WriteContext;
import com.aspose.python.pdf.internal.imaging.internal.reader2.RectangleSerializer;
import com.aspose.python.pdf.internal.imaging.internal.serialization2.EntryListCodec;

/**
 * Handles ExtendedRecordBlock records.
 */
public class ExtendedRecordHandler extends SizedHandler {
    @Override
    public boolean readBlock(ImageBlock[] state, BinaryReader reader, ReadContext context) {
        ExtendedRecordBlock value = new ExtendedRecordBlock(state[0]);
        value.setBounds(RectangleSerializer.readRectangle(reader));
        value.setDataSize(reader.readInt32());
        value.setEntryCount(reader.readInt32());
        value.setFlags(reader.readInt32());
        value.setMode(reader.readInt32());
        // The data size limits the entry list read, which follows bounds, size, count, flags and
        // mode.
        value.setEntries(EntryListCodec.readEntryList(reader, value.getDataSize()));
        state[0] = value;
        return true;
    }

    @Override
    public void encode(ImageBlock state, BinaryWriter writer, WriteContext context) {
        // A block is constructed from state, then each field is copied from state. The cast throws
        // ClassCastException when state is not an ExtendedRecordBlock.
        ExtendedRecordBlock value = new ExtendedRecordBlock(state);
        ExtendedRecordBlock sourceValue = (ExtendedRecordBlock) state;
        value.setBounds(sourceValue.getBounds());
        value.setDataSize(sourceValue.getDataSize());
        value.setEntryCount(sourceValue.getEntryCount());
        value.setFlags(sourceValue.getFlags());
        value.setMode(sourceValue.getMode());
        value.setEntries(sourceValue.getEntries());
        final byte[] entryListBytes;
        // Entries go to a temporary stream so their length is known before the size field precedes
        // them.
        ImageStream entryListStream = new ImageStream();
        try {
            BinaryWriter entryListWriter = new BinaryWriter(entryListStream);
            try {
                EntryListCodec.writeEntryList(entryListWriter, value.getEntries());
                // Buffered bytes must be flushed before toArray captures them.
                entryListWriter.flush();
                entryListBytes = entryListStream.toArray();
            } finally {
                entryListWriter.dispose();
            }
        } finally {
            entryListStream.dispose();
        }

        // The data size is replaced by the actual serialized length; the entry count is left
        // unchanged.
        value.setDataSize(entryListBytes.length);
        // The write order mirrors readBlock field for field.
        RectangleSerializer.writeRectangle(writer, value.getBounds());
        writer.writeInt32(value.getDataSize());
        writer.writeInt32(value.getEntryCount());
        writer.writeInt32(value.getFlags());
        writer.writeInt32(value.getMode());
        writer.write(entryListBytes, 0, entryListBytes.length);
    }
}
