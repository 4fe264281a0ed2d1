/*
 * Reads and writes a record of four 32-bit integers, 16 bytes in all: X numerator, X denominator,
 * Y numerator, Y denominator. They are stored on a ScaleWindowExtBlock. decode and encode use the
 * same field order, so a decoded block re-encodes byte for byte. No denominator is checked for
 * zero here.
 */
package com.aspose.python.pdf.internal.imaging.internal.emfrecords;

import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryReader;
import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryWriter;
import com.aspose.python.pdf.internal.imaging.internal.codec2.SizedHandler;
import com.aspose.python.pdf.internal.imaging.internal.context.ReadContext;
import com.aspose.python.pdf.internal.imaging.internal.context.WriteContext;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;

public class PointHandler extends SizedHandler {

    @Override
    public boolean decode(ImageBlock[] blocks, BinaryReader binaryReader, ReadContext context) {
        // The typed block is built from the generic block in slot 0 and replaces it after all four
        // fields are read.
        ScaleWindowExtBlock pointBlock = new ScaleWindowExtBlock(blocks[0]);
        // Fields are read in wire order. Swapping any two reads would silently exchange values,
        // because all four have the same width.
        pointBlock.setXNumerator(binaryReader.readInt32());
        pointBlock.setXDenominator(binaryReader.readInt32());
        pointBlock.setYNumerator(binaryReader.readInt32());
        pointBlock.setYDenominator(binaryReader.readInt32());
        blocks[0] = pointBlock;
        return true;
    }

    @Override
    public void encode(ImageBlock imageBlock, BinaryWriter binaryWriter, WriteContext context) {
        ScaleWindowExtBlock pointBlock = TypeChecks.cast(imageBlock, ScaleWindowExtBlock.class);
        // Written in the same order decode reads them: X pair first, then Y pair.
        binaryWriter.writeInt32(pointBlock.getXNumerator());
        binaryWriter.writeInt32(pointBlock.getXDenominator());
        binaryWriter.writeInt32(pointBlock.getYNumerator());
        binaryWriter.writeInt32(pointBlock.getYDenominator());
    }
}
