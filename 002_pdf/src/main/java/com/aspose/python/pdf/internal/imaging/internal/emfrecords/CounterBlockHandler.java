/*
 * Reads and writes a SetPolyFillModeBlock body that holds a single 32-bit mode value.
 */
package com.aspose.python.pdf.internal.imaging.internal.emfrecords;

import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryReader;
import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryWriter;
import com.aspose.python.pdf.internal.imaging.internal.codec2.SizedHandler;
import com.aspose.python.pdf.internal.imaging.internal.context.ReadContext;
import com.aspose.python.pdf.internal.imaging.internal.context.WriteContext;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;

public class CounterBlockHandler extends SizedHandler {
    @Override
    public boolean decode(ImageBlock[] imageBlockArr, BinaryReader binaryReader, ReadContext readContext) {
        // The typed block is built from the generic block in slot 0 and written back there; the
        // mode is stored as read, with no range check, and decode always returns true.
        SetPolyFillModeBlock counterBlock = new SetPolyFillModeBlock(imageBlockArr[0]);
        counterBlock.setMode(binaryReader.readInt32());
        imageBlockArr[0] = counterBlock;
        return true;
    }

    @Override
    public void encode(ImageBlock imageBlock, BinaryWriter binaryWriter, WriteContext writeContext) {
        // Writes only the mode, as the one int that decode reads back.
        binaryWriter.writeInt32(TypeChecks.cast(imageBlock, SetPolyFillModeBlock.class).getMode());
    }
}
