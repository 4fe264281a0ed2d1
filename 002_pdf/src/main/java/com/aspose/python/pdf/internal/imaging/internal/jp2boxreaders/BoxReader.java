/*
 * Reads one box header and works out the full length, then acts on the type. A superbox returns
 * with the stream just after its header, so the next read gets its first child; a codestream box
 * seeks past its end; any other box reads its payload and becomes a colour, XMP, UUID or plain
 * data box.
 */
package com.aspose.python.pdf.internal.imaging.internal.jp2boxreaders;

import com.aspose.python.pdf.internal.errors.ImageCodecException;
import com.aspose.python.pdf.internal.fileio.ByteStream;
import com.aspose.python.pdf.internal.imaging.internal.decoding.Jp2Constants;
import com.aspose.python.pdf.internal.imaging.internal.jp2box.Box;
import com.aspose.python.pdf.internal.imaging.internal.jp2box.BoxType;
import com.aspose.python.pdf.internal.imaging.internal.jp2box.ColorSpecificationBox;
import com.aspose.python.pdf.internal.imaging.internal.jp2box.DataBox;
import com.aspose.python.pdf.internal.imaging.internal.jp2box.UuidBox;
import com.aspose.python.pdf.internal.imaging.internal.jp2box.XmpBox;

import java.util.Arrays;

/**
 * Reads one JPEG 2000 box (4-byte big-endian length LBox counting the header, 4-byte type; LBox 1:
 * an 8-byte length follows, LBox 0: the box runs to the end). A superbox reader stops after the
 * header; the codestream's payload is skipped, not read.
 */
public class BoxReader {
    private final boolean superBox;

    public BoxReader(boolean superBox) {
        this.superBox = superBox;
    }

    public Box readBox(ByteStream stream) {
        long start = stream.getPosition();
        long length = readNumber(stream, 4);
        int type = (int) readNumber(stream, 4);
        if (length == 1) {
            length = readNumber(stream, 8);
        } else if (length == 0) {
            length = stream.getLength() - start;
        }
        // Payload is the length minus the header bytes consumed, 8 or 16: LBox 1 with an XLBox of
        // 100 gives 100 - 16 = 84. LBox 2 to 7, or an XLBox below 16, goes negative.
        long payload = length - (stream.getPosition() - start);
        if (payload < 0) {
            throw new ImageCodecException("Invalid JPEG 2000 box length " + length);
        }
        if (superBox) {
            return new DataBox(type);
        }
        if (type == BoxType.JP2C_BOX) {
            // The codestream payload is passed over by seeking, not read.
            stream.setPosition(start + length);
            return new DataBox(type);
        }
        // Checked before allocating, so the array never exceeds the bytes left in the stream or
        // the int range.
        if (payload > stream.getLength() - stream.getPosition() || payload > Integer.MAX_VALUE) {
            throw new ImageCodecException("Invalid JPEG 2000 box length " + length);
        }
        byte[] data = new byte[(int) payload];
        int done = 0;
        int count;
        // If read returns 0 or less before the payload is full, the loop stops and the rest of
        // data stays zero.
        while (done < data.length && (count = stream.read(data, done, data.length - done)) > 0) {
            done += count;
        }
        switch (type) {
            case BoxType.COLR_BOX:
                return new ColorSpecificationBox(type, data);
            case BoxType.UUID_BOX:
                // A UUID box whose first 16 bytes equal the XMP UUID is XMP; a shorter or
                // different one stays a generic UUID box.
                if (data.length >= 16 && Arrays.equals(Arrays.copyOf(data, 16), Jp2Constants.XMP_UUID)) {
                    return new XmpBox(type, data);
                }
                return new UuidBox(type, data);
            default:
                return new DataBox(type, data);
        }
    }

    private static long readNumber(ByteStream stream, int size) {
        long value = 0;
        for (int i = 0; i < size; i++) {
            int b = stream.readByte();
            if (b < 0) {
                throw new ImageCodecException("Unexpected end of a JPEG 2000 box");
            }
            // Bytes are taken most significant first: 00 00 00 0C gives 12.
            value = (value << 8) | b;
        }
        return value;
    }
}
