/*
 * Reads and writes a record of four 32-bit integers, 16 bytes in all: X numerator, X denominator,
 * Y numerator, Y denominator. They are stored on a ScaleViewportExtBlock. decode and encode keep
 * the same field order, so a decoded block re-encodes byte for byte. Neither side checks a
 * denominator for zero.
 */
package com.aspose.python.pdf.internal.imaging.internal.emfrecords;

import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryReader;
import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryWriter;
import com.aspose.python.pdf.internal.imaging.internal.codec2.SizedHandler;
import com.aspose.python.pdf.internal.imaging.internal.context.ReadContext;
import com.aspose.python.pdf.internal.imaging.internal.context.WriteContext;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;

public class RectHandler extends SizedHandler {

    @Override
    public boolean decode(ImageBlock[] blocks, BinaryReader binaryReader, ReadContext context) {
        // The typed block is built from the generic block in slot 0 and replaces it once all four
        // fields are read.
        ScaleViewportExtBlock rectBlock = new ScaleViewportExtBlock(blocks[0]);
        // Wire order matters. All four fields are 32-bit, so reordering reads would swap values
        // without any error.
        rectBlock.setXNumerator(binaryReader.readInt32());
        rectBlock.setXDenominator(binaryReader.readInt32());
        rectBlock.setYNumerator(binaryReader.readInt32());
        rectBlock.setYDenominator(binaryReader.readInt32());
        blocks[0] = rectBlock;
        return true;
    }

    @Override
    public void encode(ImageBlock imageBlock, BinaryWriter binaryWriter, WriteContext context) {
        ScaleViewportExtBlock rectBlock = TypeChecks.cast(imageBlock, ScaleViewportExtBlock.class);
        // Same order as decode: X numerator and denominator, then Y numerator and denominator.
        binaryWriter.writeInt32(rectBlock.getXNumerator());
        binaryWriter.writeInt32(rectBlock.getXDenominator());
        binaryWriter.writeInt32(rectBlock.getYNumerator());
        binaryWriter.writeInt32(rectBlock.getYDenominator());
    }
}
