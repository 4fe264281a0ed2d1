/*
 * Decodes and encodes a CreateBrushBlock as a 32-bit index followed by a brush value handled by
 * LayerInfoSerializer. Encode writes the same two fields in the order decode reads them.
 */
package com.aspose.python.pdf.internal.imaging.internal.emfrecords;

import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryReader;
import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryWriter;
import com.aspose.python.pdf.internal.imaging.internal.codec2.SizedHandler;
import com.aspose.python.pdf.internal.imaging.internal.context.ReadContext;
import com.aspose.python.pdf.internal.imaging.internal.context.WriteContext;
import com.aspose.python.pdf.internal.imaging.internal.serialization2.LayerInfoSerializer;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;

/**
 * Handles CreateBrushBlock records.
 */
public class ListEntryHandler extends SizedHandler {
    @Override
    public boolean decode(ImageBlock[] state, BinaryReader reader, ReadContext context) {
        // The block is built from state[0], and the finished block replaces it there as the
        // result.
        CreateBrushBlock value = new CreateBrushBlock(state[0]);
        value.setIndex(reader.readInt32());
        // The brush is read right after the index, and its length depends on LayerInfoSerializer,
        // not on a size field here.
        value.setBrush(LayerInfoSerializer.read(reader));
        state[0] = value;
        return true;
    }

    @Override
    public void encode(ImageBlock state, BinaryWriter writer, WriteContext context) {
        // The cast requires a CreateBrushBlock. Index and layer info are written in read order.
        CreateBrushBlock value = TypeChecks.castTo(state, CreateBrushBlock.class);
        writer.writeInt32(value.getIndex());
        // Any change to the brush layout has to be made in LayerInfoSerializer for both read and
        // write.
        LayerInfoSerializer.write(writer, value.getBrush());
    }
}
