/*
 * Recognises and decodes GIF application extension blocks. matches consumes two bytes and tests
 * them for introducer 0x21 and label 0xFF. createWriter reads again from the introducer, so the
 * caller must return the stream to the block start between the two calls. It checks the header,
 * then wraps the identifier, authentication code and data sub-blocks in an ApplicationExtension.
 */
package com.aspose.python.barcode.internal.gifparser;

import com.aspose.python.barcode.internal.arrays.SystemArray;
import com.aspose.python.barcode.internal.exceptions.data.UnsupportedFormatException;
import com.aspose.python.barcode.internal.exceptions.ArgumentNullException;
import com.aspose.python.barcode.internal.gif.BlockIo;
import com.aspose.python.barcode.internal.gif.BlockWriter;
import com.aspose.python.barcode.internal.gif2.ApplicationExtension;
import com.aspose.python.barcode.internal.ms.System.Text.Encoding;
import com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.ImageStream;
import com.aspose.python.barcode.internal.codecs.PaletteAccess;
import com.aspose.python.barcode.internal.util3.NumberUtil;

/// <summary>
/// parser for Application Extensions.
/// </summary>
public class ApplicationExtensionParser extends BlockParser {
    @Override
    public boolean matches(ImageStream streamContainer) {
        if (streamContainer == null) {
            throw new ArgumentNullException("streamContainer");
        }

        boolean result = false;

        byte[] buffer = new byte[2];
        // A short read leaves the result false instead of throwing.
        if (streamContainer.read(buffer) == buffer.length) {
            // extension introducer followed by the application label
            result = NumberUtil.toInt(buffer[0], 6) == NumberUtil.toInt((byte) 0x21, 6) && NumberUtil.toInt(buffer[1], 6) == NumberUtil.toInt((byte) 0xFF, 6);
        }

        return result;
    }

    @Override
    public BlockWriter createWriter(ImageStream streamContainer, PaletteAccess palette) {
        // Introducer, label, size byte, 8-byte identifier and 3-byte authentication code: 14 bytes
        // in one buffer.
        byte[] buffer = BlockIo.readBytes(streamContainer, 1 + 1 + 1 + 8 + 3);
        if (NumberUtil.toInt(buffer[0], 6) != NumberUtil.toInt((byte) 0x21, 6)) {
            throw new UnsupportedFormatException("Extension introducer is unexpected for gif application extension block.");
        }

        if (NumberUtil.toInt(buffer[1], 6) != NumberUtil.toInt((byte) 0xFF, 6)) {
            throw new UnsupportedFormatException("Extension label is unexpected for gif application extension block.");
        }

        int blockSize = NumberUtil.toInt(buffer[2], 6);
        if (blockSize != NumberUtil.toInt((byte) 11, 6)) {
            // This is the only larger size that is accepted. If the 11 bytes from offset 3 read
            // ICCRGBG1012 and the size exceeds 11, the extra bytes are skipped; for example, size
            // 14 skips 3. Any other size throws.
            if (Encoding.getASCII().getString(buffer, 3, 11).equals("ICCRGBG1012") && blockSize > 11) {
                streamContainer.seek(blockSize - 11, 1);
            } else {
                throw new UnsupportedFormatException("Block size is incorrect for gif application extension block.");
            }
        }

        // The identifier and the authentication code both come from the first 11 header bytes, so
        // skipped extra bytes never reach them.
        String identifier = Encoding.getASCII().getString(buffer, 3, 8);
        byte[] authCode = new byte[3];
        SystemArray.copy(buffer, 11, authCode, 0, 3);
        byte[] data = BlockIo.readBlocks(streamContainer);

        return new ApplicationExtension(identifier, authCode, data);
    }
}
