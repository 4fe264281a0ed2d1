/*
 * Text with its encoded bytes, an origin, optional bounds and optional per-character values, kept
 * in a short-based layout shared by readFrom, writeTo and getSize: y, x, byte length and mode, an
 * 8-byte rectangle only when mode has Flag4 or Flag2, the bytes padded to an even length, then one
 * short per value.
 */
package com.aspose.python.barcode.internal.bitmap2;

import com.aspose.python.barcode.internal.constants.Flags;
import com.aspose.python.barcode.internal.errors2.BarcodeRuntimeException;
import com.aspose.python.barcode.internal.util4.ByteUtils;

import java.awt.Point;
import java.awt.Rectangle;
import java.nio.ByteBuffer;
import java.nio.charset.Charset;

public final class PositionedString extends BarcodeResult {

    public PositionedString() { // read
        super();
    }
    
    public PositionedString(String text, Charset charset, Point location) {
        super();
        ByteBuffer bb = charset.encode(text);
        data = new byte[bb.remaining()];
        bb.get(data);
        this.origin = location;
        this.text = text;
    }
    
    public PositionedString(String text, Charset charset, Rectangle bounds) {
        this(text, charset, bounds, null);
    }
    
    public PositionedString(String text, Charset charset, Rectangle bounds, int[] glyphIndices) {
        super();
        ByteBuffer bb = charset.encode(text);
        data = new byte[bb.remaining()];
        bb.get(data);
        this.origin = bounds.getLocation();
        this.bounds = bounds;
        // Flag4 makes writeTo and getSize include the bounds rectangle.
        this.mode = Flags.Flag4;
        this.text = text;
        // Indices are kept only when there is exactly one per char; otherwise values is left as
        // the superclass set it.
        if (glyphIndices != null && text.toCharArray().length == glyphIndices.length) {
            this.values = glyphIndices.clone();
        }
    }
    
    public int readFrom(byte[] array, int offset, int maxlen) throws BarcodeRuntimeException {
        int result = offset;
        // Y comes first in the layout, so x is read two bytes further on.
        origin = new Point(ByteUtils.readShort(array, offset + 2), ByteUtils.readShort(array, offset));
        offset += 4;
        short dataLength = ByteUtils.readShort(array, offset);
        offset += 2;
        mode = ByteUtils.readShort(array, offset);
        offset += 2;
        if ((mode & (Flags.Flag4 | Flags.Flag2)) != 0) {
            bounds = ByteUtils.readRectShort(array, offset);
            offset += 8;
        }
        data = copyRange(array, offset, dataLength);
        // Skips the pad byte after odd-length data: 5 bytes advance 6, 4 bytes advance 4.
        offset += (dataLength + 1) / 2 * 2;
        // Values are read only if at least one short fits before maxlen, which is an absolute
        // index like offset; offset 20, maxlen 30 and length 8 read min(8, 5) = 5 values.
        if (offset < maxlen - 1) {
            values = new int[Math.min(dataLength, (maxlen - offset) / 2)];
            for (int i = 0; i < values.length; i++, offset += 2) {
                values[i] = ByteUtils.readShort(array, offset);
            }
        }
        return offset - result;
    }

    public int getSize() {
        return 8 + ((mode & (Flags.Flag4 | Flags.Flag2)) != 0 ? 8 : 0) + ByteUtils.alignTo2(data.length) + (values != null ? values.length * 2 : 0);
    }

    public int writeTo(byte[] array, int offset) {
        int result = offset;
        ByteUtils.writeShort(array, offset, (short)origin.y);
        offset += 2;
        ByteUtils.writeShort(array, offset, (short)origin.x);
        offset += 2;
        ByteUtils.writeShort(array, offset, (short)data.length);
        offset += 2;
        ByteUtils.writeShort(array, offset, (short)mode);
        offset += 2;
        if ((mode & (Flags.Flag4 | Flags.Flag2)) != 0) {
            ByteUtils.writeRectShort(array, offset, bounds);
            offset += 8;
        }
        System.arraycopy(data, 0, array, offset, data.length);
        offset += ByteUtils.alignTo2(data.length);
        if (values != null)
            for (int i = 0; i < values.length; i++, offset += 2)
                ByteUtils.writeShort(array, offset, (short) values[i]);
        // Unlike readFrom, this returns the offset after the last written short, not a byte count.
        return offset;
    }

}
