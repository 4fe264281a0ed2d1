/*
 * Recognises and decodes GIF graphic control extension blocks, whose length is fixed. matches
 * consumes two bytes and accepts introducer 0x21 with label 0xF9. createWriter expects the stream
 * back at the introducer and reads all eight bytes at once. Any header, size or terminator
 * mismatch raises UnsupportedFormatException; otherwise it builds a GraphicControlExtension from
 * the packed fields, delay and transparent color index.
 */
package com.aspose.python.barcode.internal.gifparser;

import com.aspose.python.barcode.internal.arrays.ByteConverter;
import com.aspose.python.barcode.internal.exceptions.data.UnsupportedFormatException;
import com.aspose.python.barcode.internal.exceptions.ArgumentNullException;
import com.aspose.python.barcode.internal.gif.BlockIo;
import com.aspose.python.barcode.internal.gif.BlockWriter;
import com.aspose.python.barcode.internal.gif2.GraphicControlExtension;
import com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.ImageStream;
import com.aspose.python.barcode.internal.codecs.PaletteAccess;
import com.aspose.python.barcode.internal.util3.NumberUtil;

/// <summary>
/// parser for Graphic Control Extensions.
/// </summary>
public class GraphicsControlExtensionParser extends BlockParser {
    @Override
    public boolean matches(ImageStream streamContainer) {
        if (streamContainer == null) {
            throw new ArgumentNullException("streamContainer");
        }

        boolean result = false;

        byte[] buffer = new byte[2];
        if (streamContainer.read(buffer) == buffer.length) {
            // extension introducer followed by the graphic control label
            result = NumberUtil.toInt(buffer[0], 6) == 0x21 && NumberUtil.toInt(buffer[1], 6) == 0xF9;
        }

        return result;
    }

    @Override
    public BlockWriter createWriter(ImageStream streamContainer, PaletteAccess palette) {
        // Eight bytes: introducer, label, size 4, packed fields, two-byte delay, transparent index
        // and terminator, at offsets 0, 1, 2, 3, 4 to 5, 6 and 7.
        byte[] buffer = BlockIo.readBytes(streamContainer, 1 + 1 + 1 + 1 + 2 + 1 + 1);
        if (NumberUtil.toInt(buffer[0], 6) != NumberUtil.toInt((byte) 0x21, 6)) {
            throw new UnsupportedFormatException("Extension introducer is unexpected for graphics control block.");
        }

        if (NumberUtil.toInt(buffer[1], 6) != NumberUtil.toInt((byte) 0xF9, 6)) {
            throw new UnsupportedFormatException("Extension label is unexpected for graphics control block.");
        }

        if (NumberUtil.toInt(buffer[2], 6) != NumberUtil.toInt((byte) 4, 6)) {
            throw new UnsupportedFormatException("Extension block size is unexpected for graphics control block.");
        }

        // The terminator is part of the fixed read, so no sub-block read follows and the stream is
        // left just past this block.
        if (NumberUtil.toInt(buffer[7], 6) != 0) {
            throw new UnsupportedFormatException("Extension block terminator value is unexpected for graphics control block.");
        }

        byte packedFields = buffer[3];
        int delay = ByteConverter.readUShort(buffer, 4);
        byte transparentColorIndex = buffer[6];

        return new GraphicControlExtension(packedFields, delay, transparentColorIndex);
    }
}
