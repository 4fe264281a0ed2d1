/*
 * Reads and writes a record whose payload is a single color, stored as the color of a
 * SetBkColorBlock. Reading and writing both go through ColorIo, so the color's byte form is
 * defined in one place and decoded colors re-encode identically.
 */
package com.aspose.python.pdf.internal.imaging.internal.emfrecords;

import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryReader;
import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryWriter;
import com.aspose.python.pdf.internal.imaging.internal.codec2.SizedHandler;
import com.aspose.python.pdf.internal.imaging.internal.context.ReadContext;
import com.aspose.python.pdf.internal.imaging.internal.context.WriteContext;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.imaging.internal.reader2.ColorIo;

public class NameHandler extends SizedHandler {

    @Override
    public boolean decode(ImageBlock[] blocks, BinaryReader binaryReader, ReadContext context) {
        // The typed block is built from the generic block in slot 0 and replaces it there; decode
        // always returns true.
        SetBkColorBlock nameBlock = new SetBkColorBlock(blocks[0]);
        nameBlock.setColor(ColorIo.readColor(binaryReader));
        blocks[0] = nameBlock;
        return true;
    }

    @Override
    public void encode(ImageBlock imageBlock, BinaryWriter binaryWriter, WriteContext context) {
        // The cast requires a SetBkColorBlock, the type decode produces.
        ColorIo.writeColor(binaryWriter, TypeChecks.cast(imageBlock, SetBkColorBlock.class).getColor());
    }
}
