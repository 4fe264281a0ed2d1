/*
 * Recognises one image-resource block by its 8-byte signature and key, then reads the
 * length-prefixed payload and wraps it whole in a HueSaturationResource. isMatch only peeks at the
 * header. read seeks to its own start offset, so it does not depend on where isMatch left the
 * stream.
 */
package com.aspose.python.pdf.internal.imaging.internal.resources;

import com.aspose.python.pdf.internal.graphics.OffsetStream;
import com.aspose.python.pdf.internal.imaging.internal.effects.HueSaturationResource;
import com.aspose.python.pdf.internal.imaging.internal.layers2.PsdBlock;
import com.aspose.python.pdf.internal.imaging.internal.palette3.ByteConverter;
import com.aspose.python.pdf.internal.imaging.internal.psd.Encoding;

public class BlobResourceLoader implements ResourceReader {
    @Override
    public final boolean isMatch(OffsetStream offsetStream, int i) {
        boolean matches = false;
        byte[] header = new byte[8];
        // If fewer than 8 bytes can be read, the result stays false. The stream is left past
        // whatever bytes were consumed.
        if (offsetStream.read(header) == 8) {
            int signature = ByteConverter.readInt(header, 0);
            int key = ByteConverter.readInt(header, 4);
            // 8BIM signature followed by the resource key
            if (signature == 943868237 && 1752524082 == key) {
                matches = true;
            }
        }
        return matches;
    }

    @Override
    public final PsdBlock read(OffsetStream offsetStream, int i) {
        // The 4-byte word at offset 8 gives the payload size. The payload starts at offset 12, and
        // the stream ends just past it.
        offsetStream.seek(8, 0);
        byte[] readBytes = Encoding.readBytes(offsetStream, ByteConverter.readInt(Encoding.readBytes(offsetStream, 4), 0));
        return new HueSaturationResource(readBytes);
    }
}
