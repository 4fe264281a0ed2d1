/*
 * Reads and writes a SetPixelBlock body as a point through IntPointIo followed by a color through
 * ColorIo.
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

public class PairRecordBlockHandler extends SizedHandler {
    @Override
    public boolean decode(ImageBlock[] imageBlockArr, BinaryReader binaryReader, ReadContext readContext) {
        // Slot 0 is replaced by the typed block built from the generic one, which is how decode
        // returns it; the result is always true.
        SetPixelBlock pairRecord = new SetPixelBlock(imageBlockArr[0]);
        // The point is read before the color, so the field order here must match encode.
        pairRecord.setPixel(IntPointIo.readPoint(binaryReader));
        pairRecord.setColor(ColorIo.readColor(binaryReader));
        imageBlockArr[0] = pairRecord;
        return true;
    }

    @Override
    public void encode(ImageBlock imageBlock, BinaryWriter binaryWriter, WriteContext writeContext) {
        SetPixelBlock pairRecord = TypeChecks.cast(imageBlock, SetPixelBlock.class);
        IntPointIo.writePoint(binaryWriter, pairRecord.getPixel());
        // The color is written after the pixel point, the same order decode uses to read it back.
        ColorIo.writeColor(binaryWriter, pairRecord.getColor());
    }
}
