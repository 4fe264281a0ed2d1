/*
 * Matches one 8BIM-keyed block and stores its payload in a TextNode, zero-padded in memory to a
 * multiple of four bytes. read rejects a negative length and reads that many bytes. The stream is
 * left just past the unpadded payload, since the padding exists only in the array.
 */
package com.aspose.python.pdf.internal.imaging.internal.resources;

import com.aspose.python.pdf.internal.graphics.OffsetStream;
import com.aspose.python.pdf.internal.imaging.internal.effects.TextNode;
import com.aspose.python.pdf.internal.imaging.internal.layers2.PsdBlock;
import com.aspose.python.pdf.internal.imaging.internal.palette3.ByteConverter;
import com.aspose.python.pdf.internal.imaging.internal.psd.Encoding;
import com.aspose.python.pdf.internal.exceptions2.PdfException2;

public class PaddedBytesResourceLoader implements ResourceReader {
    @Override
    public boolean isMatch(OffsetStream offsetStream, int i) {
        boolean matches = false;
        byte[] header = new byte[8];
        if (offsetStream.read(header) == 8) {
            int signature = ByteConverter.readInt(header, 0);
            int key = ByteConverter.readInt(header, 4);
            // 8BIM signature followed by the resource key
            if (signature == 943868237 && 1819635305 == key) {
                matches = true;
            }
        }
        return matches;
    }

    @Override
    public PsdBlock read(OffsetStream offsetStream, int i) {
        offsetStream.seek(8, 0);
        int length = ByteConverter.readInt(Encoding.readBytes(offsetStream, 4), 0);
        // A negative length is rejected before any read. A length of zero reads an empty array,
        // which needs no padding because 0 % 4 is 0.
        if (length < 0) {
            throw new PdfException2("Wrong data length specified for lnk resource");
        }
        byte[] readBytes = Encoding.readBytes(offsetStream, length);
        int readLength = readBytes.length;
        // pad the data up to a multiple of four bytes
        if (readLength % 4 != 0) {
            // Adds 4 − (n % 4) zero bytes. For example, 10 bytes gain 2 to make 12, and 13 bytes
            // gain 3 to make 16.
            byte[] padded = new byte[(readLength + (4 - (readLength % 4)))];
            System.arraycopy(readBytes, 0, padded, 0, readLength);
            readBytes = padded;
        }
        TextNode textNode = new TextNode();
        textNode.setData(readBytes);
        return textNode;
    }
}
