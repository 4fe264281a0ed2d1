/*
 * Converts a stretch-DIB record body to and from a StretchDibitsBlock, including its bitmap.
 * decode reads bounds, destination origin, source rectangle, the four bitmap offsets and sizes,
 * usage, raster operation and destination size, then lets a DibRecord built from the record start
 * read the bitmap. encode writes the same fields in the same order, with offsets from
 * DibRecord.computeLayout in place of stored ones, and appends the bitmap. Both methods must keep
 * this order because it is the byte layout of the record.
 */
package com.aspose.python.pdf.internal.imaging.internal.emfrecords;

import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryReader;
import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryWriter;
import com.aspose.python.pdf.internal.imaging.internal.codec2.SizedHandler;
import com.aspose.python.pdf.internal.imaging.internal.context.ReadContext;
import com.aspose.python.pdf.internal.imaging.internal.context.WriteContext;
import com.aspose.python.pdf.internal.imaging.internal.reader2.DibRecord;
import com.aspose.python.pdf.internal.imaging.internal.reader2.RectangleSerializer;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;

/**
 * Reads and writes the EMR_STRETCHDIBITS record (type 81): a rectangle of a device-independent
 * bitmap stretched to a destination rectangle.
 */
public class Code81Handler extends SizedHandler {
    @Override
    public boolean decode(ImageBlock[] blocks, BinaryReader reader, ReadContext context) {
        // Subtracting the 8 header bytes gives the record's start, the base the bitmap offsets are
        // counted from.
        long pos = reader.getBaseStream().getPosition() - 8L;
        StretchDibitsBlock block = new StretchDibitsBlock(blocks[0]);
        block.setBounds(RectangleSerializer.readRectangle(reader));
        block.setDestX(reader.readInt32());
        block.setDestY(reader.readInt32());
        block.setSourceX(reader.readInt32());
        block.setSourceY(reader.readInt32());
        block.setSourceWidth(reader.readInt32());
        block.setSourceHeight(reader.readInt32());
        // The offsets and sizes sit in the middle of the fixed fields, before usage and raster
        // operation. They are kept only long enough to locate the bitmap.
        int headerOffset = reader.readInt32();
        int headerSize = reader.readInt32();
        int dataOffset = reader.readInt32();
        int dataSize = reader.readInt32();
        block.setUsage(reader.readInt32());
        block.setRasterOperation(reader.readInt32());
        block.setDestWidth(reader.readInt32());
        block.setDestHeight(reader.readInt32());
        // The record size from the header lets DibRecord bound its reads to this record.
        DibRecord dibRecord = new DibRecord(pos, block.getSize(), headerOffset, headerSize, dataOffset, dataSize);
        block.setBitmap(dibRecord.readBitmap(reader));
        blocks[0] = block;
        return true;
    }

    @Override
    public void encode(ImageBlock imageBlock, BinaryWriter writer, WriteContext context) {
        StretchDibitsBlock block = TypeChecks.cast(imageBlock, StretchDibitsBlock.class);
        RectangleSerializer.writeRectangle(writer, block.getBounds());
        writer.writeInt32(block.getDestX());
        writer.writeInt32(block.getDestY());
        writer.writeInt32(block.getSourceX());
        writer.writeInt32(block.getSourceY());
        writer.writeInt32(block.getSourceWidth());
        writer.writeInt32(block.getSourceHeight());
        // The bitmap follows the four offsets and sizes, the usage, the raster operation and the
        // destination size (32 bytes).
        int pos = 8 + (int) writer.getBaseStream().getPosition() + 32;
        // One-element arrays carry the four results out of computeLayout.
        int[] headerOffset = new int[1];
        int[] headerSize = new int[1];
        int[] dataOffset = new int[1];
        int[] dataSize = new int[1];
        // Example: if the stream holds only this record's body, 40 bytes are written by now (a
        // 16-byte rectangle and six integers), so pos = 8 + 40 + 32 = 80, the offset from the
        // record start where the fixed fields end.
        DibRecord.computeLayout(pos, block.getBitmap(), headerOffset, headerSize, dataOffset, dataSize);
        writer.writeInt32(headerOffset[0]);
        writer.writeInt32(headerSize[0]);
        writer.writeInt32(dataOffset[0]);
        writer.writeInt32(dataSize[0]);
        writer.writeInt32(block.getUsage());
        writer.writeInt32(block.getRasterOperation());
        writer.writeInt32(block.getDestWidth());
        writer.writeInt32(block.getDestHeight());
        // The bitmap is written after the destination size, at the offsets computed above, so the
        // fields already written describe it.
        DibRecord.writeBitmap(writer, block.getBitmap(), headerOffset[0], dataOffset[0]);
    }
}
