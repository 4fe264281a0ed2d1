/*
 * Matches one 8BIM-keyed block and keeps its payload verbatim in a RawResource after checking a
 * leading version word. read takes the length from offset 12 and buffers the payload. It then
 * rewinds to read the first four payload bytes as the version, builds the block, and seeks past
 * the payload so the caller continues after it.
 */
package com.aspose.python.pdf.internal.imaging.internal.resources;

import com.aspose.python.pdf.internal.graphics.OffsetStream;
import com.aspose.python.pdf.internal.imaging.internal.effects.RawResource;
import com.aspose.python.pdf.internal.imaging.internal.layers2.PsdBlock;
import com.aspose.python.pdf.internal.imaging.internal.palette3.ByteConverter;
import com.aspose.python.pdf.internal.imaging.internal.psd.Encoding;
import com.aspose.python.pdf.internal.exceptions2.PdfException2;

public class ByteBlockResourceLoader implements ResourceReader {
    @Override
    public final boolean isMatch(OffsetStream offsetStream, int i) {
        boolean matches = false;
        byte[] header = new byte[8];
        if (offsetStream.read(header) == 8) {
            int signature = ByteConverter.readInt(header, 0);
            int key = ByteConverter.readInt(header, 4);
            // 8BIM signature followed by the resource key
            if (signature == 943868237 && 1668115571 == key) {
                matches = true;
            }
        }
        return matches;
    }

    @Override
    public final PsdBlock read(OffsetStream offsetStream, int i) {
        RawResource block;
        offsetStream.seek(8, 0);
        // Reads offsets 8–15 and takes the length from the second word, so the payload begins at
        // offset 16.
        int length = ByteConverter.readInt(Encoding.readBytes(offsetStream, 8), 4);
        long position = offsetStream.getPosition();
        byte[] readBytes = Encoding.readBytes(offsetStream, length);
        // Rewinds to the payload start, so the version is the first 4 bytes of the same data
        // already buffered.
        offsetStream.seek(position, 0);
        // Version 1 is accepted only with exactly 16 payload bytes, version 16 with any length,
        // and every other value throws. For example, version 1 with 20 bytes throws, while version
        // 16 with 20 bytes passes.
        switch (ByteConverter.readInt(Encoding.readBytes(offsetStream, 4), 0)) {
            case 1:
                if (readBytes.length != 16) {
                    throw new PdfException2("Wrong descriptor version specified for Cmls resource");
                }
                break;
            case 16:
                break;
            default:
                throw new PdfException2("Wrong descriptor version specified for Cmls resource");
        }
        // The 'cmls' block is kept as it was read and written back unchanged.
        block = new RawResource(943868237, 1668115571);
        block.setData(readBytes);
        // Ends the read at position plus payload length, e.g. 16 + 16 = 32, after only 4 of those
        // bytes were consumed by the version check.
        offsetStream.seek(position + ((long) readBytes.length), 0);
        return block;
    }
}
