/*
 * Turns the generic block in refBlock[0] into a SetMetaRgnBlock without reading any payload bytes,
 * and writes nothing on encode.
 */
package com.aspose.python.pdf.internal.imaging.internal.emfrecords;

import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryReader;
import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryWriter;
import com.aspose.python.pdf.internal.imaging.internal.codec2.SizedHandler;
import com.aspose.python.pdf.internal.imaging.internal.context.ReadContext;
import com.aspose.python.pdf.internal.imaging.internal.context.WriteContext;

/**
 * Handler for SetMetaRgnBlock — empty wrapper record (no additional data).
 */
public class WrapperHandler extends SizedHandler {

    @Override
    public boolean decode(ImageBlock[] refBlock, BinaryReader reader, ReadContext ctx) {
        // Building the typed block from the original is all decode does. It always succeeds and
        // leaves the reader where it was.
        SetMetaRgnBlock block = new SetMetaRgnBlock(refBlock[0]);
        refBlock[0] = block;
        return true;
    }

    @Override
    public void encode(ImageBlock block, BinaryWriter writer, WriteContext ctx) {
        // no data
    }
}
