/*
 * Text record with 16-bit fields: a position, a byte length, a flag word, an optional rectangle,
 * the text bytes padded to even length and optional 16-bit per-character values. read parses this
 * layout from a byte array and returns the number of bytes consumed. size reports how many bytes
 * write will produce, and write stores the same layout and returns the end position. The
 * constructors encode the given text with a chosen charset; the rectangle forms set the opaque
 * flag, so the rectangle is also written.
 */
package com.aspose.python.pdf.internal.imaging.internal.bmp2;

import com.aspose.python.pdf.internal.imaging.internal.binaryutil.ByteCodec;
import com.aspose.python.pdf.internal.gdi.EtoOptions;
import com.aspose.python.pdf.internal.imaging.internal.errors.FormatException2;

import java.awt.Point;
import java.awt.Rectangle;
import java.nio.ByteBuffer;
import java.nio.charset.Charset;

public final class TextRecord extends DataRecord {
    public TextRecord() {
    }

    public TextRecord(String text, Charset encoding, Point location) {
        ByteBuffer bytes = encoding.encode(text);
        textBytes = new byte[bytes.remaining()];
        bytes.get(textBytes);
        this.location = location;
        this.text = text;
    }

    public TextRecord(String text, Charset encoding, java.awt.Rectangle bounds) {
        this(text, encoding, bounds, null);
    }

    /**
     * The location becomes the rectangle's corner, and etoOpaque makes write and size include the
     * rectangle.
     */
    public TextRecord(String text, Charset encoding, java.awt.Rectangle bounds, int[] values) {
        ByteBuffer bytes = encoding.encode(text);
        textBytes = new byte[bytes.remaining()];
        bytes.get(textBytes);
        this.location = bounds.getLocation();
        this.bounds = bounds;
        flags = EtoOptions.etoOpaque;
        this.text = text;

        // values are kept only when there is exactly one per character
        if (values != null && text.toCharArray().length == values.length) {
            // The array is cloned, so later changes by the caller do not reach the record.
            this.values = values.clone();
        }
    }

    public int read(byte[] buffer, int start, int end) throws FormatException2 {
        int pos = start;
        // The stored order is y first, then x, so y is read at pos and x at pos + 2.
        location = new Point(ByteCodec.readShort(buffer, pos + 2), ByteCodec.readShort(buffer, pos));
        pos += 4;
        short textLength = ByteCodec.readShort(buffer, pos);
        pos += 2;
        flags = ByteCodec.readShort(buffer, pos);
        pos += 2;
        // The rectangle's eight bytes are present only when the opaque or clipped flag is set;
        // write and size use the same test, keeping all three in step.
        if ((flags & (EtoOptions.etoOpaque | EtoOptions.etoClipped)) != 0) {
            bounds = ByteCodec.readShortRectangle(buffer, pos);
            pos += 8;
        }

        // Only the raw bytes are copied; the text string is not decoded here.
        textBytes = copyRange(buffer, pos, textLength);

        // align
        pos += (textLength + 1) / 2 * 2;
        // After padding (5 text bytes advance pos by 6), values are read only if at least two
        // bytes remain before end. Their count is the smaller of textLength and the remaining byte
        // pairs; textLength 5 with 6 bytes left gives 3 values.
        if (pos < end - 1) {
            values = new int[Math.min(textLength, (end - pos) / 2)];
            for (int j = 0; j < values.length; j++, pos += 2) {
                values[j] = ByteCodec.readShort(buffer, pos);
            }
        }
        // Returns the bytes consumed from start, unlike write, which returns an absolute position.
        return pos - start;
    }

    public int size() {
        // Eight header bytes, eight more when the rectangle is written, the text padded to even
        // length, and two bytes per value. For example, 5 text bytes, the opaque flag and 5 values
        // give 8 + 8 + 6 + 10 = 32.
        return (8 +
                ((flags & (EtoOptions.etoOpaque | EtoOptions.etoClipped)) != 0 ? 8 : 0) +
                ByteCodec.roundUpTo2(textBytes.length) +
                (values != null ? values.length * 2 : 0));
    }

    public int write(byte[] buffer, int start) {
        int pos = start;
        // y is written before x to match the order read expects.
        ByteCodec.writeShort(buffer, pos, (short) location.y);
        pos += 2;
        ByteCodec.writeShort(buffer, pos, (short) location.x);
        pos += 2;
        ByteCodec.writeShort(buffer, pos, (short) textBytes.length);
        pos += 2;
        ByteCodec.writeShort(buffer, pos, (short) flags);
        pos += 2;
        if ((flags & (EtoOptions.etoOpaque | EtoOptions.etoClipped)) != 0) {
            ByteCodec.writeShortRectangle(buffer, pos, bounds);
            pos += 8;
        }

        System.arraycopy(textBytes, 0, buffer, pos, textBytes.length);

        // Any padding byte is skipped rather than written, so it keeps whatever the buffer already
        // held.
        pos += ByteCodec.roundUpTo2(textBytes.length);

        if (values != null) {
            for (int j = 0; j < values.length; j++, pos += 2) {
                // Each value is cut to 16 bits.
                ByteCodec.writeShort(buffer, pos, (short) values[j]);
            }
        }
        // Returns the absolute position after the record, not a length.
        return pos;
    }
}
