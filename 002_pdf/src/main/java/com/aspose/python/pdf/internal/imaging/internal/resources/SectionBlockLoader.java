/*
 * Loads a section divider block: it matches a fixed signature and type code, copies the body of
 * the declared length, and decodes up to four 32-bit fields from it. Which fields are set depends
 * on the declared length. The signature field inside the body must equal the header signature.
 * Because the whole body is copied first, the stream ends after the block, and bytes beyond 16 are
 * ignored.
 */
package com.aspose.python.pdf.internal.imaging.internal.resources;

import java.io.ByteArrayOutputStream;

import com.aspose.python.pdf.internal.exceptions2.PdfException2;
import com.aspose.python.pdf.internal.graphics.OffsetStream;
import com.aspose.python.pdf.internal.imaging.internal.effects.SectionDividerBlock;
import com.aspose.python.pdf.internal.imaging.internal.palette3.ByteConverter;
import com.aspose.python.pdf.internal.imaging.internal.psd.Encoding;

public class SectionBlockLoader implements ResourceReader {
    @Override
    public boolean isMatch(OffsetStream stream, int module) {
        boolean result = false;
        byte[] header = new byte[8];
        // Fewer than eight readable header bytes mean no match.
        if (stream.read(header) == 8) {
            int sig = ByteConverter.readInt(header, 0);
            int type = ByteConverter.readInt(header, 4);
            result = sig == 0x3842494D && 0x6c736374 == type;
        }
        return result;
    }

    @Override
    public com.aspose.python.pdf.internal.imaging.internal.layers2.PsdBlock read(OffsetStream stream, int module) {
        // The length is read from absolute offset 8, independent of where isMatch left the stream.
        stream.seek(8, 0);
        byte[] lengthData = Encoding.readBytes(stream, 4);
        int length = ByteConverter.readInt(lengthData, 0);
        // The copy consumes the full declared length before decoding, so a 20-byte body still
        // leaves the stream after all 20 bytes although only 16 are decoded.
        byte[] sectionData = readBlockData(stream, length);
        
        SectionDividerBlock divider = new SectionDividerBlock();
        // The type is always read. A length of 12 adds the signature check and the blend mode key,
        // and 16 adds the sub-type.
        divider.setType(ByteConverter.readInt(sectionData, 0));
        // Lengths below 12 leave the blend mode key and sub-type unset. For example, length 12 sets
        // the type and blend mode key only.
        if (length >= 12) {
            // Bytes 4 to 7 must hold the same constant that isMatch requires in the header.
            // Otherwise reading stops with PdfException2.
            int signature = ByteConverter.readInt(sectionData, 4);
            if (signature != 0x3842494D) {
                throw new PdfException2("Invalid section divider signature.");
            }
            // The blend mode key is read as unsigned.
            divider.setKey(ByteConverter.readUInt(sectionData, 8));
            if (length >= 16) {
                divider.setSubType(ByteConverter.readInt(sectionData, 12));
            }
        }
        
        return divider;
    }

    /**
     * Chunked copy of exactly length bytes, at most 65536 per read. A negative length or an early
     * end of data throws PdfException2.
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
