/*
 * Reads and writes a PaintRgnBlock: a bounds rectangle, an int32 byte length, then an entry list
 * of that length handled by EntryListCodec. encode has to write the length before the entries. So
 * it first serializes the list into a temporary ImageStream to learn its exact byte count, and
 * only then writes the rectangle, length and bytes.
 */
package com.aspose.python.pdf.internal.imaging.internal.emfrecords;

import com.aspose.python.pdf.internal.fileio.ImageStream;
import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryReader;
import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryWriter;
import com.aspose.python.pdf.internal.imaging.internal.reader2.RectangleSerializer;
import com.aspose.python.pdf.internal.imaging.internal.serialization2.EntryListCodec;
import com.aspose.python.pdf.internal.imaging.internal.codec2.SizedHandler;
import com.aspose.python.pdf.internal.imaging.internal.context.ReadContext;
import com.aspose.python.pdf.internal.imaging.internal.context.WriteContext;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;

/**
 * Handler for PaintRgnBlock — reads bounds, data size, and encoded entries.
 */
public class EncodedBlockHandler extends SizedHandler {

    @Override
    public boolean decode(ImageBlock[] refBlock, BinaryReader reader, ReadContext ctx) {
        PaintRgnBlock block = new PaintRgnBlock(refBlock[0]);
        block.setBounds(RectangleSerializer.readRectangle(reader));
        block.setDataSize(reader.readInt32());
        // The length read just above tells EntryListCodec how much to consume, so it must be read
        // before the entries.
        block.setRegionData(EntryListCodec.readEntryList(reader, block.getDataSize()));
        refBlock[0] = block;
        return true;
    }

    @Override
    public void encode(ImageBlock block, BinaryWriter writer, WriteContext ctx) {
        PaintRgnBlock b = TypeChecks.castAs(block, PaintRgnBlock.class);
        byte[] data = null;
        ImageStream stream = new ImageStream();
        // The nested finally blocks dispose the temporary writer before the stream it wraps, even
        // when serialization throws. In that case the exception propagates and nothing reaches the
        // output writer.
        try {
            BinaryWriter tempWriter = new BinaryWriter(stream);
            try {
                EntryListCodec.writeEntryList(tempWriter, b.getRegionData());
                // Flushing before toArray makes sure every byte the temporary writer produced is
                // in the stream when it is copied out.
                tempWriter.flush();
                data = stream.toArray();
            }
            finally {
                tempWriter.dispose();
            }
        }
        finally {
            stream.dispose();
        }
        // Updating the block's dataSize keeps it consistent with the bytes actually written,
        // replacing any earlier value. For example, a list that serializes to 40 bytes writes 40
        // here.
        b.setDataSize(data.length);
        RectangleSerializer.writeRectangle(writer, b.getBounds());
        writer.writeInt32(b.getDataSize());
        writer.write(data, 0, data.length);
    }
}
