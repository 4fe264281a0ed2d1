/*
 * Decodes a ForceUfiMappingBlock as a single point value. Encode writes no bytes and only sets
 * context.state to 2.
 */
package com.aspose.python.pdf.internal.imaging.internal.emfrecords;

import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryReader;
import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryWriter;
import com.aspose.python.pdf.internal.imaging.internal.codec2.SizedHandler;
import com.aspose.python.pdf.internal.imaging.internal.context.ReadContext;
import com.aspose.python.pdf.internal.imaging.internal.context.WriteContext;
import com.aspose.python.pdf.internal.imaging.internal.serialization2.PointSerializer;

/**
 * Handles ForceUfiMappingBlock records.
 */
public class EmptyBlockHandler extends SizedHandler {
    @Override
    public boolean decode(ImageBlock[] state, BinaryReader reader, ReadContext context) {
        // The new block is built from the one in state[0], and that array slot is where the
        // decoded result is handed back.
        ForceUfiMappingBlock value = new ForceUfiMappingBlock(state[0]);
        value.setUfi(PointSerializer.read(reader));
        state[0] = value;
        return true;
    }

    @Override
    public void encode(ImageBlock state, BinaryWriter writer, WriteContext context) {
        // No fields are written; setting state to 2 is the whole effect.
        context.state = 2;
    }
}
