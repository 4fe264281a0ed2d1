/*
 * Converts a window-extent record body to and from a SetWindowExtBlock. decode reads one size
 * value through SizeSerializer into a typed block made from the header in blocks[0], stores that
 * block back in the array and returns true. encode writes the extent with
 * SizeSerializer.writeSize, the counterpart of the read.
 */
package com.aspose.python.pdf.internal.imaging.internal.emfrecords;

import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryReader;
import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryWriter;
import com.aspose.python.pdf.internal.imaging.internal.codec2.SizedHandler;
import com.aspose.python.pdf.internal.imaging.internal.context.ReadContext;
import com.aspose.python.pdf.internal.imaging.internal.context.WriteContext;
import com.aspose.python.pdf.internal.imaging.internal.reader2.SizeSerializer;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;

/**
 * Reads and writes the EMR_SETWINDOWEXTEX record (type 9): the window extent.
 */
public class Code9Handler extends SizedHandler {
    @Override
    public boolean decode(ImageBlock[] blocks, BinaryReader reader, ReadContext context) {
        SetWindowExtBlock block = new SetWindowExtBlock(blocks[0]);
        // The extent is the whole body, so SizeSerializer decides how many bytes are consumed here
        // and produced by encode.
        block.setExtent(SizeSerializer.readSize(reader));
        blocks[0] = block;
        return true;
    }

    @Override
    public void encode(ImageBlock imageBlock, BinaryWriter writer, WriteContext context) {
        SetWindowExtBlock block = TypeChecks.cast(imageBlock, SetWindowExtBlock.class);
        SizeSerializer.writeSize(writer, block.getExtent());
    }
}
