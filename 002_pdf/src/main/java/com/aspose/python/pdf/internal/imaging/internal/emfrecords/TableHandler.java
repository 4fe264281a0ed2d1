/*
 * Decodes and encodes a record whose payload is a single rectangle, stored as the clip of an
 * ExcludeClipRectBlock. Both directions go through RectangleSerializer, so the rectangle's layout
 * is defined in one place and a decoded clip re-encodes unchanged.
 */
package com.aspose.python.pdf.internal.imaging.internal.emfrecords;

import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryReader;
import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryWriter;
import com.aspose.python.pdf.internal.imaging.internal.codec2.SizedHandler;
import com.aspose.python.pdf.internal.imaging.internal.context.ReadContext;
import com.aspose.python.pdf.internal.imaging.internal.context.WriteContext;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.imaging.internal.reader2.RectangleSerializer;

public class TableHandler extends SizedHandler {

    @Override
    public boolean decode(ImageBlock[] blocks, BinaryReader binaryReader, ReadContext context) {
        // Built from the generic block in slot 0, then written back into that slot so the caller
        // gets the typed block; decode always returns true.
        ExcludeClipRectBlock tableBlock = new ExcludeClipRectBlock(blocks[0]);
        tableBlock.setClip(RectangleSerializer.readRectangle(binaryReader));
        blocks[0] = tableBlock;
        return true;
    }

    @Override
    public void encode(ImageBlock imageBlock, BinaryWriter binaryWriter, WriteContext context) {
        // The cast requires an ExcludeClipRectBlock; writeRectangle is the counterpart of the
        // readRectangle call used in decode.
        RectangleSerializer.writeRectangle(binaryWriter, TypeChecks.cast(imageBlock, ExcludeClipRectBlock.class).getClip());
    }
}
