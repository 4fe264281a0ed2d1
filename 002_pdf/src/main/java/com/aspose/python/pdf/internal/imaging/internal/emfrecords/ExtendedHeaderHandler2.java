/*
 * Reads and writes TransparentBltBlock records in a fixed field order: bounds, destination box,
 * transparent color, source origin and transform, background color, usage, four bitmap offset and
 * size fields, source size, then the bitmap itself. The offset fields count from the start of the
 * record, so decode recovers that start from the stream position and encode works out where the
 * bitmap will land before writing the offsets. Both methods must keep the same field order, or a
 * written record will not read back.
 */
package com.aspose.python.pdf.internal.imaging.internal.emfrecords;

import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryReader;
import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryWriter;
import com.aspose.python.pdf.internal.imaging.internal.context.ReadContext;
import com.aspose.python.pdf.internal.imaging.internal.context.WriteContext;
import com.aspose.python.pdf.internal.imaging.internal.codec2.SizedHandler;
import com.aspose.python.pdf.internal.imaging.internal.reader2.ColorIo;
import com.aspose.python.pdf.internal.imaging.internal.reader2.DibRecord;
import com.aspose.python.pdf.internal.imaging.internal.reader2.RectangleSerializer;
import com.aspose.python.pdf.internal.imaging.internal.serialization2.MatrixSerializer;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;

public class ExtendedHeaderHandler2 extends SizedHandler {
    @Override
    public boolean decode(ImageBlock[] recordHolder, BinaryReader reader, ReadContext ctx) {
        // the record starts with its 8-byte type and size fields, which are already consumed
        long startPosition = reader.getBaseStream().getPosition() - 8;
        // The new record is built from the block already in the holder, and record.getSize() below
        // is the length DibRecord uses to find the bitmap.
        TransparentBltBlock record = new TransparentBltBlock(recordHolder[0]);
        record.setBounds(RectangleSerializer.readRectangle(reader));
        record.setDestX(reader.readInt32());
        record.setDestY(reader.readInt32());
        record.setDestWidth(reader.readInt32());
        record.setDestHeight(reader.readInt32());
        record.setTransparentColor(ColorIo.readColor(reader));
        record.setSrcX(reader.readInt32());
        record.setSrcY(reader.readInt32());
        record.setSrcTransform(MatrixSerializer.read(reader));
        record.setSrcBackgroundColor(ColorIo.readColor(reader));
        record.setSrcUsage(reader.readInt32());
        int offBmi0 = reader.readInt32();
        int cbBmi0 = reader.readInt32();
        int offBits0 = reader.readInt32();
        int cbBits0 = reader.readInt32();
        record.setSrcWidth(reader.readInt32());
        record.setSrcHeight(reader.readInt32());
        // DibRecord is given the record start and the four offset and size values to locate the
        // header and pixel data; the reader may be moved to those offsets.
        record.setBitmap(new DibRecord(startPosition, record.getSize(), offBmi0, cbBmi0, offBits0, cbBits0).readBitmap(reader));
        // The holder is an out-parameter, so the caller sees the typed record in place of the
        // generic block.
        recordHolder[0] = record;
        return true;
    }

    @Override
    public void encode(ImageBlock record, BinaryWriter writer, WriteContext ctx) {
        // The cast requires the block to be a TransparentBltBlock.
        TransparentBltBlock rec = TypeChecks.cast(record, TransparentBltBlock.class);
        RectangleSerializer.writeRectangle(writer, rec.getBounds());
        writer.writeInt32(rec.getDestX());
        writer.writeInt32(rec.getDestY());
        writer.writeInt32(rec.getDestWidth());
        writer.writeInt32(rec.getDestHeight());
        writer.writeInt32(rec.getTransparentColor());
        writer.writeInt32(rec.getSrcX());
        writer.writeInt32(rec.getSrcY());
        MatrixSerializer.write(writer, rec.getSrcTransform());
        ColorIo.writeColor(writer, rec.getSrcBackgroundColor());
        writer.writeInt32(rec.getSrcUsage());
        int offBmi0 = 0;
        int cbBmi0 = 0;
        int offBits0 = 0;
        int cbBits0 = 0;
        // offsets count from the record start; the bitmap follows the six 32-bit fields still to be written
        int layoutStart = (8 + (int) writer.getBaseStream().getPosition()) + 6 * 4;
        // Single-element arrays serve as out-parameters for computeLayout.
        int[] offBmi = {0};
        int[] cbBmi = {0};
        int[] offBits = {0};
        int[] cbBits = {0};
        DibRecord.computeLayout(layoutStart, rec.getBitmap(), offBmi, cbBmi, offBits, cbBits);
        offBmi0 = offBmi[0];
        cbBmi0 = cbBmi[0];
        offBits0 = offBits[0];
        cbBits0 = cbBits[0];
        writer.writeInt32(offBmi0);
        writer.writeInt32(cbBmi0);
        writer.writeInt32(offBits0);
        writer.writeInt32(cbBits0);
        writer.writeInt32(rec.getSrcWidth());
        writer.writeInt32(rec.getSrcHeight());
        // The bitmap must be written at the offsets just recorded, so it has to come after the six
        // fields.
        DibRecord.writeBitmap(writer, rec.getBitmap(), offBmi0, offBits0);
    }
}
