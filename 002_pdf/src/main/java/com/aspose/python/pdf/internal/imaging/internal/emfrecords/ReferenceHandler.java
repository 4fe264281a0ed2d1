/*
 * Decodes and encodes a FillPathBlock whose only field is a bounds rectangle, read and written
 * through RectangleSerializer.
 */
package com.aspose.python.pdf.internal.imaging.internal.emfrecords;

import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryReader;
import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryWriter;
import com.aspose.python.pdf.internal.imaging.internal.codec2.SizedHandler;
import com.aspose.python.pdf.internal.imaging.internal.context.ReadContext;
import com.aspose.python.pdf.internal.imaging.internal.context.WriteContext;
import com.aspose.python.pdf.internal.imaging.internal.reader2.RectangleSerializer;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;

/**
 * Handles FillPathBlock records.
 */
public class ReferenceHandler extends SizedHandler {
    @Override
    public boolean decode(ImageBlock[] state, BinaryReader reader, ReadContext context) {
        // The block is built from state[0] and then replaces it, so the caller picks up the typed
        // block from the same slot.
        FillPathBlock value = new FillPathBlock(state[0]);
        value.setBounds(RectangleSerializer.readRectangle(reader));
        state[0] = value;
        return true;
    }

    @Override
    public void encode(ImageBlock state, BinaryWriter writer, WriteContext context) {
        // The cast requires a FillPathBlock, and the rectangle is written through the same
        // serializer that reads it.
        FillPathBlock value = TypeChecks.castTo(state, FillPathBlock.class);
        // Nothing else is written, so the output is exactly the rectangle decode reads back.
        RectangleSerializer.writeRectangle(writer, value.getBounds());
    }
}
