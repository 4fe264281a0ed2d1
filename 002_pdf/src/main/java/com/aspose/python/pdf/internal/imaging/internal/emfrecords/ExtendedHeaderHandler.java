/*
 * Decodes and encodes an alpha-blend record: a bounds rectangle, a destination rectangle, the
 * blend function, the source origin, a source transform matrix, a background color, a usage value,
 * four layout integers, the source size, and an embedded bitmap. decode reads the fixed fields in
 * order. It then gives the four layout integers, the record start and the block size to DibRecord,
 * which reads the bitmap. encode writes the same fields in the same order, but does not reuse
 * decoded layout values. It recomputes them from the bitmap with DibRecord.computeLayout and then
 * appends the bitmap bytes at the offsets it just wrote.
 */
package com.aspose.python.pdf.internal.imaging.internal.emfrecords;

import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryReader;
import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryWriter;
import com.aspose.python.pdf.internal.imaging.internal.codec2.SizedHandler;
import com.aspose.python.pdf.internal.imaging.internal.context.ReadContext;
import com.aspose.python.pdf.internal.imaging.internal.context.WriteContext;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.imaging.internal.reader2.ColorIo;
import com.aspose.python.pdf.internal.imaging.internal.reader2.DibRecord;
import com.aspose.python.pdf.internal.imaging.internal.reader2.RectangleSerializer;
import com.aspose.python.pdf.internal.imaging.internal.serialization2.MatrixSerializer;

public class ExtendedHeaderHandler extends SizedHandler {

    @Override
    public boolean decode(ImageBlock[] blocks, BinaryReader binaryReader, ReadContext context) {
        // start of the record, before its 8-byte header
        long position = binaryReader.getBaseStream().getPosition() - 8L;
        // Built from the generic block in slot 0; its getSize() is what the bitmap lookup below
        // uses as the record size.
        AlphaBlendBlock extendedHeaderBlock = new AlphaBlendBlock(blocks[0]);
        extendedHeaderBlock.setBounds(RectangleSerializer.readRectangle(binaryReader));
        extendedHeaderBlock.setDestX(binaryReader.readInt32());
        extendedHeaderBlock.setDestY(binaryReader.readInt32());
        extendedHeaderBlock.setDestWidth(binaryReader.readInt32());
        extendedHeaderBlock.setDestHeight(binaryReader.readInt32());
        extendedHeaderBlock.setBlendFunction(binaryReader.readInt32());
        extendedHeaderBlock.setSourceX(binaryReader.readInt32());
        extendedHeaderBlock.setSourceY(binaryReader.readInt32());
        extendedHeaderBlock.setSourceTransform(MatrixSerializer.read(binaryReader));
        extendedHeaderBlock.setBackgroundColor(ColorIo.readColor(binaryReader));
        extendedHeaderBlock.setUsage(binaryReader.readInt32());
        // The block never stores these four values; they exist only to locate the bitmap, and
        // encode derives fresh ones.
        int headerOffset = binaryReader.readInt32();
        int headerSize = binaryReader.readInt32();
        int dataOffset = binaryReader.readInt32();
        int dataSize = binaryReader.readInt32();
        extendedHeaderBlock.setSourceWidth(binaryReader.readInt32());
        extendedHeaderBlock.setSourceHeight(binaryReader.readInt32());
        // The record start and block size are passed with the layout values, and the bitmap is
        // read through the same reader right after the fixed fields.
        DibRecord dibRecord = new DibRecord(position, extendedHeaderBlock.getSize(), headerOffset, headerSize, dataOffset, dataSize);
        extendedHeaderBlock.setBitmap(dibRecord.readBitmap(binaryReader));
        blocks[0] = extendedHeaderBlock;
        return true;
    }


    @Override
    public void encode(ImageBlock imageBlock, BinaryWriter binaryWriter, WriteContext context) {
        AlphaBlendBlock extendedHeaderBlock = TypeChecks.cast(imageBlock, AlphaBlendBlock.class);
        RectangleSerializer.writeRectangle(binaryWriter, extendedHeaderBlock.getBounds());
        binaryWriter.writeInt32(extendedHeaderBlock.getDestX());
        binaryWriter.writeInt32(extendedHeaderBlock.getDestY());
        binaryWriter.writeInt32(extendedHeaderBlock.getDestWidth());
        binaryWriter.writeInt32(extendedHeaderBlock.getDestHeight());
        binaryWriter.writeInt32(extendedHeaderBlock.getBlendFunction());
        binaryWriter.writeInt32(extendedHeaderBlock.getSourceX());
        binaryWriter.writeInt32(extendedHeaderBlock.getSourceY());
        MatrixSerializer.write(binaryWriter, extendedHeaderBlock.getSourceTransform());
        binaryWriter.writeInt32(extendedHeaderBlock.getBackgroundColor());
        binaryWriter.writeInt32(extendedHeaderBlock.getUsage());
        // Placeholders only: computeLayout overwrites each one through the one-element arrays
        // below.
        int headerOffset = 0;
        int headerSize = 0;
        int dataOffset = 0;
        int dataSize = 0;
        // Adds 8 for the record header and 24 for the six 4-byte fields still to be written before
        // the bitmap: four layout values plus source width and height. For example, a stream
        // position of 100 gives 8 + 100 + 24 = 132.
        int position = 8 + (int) binaryWriter.getBaseStream().getPosition() + 24;
        // Java passes ints by value, so each one-element array acts as an out-parameter that
        // computeLayout fills at index 0.
        int[] headerOffsetRef = new int[]{headerOffset};
        int[] headerSizeRef = new int[]{headerSize};
        int[] dataOffsetRef = new int[]{dataOffset};
        int[] dataSizeRef = new int[]{dataSize};
        DibRecord.computeLayout(position, extendedHeaderBlock.getBitmap(), headerOffsetRef, headerSizeRef, dataOffsetRef, dataSizeRef);
        headerOffset = headerOffsetRef[0];
        headerSize = headerSizeRef[0];
        dataOffset = dataOffsetRef[0];
        int computedDataSize = dataSizeRef[0];
        // This order must match decode: header offset, header size, data offset, data size, then
        // source width and height.
        binaryWriter.writeInt32(headerOffset);
        binaryWriter.writeInt32(headerSize);
        binaryWriter.writeInt32(dataOffset);
        binaryWriter.writeInt32(computedDataSize);
        binaryWriter.writeInt32(extendedHeaderBlock.getSourceWidth());
        binaryWriter.writeInt32(extendedHeaderBlock.getSourceHeight());
        // The bitmap bytes go last and use the same header and data offsets just written, so the
        // layout fields describe where they really land.
        DibRecord.writeBitmap(binaryWriter, extendedHeaderBlock.getBitmap(), headerOffset, dataOffset);
    }
}
