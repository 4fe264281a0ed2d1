/*
 * Decodes a record holding a palette count, a palette offset, optional palette entries and a final
 * 32-bit size value into an EofBlock. decode reads entries only when the count and offset fit
 * inside the record. It then aligns to 4 bytes and reads the final value. encode writes zero for
 * both count and offset and then the final value.
 */
package com.aspose.python.pdf.internal.imaging.internal.emfrecords;

import com.aspose.python.pdf.exceptions.NotImplementedException;
import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryReader;
import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryWriter;
import com.aspose.python.pdf.internal.imaging.internal.codec2.SizedHandler;
import com.aspose.python.pdf.internal.imaging.internal.context.ReadContext;
import com.aspose.python.pdf.internal.imaging.internal.context.WriteContext;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.imaging.internal.reader2.StreamArrayUtils;
import com.aspose.python.pdf.internal.imaging.internal.serialization2.ColorTableCodec;

public class ReferenceHandler2 extends SizedHandler {

    @Override
    public boolean decode(ImageBlock[] blocks, BinaryReader binaryReader, ReadContext context) {
        // start of the record, before its 8-byte header
        long position = binaryReader.getBaseStream().getPosition() - 8L;
        EofBlock referenceBlock = new EofBlock(blocks[0]);
        int paletteCount = binaryReader.readInt32();
        int paletteOffset = binaryReader.readInt32();
        long recordSize = referenceBlock.getSize();
        // Accepts the palette only if the count is positive and the offset lies within the record.
        // It also requires at least 4 bytes per entry between the offset and the record end.
        // Example: record size 20 and offset 16 allow (20 - 16) / 4 = 1 entry, so a count of 2 is
        // skipped. recordSize is long, so the subtraction and division happen in long arithmetic.
        if (paletteCount > 0 && paletteOffset >= 0 && paletteOffset <= recordSize && paletteCount <= (recordSize - paletteOffset) / 4L) {
            // Origin 0 makes the seek absolute: record start plus offset.
            binaryReader.getBaseStream().seek(position + paletteOffset, 0);
            referenceBlock.setPaletteEntries(ColorTableCodec.readColors(binaryReader, paletteCount));
        }

        // Runs whether or not the palette was read, so the final value is read from a 4-byte
        // boundary in both cases.
        StreamArrayUtils.alignRead(binaryReader, 4);
        referenceBlock.setSizeLast(binaryReader.readInt32());
        blocks[0] = referenceBlock;
        return true;
    }

    @Override
    public void encode(ImageBlock imageBlock, BinaryWriter binaryWriter, WriteContext context) {
        EofBlock referenceBlock = TypeChecks.cast(imageBlock, EofBlock.class);
        if ((referenceBlock.getPaletteEntries() != null)) {
            throw new NotImplementedException();
        } else {
            // A count of 0 with an offset of 0 makes decode skip the palette branch, so this
            // output decodes with no palette entries set.
            binaryWriter.writeInt32(0);
            binaryWriter.writeInt32(0);
        }

        binaryWriter.writeInt32(referenceBlock.getSizeLast());
    }
}
