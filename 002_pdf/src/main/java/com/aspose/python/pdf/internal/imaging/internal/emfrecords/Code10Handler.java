/*
 * Converts one window-origin record between its byte form and a typed block. decode wraps the
 * header already read in blocks[0], reads the origin point and puts the typed block back in that
 * slot. encode writes only the origin point.
 */
package com.aspose.python.pdf.internal.imaging.internal.emfrecords;

import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryReader;
import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryWriter;
import com.aspose.python.pdf.internal.imaging.internal.codec2.SizedHandler;
import com.aspose.python.pdf.internal.imaging.internal.context.ReadContext;
import com.aspose.python.pdf.internal.imaging.internal.context.WriteContext;
import com.aspose.python.pdf.internal.imaging.internal.reader2.IntPointIo;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;

/**
 * Reads and writes the EMR_SETWINDOWORGEX record (type 10): the window origin.
 */
public class Code10Handler extends SizedHandler {
    @Override
    public boolean decode(ImageBlock[] blocks, BinaryReader reader, ReadContext context) {
        SetWindowOrgBlock block = new SetWindowOrgBlock(blocks[0]);
        block.setOrigin(IntPointIo.readPoint(reader));
        // Replacing the array slot is how the caller receives the typed block; decode never
        // reports failure.
        blocks[0] = block;
        return true;
    }

    @Override
    public void encode(ImageBlock imageBlock, BinaryWriter writer, WriteContext context) {
        // The block passed in must be the typed window-origin block that decode produces.
        SetWindowOrgBlock block = TypeChecks.cast(imageBlock, SetWindowOrgBlock.class);
        IntPointIo.writePoint(writer, block.getOrigin());
    }
}
