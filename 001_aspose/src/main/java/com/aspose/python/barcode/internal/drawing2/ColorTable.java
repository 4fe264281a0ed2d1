/*
 * Reads and writes a color table laid out as a 2-byte mode, a 2-byte count and four bytes per
 * color. load and store walk the same layout in the same order, and getSize gives the number of
 * bytes that store writes.
 */
package com.aspose.python.barcode.internal.drawing2;

import com.aspose.python.barcode.internal.util4.ByteUtils;
import java.awt.Color;

public final class ColorTable
{
     int mode;
     Color[] colors;
    
    public int load(final byte[] data, final int offset) {
        int pos = offset;
        this.mode = ByteUtils.readShort(data, pos);
        pos += 2;
        final short count = ByteUtils.readShort(data, pos);
        pos += 2;
        // Rejects a negative count or one that needs more bytes than remain. For example, 10 bytes
        // left allow at most 10 / 4 = 2 colors.
        if (count < 0 || count > (data.length - pos) / 4) {
            throw new IllegalArgumentException("Error reading color table");
        }
        this.colors = new Color[count];
        for (int i = 0; i < count; ++i) {
            this.colors[i] = ByteUtils.readColor(data, pos);
            pos += 4;
        }
        return pos - offset;
    }
    
    public int getSize() {
        return 4 + ((this.colors != null) ? this.colors.length : 0) * 4;
    }
    
    /**
     * Returns the end position, while load returns the number of bytes consumed. colors must be
     * non-null here, because unlike getSize this method reads colors.length without a check.
     */
    public int store(final byte[] data, final int offset) {
        int pos = offset;
        ByteUtils.writeShort(data, pos, (short)this.mode);
        pos += 2;
        ByteUtils.writeShort(data, pos, (short)this.colors.length);
        pos += 2;
        for (int i = 0; i < this.colors.length; ++i) {
            ByteUtils.writeColor(data, pos, this.colors[i]);
            pos += 4;
        }
        return pos;
    }
}
