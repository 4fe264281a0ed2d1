/*
 * Reads and writes a record whose payload is one 32-bit integer, kept as the mode of a
 * SelectClipPathBlock. decode puts the typed block into blocks[0] and always returns true. encode
 * writes the mode back unchanged.
 */
package com.aspose.python.pdf.internal.imaging.internal.emfrecords;

import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryReader;
import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryWriter;
import com.aspose.python.pdf.internal.imaging.internal.codec2.SizedHandler;
import com.aspose.python.pdf.internal.imaging.internal.context.ReadContext;
import com.aspose.python.pdf.internal.imaging.internal.context.WriteContext;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;

public class SizeHandler extends SizedHandler {

    @Override
    public boolean decode(ImageBlock[] blocks, BinaryReader binaryReader, ReadContext context) {
        SelectClipPathBlock sizeBlock = new SelectClipPathBlock(blocks[0]);
        // The mode is stored exactly as read; no allowed range is enforced here.
        sizeBlock.setMode(binaryReader.readInt32());
        blocks[0] = sizeBlock;
        return true;
    }

    @Override
    public void encode(ImageBlock imageBlock, BinaryWriter binaryWriter, WriteContext context) {
        // The cast requires a SelectClipPathBlock, the type decode produces.
        binaryWriter.writeInt32(TypeChecks.cast(imageBlock, SelectClipPathBlock.class).getMode());
    }
}
