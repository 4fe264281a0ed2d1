/*
 * Recognises one kind of resource block by its header and returns its body, unparsed, inside a
 * VersionedResourceBlock. isMatch checks a fixed signature and type code at the current position.
 * read seeks to absolute offset 8 for a four-byte length, then copies exactly that many bytes, so
 * the stream ends right after the block.
 */
package com.aspose.python.pdf.internal.imaging.internal.resources;

import java.io.ByteArrayOutputStream;

import com.aspose.python.pdf.internal.exceptions2.PdfException2;
import com.aspose.python.pdf.internal.graphics.OffsetStream;
import com.aspose.python.pdf.internal.imaging.internal.effects.VersionedResourceBlock;
import com.aspose.python.pdf.internal.imaging.internal.palette3.ByteConverter;
import com.aspose.python.pdf.internal.imaging.internal.psd.Encoding;

public class ValueBlockLoader implements ResourceReader {
    @Override
    public final boolean isMatch(OffsetStream stream, int module) {
        boolean result = false;
        byte[] header = new byte[8];
        // A header shorter than eight bytes leaves result false.
        if (stream.read(header) == 8) {
            int sig = ByteConverter.readInt(header, 0);
            int type = ByteConverter.readInt(header, 4);
            result = sig == 0x3842494D && 0x6C65766C == type;
        }
        return result;
    }

    @Override
    public final com.aspose.python.pdf.internal.imaging.internal.layers2.PsdBlock read(OffsetStream stream, int module) {
        // Absolute positioning means read works the same whether or not isMatch ran first.
        stream.seek(8, 0);
        byte[] lengthData = Encoding.readBytes(stream, 4);
        int length = ByteConverter.readInt(lengthData, 0);
        byte[] rawData = readBlockData(stream, length);
        
        return new VersionedResourceBlock(rawData);
    }

    /**
     * Gathers length bytes through reads of at most 65536 bytes, looping over short reads. For
     * example, 131072 takes two full reads, and 0 gives an empty array. A negative length, or a
     * read that returns 0 or less before completion, throws PdfException2.
     */
    private static byte[] readBlockData(OffsetStream stream, int length) {
        if (length < 0) {
            throw new PdfException2("Invalid resource block length.");
        }
        ByteArrayOutputStream data = new ByteArrayOutputStream(Math.min(length, 0x10000));
        int remaining = length;
        while (remaining > 0) {
            byte[] part = new byte[Math.min(remaining, 0x10000)];
            int count = stream.read(part);
            if (count <= 0) {
                throw new PdfException2("Unexpected end of resource block data.");
            }
            data.write(part, 0, count);
            remaining -= count;
        }
        return data.toByteArray();
    }
}
