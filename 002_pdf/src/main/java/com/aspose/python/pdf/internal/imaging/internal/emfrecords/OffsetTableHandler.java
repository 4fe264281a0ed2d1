/*
 * Decodes and encodes a CreateDibPatternBrushBlock: index, usage, four layout integers, then a
 * bitmap. Decode passes the layout values, the block size and a base position to DibRecord, which
 * reads the bitmap. Encode writes index and usage, asks DibRecord.computeLayout for the four
 * layout values from the bitmap, writes them, then writes the bitmap with DibRecord.writeBitmap.
 */
package com.aspose.python.pdf.internal.imaging.internal.emfrecords;

import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryReader;
import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryWriter;
import com.aspose.python.pdf.internal.imaging.internal.codec2.SizedHandler;
import com.aspose.python.pdf.internal.imaging.internal.context.ReadContext;
import com.aspose.python.pdf.internal.imaging.internal.context.WriteContext;
import com.aspose.python.pdf.internal.imaging.internal.reader2.DibRecord;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;

/**
 * Handles CreateDibPatternBrushBlock records.
 */
public class OffsetTableHandler extends SizedHandler {
    @Override
    public boolean decode(ImageBlock[] state, BinaryReader reader, ReadContext context) {
        // The base position is 8 bytes before the current stream position and is given to
        // DibRecord together with the layout values.
        final long s = reader.getBaseStream().getPosition() - 8;
        CreateDibPatternBrushBlock value = new CreateDibPatternBrushBlock(state[0]);
        value.setIndex(reader.readInt32());
        value.setUsage(reader.readInt32());
        final int bmiSize = reader.readInt32();
        final int bmiColorsSize = reader.readInt32();
        final int bitsSize = reader.readInt32();
        final int cInfoOffset = reader.readInt32();
        // The size comes from the block just built from state[0], not from this record's fields.
        value.setBitmap(new DibRecord(s, value.getSize(), bmiSize, bmiColorsSize, bitsSize, cInfoOffset).readBitmap(reader));
        state[0] = value;
        return true;
    }

    @Override
    public void encode(ImageBlock state, BinaryWriter writer, WriteContext context) {
        CreateDibPatternBrushBlock value = TypeChecks.castTo(state, CreateDibPatternBrushBlock.class);
        writer.writeInt32(value.getIndex());
        writer.writeInt32(value.getUsage());

        int bmiSize = 0;
        int bmiColorsSize = 0;
        int bitsSize = 0;
        int cInfoOffset = 0;

        // The 4 * 4 covers the four layout integers written next: with the stream at 100 after
        // index and usage, this gives 8 + 100 + 16 = 124.
        int startPosition = 4 * 2 + ((int) writer.getBaseStream().getPosition()) + 4 * 4;
        // Single-element arrays act as output parameters for computeLayout.
        int[] outBmiSize = new int[1];
        int[] outBmiColorsSize = new int[1];
        int[] outBitsSize = new int[1];
        int[] outCInfoOffset = new int[1];
        DibRecord.computeLayout(startPosition, value.getBitmap(), outBmiSize, outBmiColorsSize, outBitsSize,
            outCInfoOffset);
        bmiSize = outBmiSize[0];
        bmiColorsSize = outBmiColorsSize[0];
        bitsSize = outBitsSize[0];
        cInfoOffset = outCInfoOffset[0];

        // Layout values are written before the bitmap so they precede the data they describe.
        writer.writeInt32(bmiSize);
        writer.writeInt32(bmiColorsSize);
        writer.writeInt32(bitsSize);
        writer.writeInt32(cInfoOffset);

        // Only the header size and bits size are passed back to writeBitmap.
        DibRecord.writeBitmap(writer, value.getBitmap(), bmiSize, bitsSize);
    }
}
