/*
 * Decodes and encodes a record whose payload is a single point, stored as the origin of a
 * SetBrushOrgBlock. Both directions go through IntPointIo, so the point's byte layout is defined
 * in one place and a decoded origin re-encodes identically.
 */
package com.aspose.python.pdf.internal.imaging.internal.emfrecords;

import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryReader;
import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryWriter;
import com.aspose.python.pdf.internal.imaging.internal.codec2.SizedHandler;
import com.aspose.python.pdf.internal.imaging.internal.context.ReadContext;
import com.aspose.python.pdf.internal.imaging.internal.context.WriteContext;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.imaging.internal.reader2.IntPointIo;

public class FontHandler extends SizedHandler {

    @Override
    public boolean decode(ImageBlock[] blocks, BinaryReader binaryReader, ReadContext context) {
        // The typed block is built from the generic block in slot 0 and then takes its place
        // there, so the caller gets the decoded type back.
        SetBrushOrgBlock fontBlock = new SetBrushOrgBlock(blocks[0]);
        fontBlock.setOrigin(IntPointIo.readPoint(binaryReader));
        blocks[0] = fontBlock;
        return true;
    }

    @Override
    public void encode(ImageBlock imageBlock, BinaryWriter binaryWriter, WriteContext context) {
        // The cast requires a SetBrushOrgBlock; any other block type cannot pass through this
        // encoder.
        IntPointIo.writePoint(binaryWriter, TypeChecks.cast(imageBlock, SetBrushOrgBlock.class).getOrigin());
    }
}
