/*
 * Reads and writes an ExtFloodFillBlock body as a point through IntPointIo, a color through
 * ColorIo and a 32-bit mode. decode and encode use the same order: point, color, mode.
 */
package com.aspose.python.pdf.internal.imaging.internal.emfrecords;

import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryReader;
import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryWriter;
import com.aspose.python.pdf.internal.imaging.internal.codec2.SizedHandler;
import com.aspose.python.pdf.internal.imaging.internal.context.ReadContext;
import com.aspose.python.pdf.internal.imaging.internal.context.WriteContext;
import com.aspose.python.pdf.internal.imaging.internal.reader2.ColorIo;
import com.aspose.python.pdf.internal.imaging.internal.reader2.IntPointIo;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;

public class RecordBlockHandler extends SizedHandler {
    @Override
    public boolean decode(ImageBlock[] imageBlockArr, BinaryReader binaryReader, ReadContext readContext) {
        // The generic block in slot 0 is wrapped and written back into the slot; decode always
        // returns true.
        ExtFloodFillBlock regionProcessor = new ExtFloodFillBlock(imageBlockArr[0]);
        regionProcessor.setPoint(IntPointIo.readPoint(binaryReader));
        regionProcessor.setColor(ColorIo.readColor(binaryReader));
        // The mode is the last field and is stored as read, with no range check.
        regionProcessor.setMode(binaryReader.readInt32());
        imageBlockArr[0] = regionProcessor;
        return true;
    }

    @Override
    public void encode(ImageBlock imageBlock, BinaryWriter binaryWriter, WriteContext writeContext) {
        ExtFloodFillBlock regionProcessor = TypeChecks.cast(imageBlock, ExtFloodFillBlock.class);
        IntPointIo.writePoint(binaryWriter, regionProcessor.getPoint());
        ColorIo.writeColor(binaryWriter, regionProcessor.getColor());
        // Written last so that it lines up with the final readInt32 in decode.
        binaryWriter.writeInt32(regionProcessor.getMode());
    }
}
