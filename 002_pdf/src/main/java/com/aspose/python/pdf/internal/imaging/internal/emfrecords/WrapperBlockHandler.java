/*
 * Handles a RealizePaletteBlock, whose body has no fields: decode reads nothing and encode writes
 * nothing.
 */
package com.aspose.python.pdf.internal.imaging.internal.emfrecords;

import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryReader;
import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryWriter;
import com.aspose.python.pdf.internal.imaging.internal.codec2.SizedHandler;
import com.aspose.python.pdf.internal.imaging.internal.context.ReadContext;
import com.aspose.python.pdf.internal.imaging.internal.context.WriteContext;

public class WrapperBlockHandler extends SizedHandler {
    @Override
    public boolean decode(ImageBlock[] imageBlockArr, BinaryReader binaryReader, ReadContext readContext) {
        // Nothing is read from the stream; the generic block is only wrapped in the typed block
        // and put back in slot 0.
        imageBlockArr[0] = new RealizePaletteBlock(imageBlockArr[0]);
        return true;
    }

    /**
     * Intentionally empty, as a mirror of decode, which expects no body bytes.
     */
    @Override
    public void encode(ImageBlock imageBlock, BinaryWriter binaryWriter, WriteContext writeContext) {
    }
}
