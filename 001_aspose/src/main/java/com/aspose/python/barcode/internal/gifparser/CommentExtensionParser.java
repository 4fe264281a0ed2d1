/*
 * Recognises and decodes GIF comment extension blocks. matches consumes two bytes and accepts
 * introducer 0x21 with label 0xFE. createWriter expects the stream back at the introducer, checks
 * both bytes again, reads the data sub-blocks and turns them into a CommentExtension.
 */
package com.aspose.python.barcode.internal.gifparser;

import com.aspose.python.barcode.internal.exceptions.data.UnsupportedFormatException;
import com.aspose.python.barcode.internal.exceptions.ArgumentNullException;
import com.aspose.python.barcode.internal.gif.BlockIo;
import com.aspose.python.barcode.internal.gif.BlockWriter;
import com.aspose.python.barcode.internal.gif2.CommentExtension;
import com.aspose.python.barcode.internal.ms.System.Text.Encoding;
import com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.ImageStream;
import com.aspose.python.barcode.internal.codecs.PaletteAccess;
import com.aspose.python.barcode.internal.util3.NumberUtil;

/// <summary>
/// parser for Comment Extensions.
/// </summary>
public class CommentExtensionParser extends BlockParser {
    @Override
    public boolean matches(ImageStream streamContainer) {
        if (streamContainer == null) {
            throw new ArgumentNullException("streamContainer");
        }

        boolean result = false;

        byte[] buffer = new byte[2];
        // Fewer than two readable bytes means no match, and no exception is thrown.
        if (streamContainer.read(buffer) == buffer.length) {
            // extension introducer followed by the comment label
            result = NumberUtil.toInt(buffer[0], 6) == NumberUtil.toInt((byte) 0x21, 6) && NumberUtil.toInt(buffer[1], 6) == NumberUtil.toInt((byte) 0xFE, 6);
        }

        return result;
    }

    @Override
    public BlockWriter createWriter(ImageStream streamContainer, PaletteAccess palette) {
        // Only the two header bytes are read here, because a comment has no fixed-size header and
        // its text follows directly as sub-blocks.
        byte[] buffer = BlockIo.readBytes(streamContainer, 2);
        if (NumberUtil.toInt(buffer[0], 6) != NumberUtil.toInt((byte) 0x21, 6)) {
            throw new UnsupportedFormatException("Extension introducer is unexpected for gif comment block.");
        }

        if (NumberUtil.toInt(buffer[1], 6) != NumberUtil.toInt((byte) 0xFE, 6)) {
            throw new UnsupportedFormatException("Extension label is unexpected for gif comment block.");
        }

        byte[] data = BlockIo.readBlocks(streamContainer);
        // The whole array returned by readBlocks is decoded as ASCII in a single pass.
        String comment = Encoding.getASCII().getString(data, 0, data.length);

        return new CommentExtension(comment);
    }
}
