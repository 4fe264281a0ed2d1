/*
 * Reads and writes a SetRop2Block body that holds one 32-bit mode value.
 */
package com.aspose.python.pdf.internal.imaging.internal.emfrecords;

import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryReader;
import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryWriter;
import com.aspose.python.pdf.internal.imaging.internal.codec2.SizedHandler;
import com.aspose.python.pdf.internal.imaging.internal.context.ReadContext;
import com.aspose.python.pdf.internal.imaging.internal.context.WriteContext;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;

public class IndexBlockHandler extends SizedHandler {
    @Override
    public boolean decode(ImageBlock[] imageBlockArr, BinaryReader binaryReader, ReadContext readContext) {
        // The generic block in slot 0 is wrapped and replaced by the typed block; the mode is
        // taken as read, with no validation, and decode always returns true.
        SetRop2Block indexBlock = new SetRop2Block(imageBlockArr[0]);
        indexBlock.setMode(binaryReader.readInt32());
        imageBlockArr[0] = indexBlock;
        return true;
    }

    @Override
    public void encode(ImageBlock imageBlock, BinaryWriter binaryWriter, WriteContext writeContext) {
        // The single int written here is the one that decode reads back.
        binaryWriter.writeInt32(TypeChecks.cast(imageBlock, SetRop2Block.class).getMode());
    }
}
