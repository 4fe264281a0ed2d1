/*
 * Reads and writes a record whose payload is one 32-bit integer, held as the index of a
 * SelectObjectBlock. decode swaps the typed block into blocks[0] and always returns true; encode
 * writes the index back unchanged.
 */
package com.aspose.python.pdf.internal.imaging.internal.emfrecords;

import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryReader;
import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryWriter;
import com.aspose.python.pdf.internal.imaging.internal.codec2.SizedHandler;
import com.aspose.python.pdf.internal.imaging.internal.context.ReadContext;
import com.aspose.python.pdf.internal.imaging.internal.context.WriteContext;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;

public class IndexHandler extends SizedHandler {

    @Override
    public boolean decode(ImageBlock[] blocks, BinaryReader binaryReader, ReadContext context) {
        SelectObjectBlock indexBlock = new SelectObjectBlock(blocks[0]);
        // Any integer is accepted as read; nothing here checks its range or sign.
        indexBlock.setIndex(binaryReader.readInt32());
        blocks[0] = indexBlock;
        return true;
    }

    @Override
    public void encode(ImageBlock imageBlock, BinaryWriter binaryWriter, WriteContext context) {
        // The cast requires a SelectObjectBlock, matching the type decode puts into slot 0.
        binaryWriter.writeInt32(TypeChecks.cast(imageBlock, SelectObjectBlock.class).getIndex());
    }
}
