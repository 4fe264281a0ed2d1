/*
 * Decodes and encodes a record that carries a bitmap with a rectangle, int32 fields, a transform
 * matrix and a color. decode reads the fixed fields, the matrix through MatrixSerializer and the
 * color through ColorIo, then four values that locate the bitmap bits and palette, and passes them
 * to DibRecord to read the bitmap. encode writes the fields in the same order and replaces the
 * stored layout with values from DibRecord.computeLayout before it writes the bitmap. Any change
 * to the fields before the bitmap changes the byte count used for the layout, so both methods must
 * keep the same order.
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
import com.aspose.python.pdf.internal.records.BitmapRecord;

/** <summary>
 /// Records carrying a bitmap together with a transform and a color
 /// </summary>
*/
public class BitmapRecordHandler extends SizedHandler
{
    @Override
    public boolean decode(ImageBlock[] block, BinaryReader reader, ReadContext context)
    {
        // The record start is taken as 8 bytes before the payload position. DibRecord uses it as
        // the base for the bit and palette offsets read below.
        long blkStr = reader.getBaseStream().getPosition() - 8;
        BitmapRecord bmpRec = new BitmapRecord(block[0]);
        bmpRec.setBounds(RectangleSerializer.readRectangle(reader));
        bmpRec.setIndex(reader.readInt32());
        bmpRec.setFlags(reader.readInt32());
        bmpRec.setLength(reader.readInt32());
        bmpRec.setStyle(reader.readInt32());
        bmpRec.setKind(reader.readInt32());
        bmpRec.setScale(reader.readInt32());
        bmpRec.setOffset(reader.readInt32());
        // The transform and color are read between the int32 fields, so their serializers must use
        // exactly the bytes that encode writes at the same point.
        bmpRec.setTransform(MatrixSerializer.read(reader));
        bmpRec.setBrush(ColorIo.readColor(reader));
        bmpRec.setCount(reader.readInt32());
        // These layout values are used only for the read below and are not kept on the record.
        // encode works them out again.
        int bitsOffs = reader.readInt32();
        int bitsSize = reader.readInt32();
        int paletteOffs = reader.readInt32();
        int paletteSize = reader.readInt32();
        bmpRec.setMode(reader.readInt32());
        bmpRec.setAlpha(reader.readInt32());
        // DibRecord uses the record start, the record size and the four layout values to find the
        // bits and palette inside this record.
        DibRecord bmpData = new DibRecord(blkStr, bmpRec.getSize(), bitsOffs, bitsSize, paletteOffs, paletteSize);
        bmpRec.setBitmap(bmpData.readBitmap(reader));
        // The decoded record replaces the incoming block in block[0], which is how the caller
        // receives it.
        block[0] = bmpRec;
        return true;

    }
    @Override
    public void encode(ImageBlock block, BinaryWriter writer, WriteContext context)
    {
        BitmapRecord bmpRec = TypeChecks.cast(block, BitmapRecord.class);
        RectangleSerializer.writeRectangle(writer, bmpRec.getBounds());
        writer.writeInt32(bmpRec.getIndex());
        writer.writeInt32(bmpRec.getFlags());
        writer.writeInt32(bmpRec.getLength());
        writer.writeInt32(bmpRec.getStyle());
        writer.writeInt32(bmpRec.getKind());
        writer.writeInt32(bmpRec.getScale());
        writer.writeInt32(bmpRec.getOffset());
        MatrixSerializer.write(writer, bmpRec.getTransform());
        ColorIo.writeColor(writer, bmpRec.getColor());
        writer.writeInt32(bmpRec.getCount());
        // Single-element arrays act as out parameters for computeLayout.
        int[] tempRef_bitsOffset = {0};
        int[] tempRef_bitsSize = {0};
        int[] tempRef_paletteOffset = {0};
        int[] tempRef_paletteSize = {0};
        // Calculate the layout of the DIB data, and supply the GDI data offsets/lengths so that
        // the layout information in the EMF file can be correct
        int baseOffset = (int)writer.getBaseStream().getPosition() + 24 + 8;
        DibRecord.computeLayout(baseOffset, bmpRec.getBitmap(), tempRef_bitsOffset, tempRef_bitsSize, tempRef_paletteOffset, tempRef_paletteSize);
        int bitsOffset = tempRef_bitsOffset[0];
        int bitsSize = tempRef_bitsSize[0];
        int paletteOffset = tempRef_paletteOffset[0];
        int paletteSize = tempRef_paletteSize[0];
        writer.writeInt32(bitsOffset);
        writer.writeInt32(bitsSize);
        writer.writeInt32(paletteOffset);
        writer.writeInt32(paletteSize);
        // Mode and alpha come after the layout values and before the bitmap, and they are part of
        // the 24 counted above.
        writer.writeInt32(bmpRec.getMode());
        writer.writeInt32(bmpRec.getAlpha());
        // The bitmap is placed with the same offsets just written, so the header matches the data
        // a later decode will read.
        DibRecord.writeBitmap(writer, bmpRec.getBitmap(), bitsOffset, paletteOffset);
    }
}
