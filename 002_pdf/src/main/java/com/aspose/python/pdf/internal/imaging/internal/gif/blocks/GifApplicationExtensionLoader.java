/*
 * Reads a GIF application extension block (introducer 0x21, label 0xFF) from an OffsetStream and
 * builds an ApplicationExtension from it. canLoad only peeks at the two header bytes, and in doing
 * so moves the stream forward. load expects the introducer at the current position, so the caller
 * must reposition the stream between the two calls. load reads and checks a 14-byte header. From
 * the identifier and authentication code it picks a sub-block reader type from GifBlockFactory: 1
 * for the XMP label, 2 for a Netscape-type extension and 0 otherwise. That reader then collects
 * the application data.
 */
package com.aspose.python.pdf.internal.imaging.internal.gif.blocks;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.python.pdf.internal.encoding.CodePageEncoding;
import com.aspose.python.pdf.internal.imaging.internal.streams.ByteStreamHandler;
import com.aspose.python.pdf.internal.imaging.internal.gif.GifBlockFactory;
import com.aspose.python.pdf.internal.imaging.internal.gif.GifIo;
import com.aspose.python.pdf.internal.errors.GifFormatException;
import com.aspose.python.pdf.internal.graphics.ColorPalette3;
import com.aspose.python.pdf.internal.graphics.OffsetStream;
import com.aspose.python.pdf.internal.gif.GifBlock;
import com.aspose.python.pdf.internal.gif2.ApplicationExtension;

public class GifApplicationExtensionLoader extends GifBlockLoader {
    private static final String xmpDataLabel = "XMP Data";
    private static final String xmpLabel = "XMP";

    @Override
    public boolean canLoad(OffsetStream streamContainer) {
        if (streamContainer == null) {
            throw new ArgumentNullException("streamContainer");
        }


        boolean result = false;
        byte[] buffer = {0, 0};
        // At the end of the stream fewer than two bytes come back, and the result stays false.
        if (streamContainer.read(buffer) == buffer.length) {
            result = buffer[0] == (byte) 0x21 && buffer[1] == (byte) 0xFF;
        }

        return result;
    }

    @Override
    public GifBlock load(OffsetStream stream, ColorPalette3 palette) {
        // The 14 bytes are the introducer, the label, the block size, an 8-byte identifier and a
        // 3-byte authentication code.
        byte[] buffer = GifIo.readBytes(stream, 14);
        if (buffer[0] != (byte) 0x21) {
            throw new GifFormatException("Extension introducer is unexpected for gif application extension block.");
        }

        if (buffer[1] != (byte) 0xFF) {
            throw new GifFormatException("Extension label is unexpected for gif application extension block.");
        }

        // Only sizes below 11 are rejected; a larger size means extra application data sits inside
        // this first block, which is handled further down.
        if ((buffer[2] & 0xFF) < 11) {
            throw new GifFormatException("Block size is incorrect for gif application extension block.");
        }

        // The identifier occupies bytes 3 to 10, and the authentication code is copied from bytes
        // 11 to 13.
        String identifier = CodePageEncoding.getDefault().getString(buffer, 3, 8);
        byte[] xmpLabelBytes = CodePageEncoding.getDefault().getBytes(xmpLabel);
        byte[] authCode = new byte[3];
        System.arraycopy(buffer, 11, authCode, 0, 3);

        int type = 0;

        // The length check makes sure the label encoded to exactly three bytes before they are
        // compared one by one with the authentication code.
        if (xmpDataLabel.equals(identifier)
                && xmpLabelBytes.length == xmpLabel.length()
                && authCode[0] == xmpLabelBytes[0]
                && authCode[1] == xmpLabelBytes[1]
                && authCode[2] == xmpLabelBytes[2]) {
            type = 1;
        }

        // This temporary extension has no data and is built only so that isNetscape can inspect
        // the identifier and code.
        ApplicationExtension applicationExtension = new ApplicationExtension(identifier, authCode, null);
        // This check runs after the XMP test, so a Netscape match overrides type 1.
        if (ApplicationExtension.isNetscape(applicationExtension)) {
            type = 2;
        }

        ByteStreamHandler handler = GifBlockFactory.createBlock(type);
        byte[] applicationDataBytes;
        // For example, with block size 14 the stream is rewound 12 bytes from offset 14 to the
        // size byte at offset 2, so the reader starts there. The first 11 bytes it returns
        // (identifier and code) are then dropped.
        if ((buffer[2] & 0xFF) > 11) {
            // gif block size is not standard and application data already read in buffer.
            stream.seek(-12L, 1);
            byte[] applicationData = handler.readBytes(stream);
            applicationDataBytes = new byte[applicationData.length - 11];
            System.arraycopy(applicationData, 11, applicationDataBytes, 0, applicationDataBytes.length);
        } else {
            // With the standard size of 11, the stream already sits on the first data sub-block
            // right after the header.
            applicationDataBytes = handler.readBytes(stream);
        }

        return new ApplicationExtension(identifier, authCode, applicationDataBytes);
    }
}
