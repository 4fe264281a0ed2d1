/*
 * Decodes and encodes a CreateMonoBrushBlock with the same layout as the DIB pattern brush: index,
 * usage, four layout integers, then a bitmap read and written through DibRecord. Decode gives
 * DibRecord a base position, the block size and the stored layout values. Encode computes fresh
 * layout values from the bitmap with DibRecord.computeLayout, writes them, then writes the bitmap.
 */
package com.aspose.python.pdf.internal.imaging.internal.emfrecords;

import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryReader;
import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryWriter;
import com.aspose.python.pdf.internal.imaging.internal.codec2.SizedHandler;
import com.aspose.python.pdf.internal.imaging.internal.context.ReadContext;
import com.aspose.python.pdf.internal.imaging.internal.context.WriteContext;
import com.aspose.python.pdf.internal.imaging.internal.reader2.DibRecord;

/**
 * Handles CreateMonoBrushBlock records.
 */
public class RangeTableHandler extends SizedHandler {
    @Override
    public boolean decode(ImageBlock[] state, BinaryReader reader, ReadContext context) {
        // The base position is 8 bytes before the current position and is passed to DibRecord
        // along with the layout values.
        final long s = reader.getBaseStream().getPosition() - 8;
        CreateMonoBrushBlock value = new CreateMonoBrushBlock(state[0]);
        value.setIndex(reader.readInt32());
        value.setUsage(reader.readInt32());
        final int bmiSize = reader.readInt32();
        final int bmiColorsSize = reader.readInt32();
        final int bitsSize = reader.readInt32();
        final int cInfoOffset = reader.readInt32();
        // The size comes from the block built from state[0].
        value.setBitmap(new DibRecord(s, value.getSize(), bmiSize, bmiColorsSize, bitsSize, cInfoOffset).readBitmap(reader));
        state[0] = value;
        return true;
    }

    @Override
    public void encode(ImageBlock state, BinaryWriter writer, WriteContext context) {
        // The block is cast from state.
        CreateMonoBrushBlock value = (CreateMonoBrushBlock) state;
        writer.writeInt32(value.getIndex());
        writer.writeInt32(value.getUsage());

        int bmiSize = 0;
        int bmiColorsSize = 0;
        int bitsSize = 0;
        int cInfoOffset = 0;

        // Four layout integers of 4 bytes each follow, hence 4 * 4: at stream position 40 this
        // gives 8 + 40 + 16 = 64.
        int startPosition = 4 * 2 + ((int) writer.getBaseStream().getPosition()) + 4 * 4;
        int[] outBmiSize = new int[1];
        int[] outBmiColorsSize = new int[1];
        int[] outBitsSize = new int[1];
        int[] outCInfoOffset = new int[1];
        // computeLayout fills the single-element arrays, which act as output parameters.
        DibRecord.computeLayout(startPosition, value.getBitmap(), outBmiSize, outBmiColorsSize, outBitsSize,
            outCInfoOffset);
        bmiSize = outBmiSize[0];
        bmiColorsSize = outBmiColorsSize[0];
        bitsSize = outBitsSize[0];
        cInfoOffset = outCInfoOffset[0];

        writer.writeInt32(bmiSize);
        writer.writeInt32(bmiColorsSize);
        writer.writeInt32(bitsSize);
        writer.writeInt32(cInfoOffset);

        // Only header size and bits size are needed to write the bitmap itself.
        DibRecord.writeBitmap(writer, value.getBitmap(), bmiSize, bitsSize);
    }
}
