/*
 * Replaces a generic block with a payload-free path record chosen by its record type: begin, end,
 * close figure, flatten, widen or abort path. Nothing is read from or written to the stream; only
 * the size carries over.
 */
package com.aspose.python.pdf.internal.imaging.internal.emfrecords;

import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryReader;
import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryWriter;
import com.aspose.python.pdf.internal.imaging.internal.codec2.SizedHandler;
import com.aspose.python.pdf.internal.imaging.internal.context.ReadContext;
import com.aspose.python.pdf.internal.imaging.internal.context.WriteContext;

/**
 * Dispatcher handler for types 59, 60, 61, 65, 66, 68.
 * Creates the appropriate concrete type based on the record type of blocks[0].
 */
public class TypeDispatchHandler extends SizedHandler {

    @Override
    public boolean decode(ImageBlock[] refBlock, BinaryReader reader, ReadContext ctx) {
        // Dispatch to the appropriate concrete type
        PathRecord target;
        // Example: a block with record type 65 becomes a FlattenPathRecord. Any type outside the
        // six listed returns false and leaves refBlock[0] unchanged.
        switch (refBlock[0].getRecordType()) {
            case 59: target = new BeginPathRecord(); break;
            case 60: target = new EndPathRecord(); break;
            case 61: target = new CloseFigureRecord(); break;
            case 65: target = new FlattenPathRecord(); break;
            case 66: target = new WidenPathRecord(); break;
            case 68: target = new AbortPathRecord(); break;
            default: return false;
        }
        // The new record starts empty, so the size is the only state copied from the original
        // block.
        target.setSize(refBlock[0].getSize());
        refBlock[0] = target;
        return true;
    }

    @Override
    public void encode(ImageBlock block, BinaryWriter writer, WriteContext ctx) {
        // no data
    }
}
