/*
 * Converts the generic block in refBlock[0] into an OffsetClipRgnBlock whose whole payload is one
 * integer point. Both directions go through IntPointIo, so the byte layout is whatever IntPointIo
 * reads and writes. decode always returns true.
 */
package com.aspose.python.pdf.internal.imaging.internal.emfrecords;

import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryReader;
import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryWriter;
import com.aspose.python.pdf.internal.imaging.internal.reader2.IntPointIo;
import com.aspose.python.pdf.internal.imaging.internal.codec2.SizedHandler;
import com.aspose.python.pdf.internal.imaging.internal.context.ReadContext;
import com.aspose.python.pdf.internal.imaging.internal.context.WriteContext;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;

/**
 * Handler for OffsetClipRgnBlock — a single integer point.
 */
public class ShortHandler extends SizedHandler {

    @Override
    public boolean decode(ImageBlock[] refBlock, BinaryReader reader, ReadContext ctx) {
        OffsetClipRgnBlock block = new OffsetClipRgnBlock(refBlock[0]);
        // The point is the only payload field, so the reader ends up just past it.
        block.setOffset(IntPointIo.readPoint(reader));
        refBlock[0] = block;
        return true;
    }

    @Override
    public void encode(ImageBlock block, BinaryWriter writer, WriteContext ctx) {
        OffsetClipRgnBlock b = TypeChecks.castAs(block, OffsetClipRgnBlock.class);
        // This is the IntPointIo counterpart of the read in decode, so the encoded bytes match
        // what decode expects.
        IntPointIo.writePoint(writer, b.getOffset());
    }
}
