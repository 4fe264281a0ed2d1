/*
 * Decodes and encodes a record that carries a bitmap with a rectangle and a run of int32 fields.
 * decode reads the fixed fields in order, including four values that locate the bitmap bits and
 * palette, and passes them to DibRecord to read the bitmap. encode writes the same fields in the
 * same order, but it gets fresh layout values from DibRecord.computeLayout and writes the bitmap
 * at that layout. Both methods must keep the same field order, because the layout offsets depend
 * on how many bytes come before the bitmap.
 */
package com.aspose.python.pdf.internal.imaging.internal.emfrecords;

import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryReader;
import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryWriter;
import com.aspose.python.pdf.internal.imaging.internal.codec2.SizedHandler;
import com.aspose.python.pdf.internal.imaging.internal.context.ReadContext;
import com.aspose.python.pdf.internal.imaging.internal.context.WriteContext;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.imaging.internal.reader2.DibRecord;
import com.aspose.python.pdf.internal.imaging.internal.reader2.RectangleSerializer;
import com.aspose.python.pdf.internal.records.BitmapRecordAlt;

/** <summary>
 /// Records carrying a bitmap
 /// </summary>
*/
public class BitmapRecordAltHandler extends SizedHandler
{
    @Override
    public boolean decode(ImageBlock[] block, BinaryReader reader, ReadContext context)
    {
        // The record start is taken as 8 bytes before the payload position. DibRecord uses it as
        // the base for bitsOffs and paletteOffs.
        long blkStr = reader.getBaseStream().getPosition() - 8;
        BitmapRecordAlt bmpRec = new BitmapRecordAlt(block[0]);
        bmpRec.setBounds(RectangleSerializer.readRectangle(reader));
        bmpRec.setIndex(reader.readInt32());
        bmpRec.setFlags(reader.readInt32());
        bmpRec.setLength(reader.readInt32());
        bmpRec.setStyle(reader.readInt32());
        bmpRec.setKind(reader.readInt32());
        bmpRec.setScale(reader.readInt32());
        // These four layout values are not stored on the record. They only guide the DibRecord
        // read, and encode works them out again from the bitmap.
        int bitsOffs = reader.readInt32();
        int bitsSize = reader.readInt32();
        int paletteOffs = reader.readInt32();
        int paletteSize = reader.readInt32();
        bmpRec.setOffset(reader.readInt32());
        bmpRec.setExtra(reader.readInt32());
        bmpRec.setCount(reader.readInt32());
        bmpRec.setUsage(reader.readInt32());
        // DibRecord combines the record start, the record size and the layout values to find the
        // bits and palette inside this record.
        DibRecord bmpData = new DibRecord(blkStr, bmpRec.getSize(), bitsOffs, bitsSize, paletteOffs, paletteSize);
        bmpRec.setBitmap(bmpData.readBitmap(reader));
        // The decoded record replaces the incoming block in the one-element array, which is how
        // decode hands its result back; true reports success.
        block[0] = bmpRec;
        return true;

    }
    @Override
    public void encode(ImageBlock block, BinaryWriter writer, WriteContext context)
    {
        BitmapRecordAlt bmpRec = TypeChecks.cast(block, BitmapRecordAlt.class);
        RectangleSerializer.writeRectangle(writer, bmpRec.getBounds());
        writer.writeInt32(bmpRec.getIndex());
        writer.writeInt32(bmpRec.getFlags());
        writer.writeInt32(bmpRec.getLength());
        writer.writeInt32(bmpRec.getStyle());
        writer.writeInt32(bmpRec.getKind());
        writer.writeInt32(bmpRec.getScale());
        // Single-element arrays act as out parameters that computeLayout fills in.
        int[] tempRef_bitsOffset = {0};
        int[] tempRef_bitsSize = {0};
        int[] tempRef_paletteOffset = {0};
        int[] tempRef_paletteSize = {0};
        // Calculate the layout of the DIB data, and supply the GDI data offsets/lengths so that
        // the layout information in the EMF file can be correct
        int baseOffset = (int)writer.getBaseStream().getPosition() + 32 + 8;
        DibRecord.computeLayout(baseOffset, bmpRec.getBitmap(), tempRef_bitsOffset, tempRef_bitsSize, tempRef_paletteOffset, tempRef_paletteSize);
        int bitsOffset = tempRef_bitsOffset[0];
        int bitsSize = tempRef_bitsSize[0];
        int paletteOffset = tempRef_paletteOffset[0];
        int paletteSize = tempRef_paletteSize[0];
        writer.writeInt32(bitsOffset);
        writer.writeInt32(bitsSize);
        writer.writeInt32(paletteOffset);
        writer.writeInt32(paletteSize);
        // These four fields sit between the layout values and the bitmap, so adding or removing
        // one here means changing the 32 above.
        writer.writeInt32(bmpRec.getOffset());
        writer.writeInt32(bmpRec.getExtra());
        writer.writeInt32(bmpRec.getCount());
        writer.writeInt32(bmpRec.getUsage());
        // The bitmap is written with the same offsets just written to the header, so a later
        // decode finds the data where the header points.
        DibRecord.writeBitmap(writer, bmpRec.getBitmap(), bitsOffset, paletteOffset);
    }
}
