/*
 * Decodes and encodes a record whose payload is one structure, read by PaletteCodec.readHeader and
 * stored as the adjustment of a SetColorAdjustmentBlock. Both directions use PaletteCodec, so the
 * structure's byte layout lives in one place and a decoded block re-encodes the same way.
 */
package com.aspose.python.pdf.internal.imaging.internal.emfrecords;

import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryReader;
import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryWriter;
import com.aspose.python.pdf.internal.imaging.internal.codec2.SizedHandler;
import com.aspose.python.pdf.internal.imaging.internal.context.ReadContext;
import com.aspose.python.pdf.internal.imaging.internal.context.WriteContext;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.imaging.internal.serialization2.PaletteCodec;

public class MapHandler extends SizedHandler {

    @Override
    public boolean decode(ImageBlock[] blocks, BinaryReader binaryReader, ReadContext context) {
        // Built from the generic block in slot 0, then written back into that slot so the caller
        // receives the typed block.
        SetColorAdjustmentBlock mapBlock = new SetColorAdjustmentBlock(blocks[0]);
        mapBlock.setAdjustment(PaletteCodec.readHeader(binaryReader));
        blocks[0] = mapBlock;
        return true;
    }

    @Override
    public void encode(ImageBlock imageBlock, BinaryWriter binaryWriter, WriteContext context) {
        // The cast requires a SetColorAdjustmentBlock; writeHeader is the counterpart of the
        // readHeader call used in decode.
        PaletteCodec.writeHeader(binaryWriter, TypeChecks.cast(imageBlock, SetColorAdjustmentBlock.class).getAdjustment());
    }
}
