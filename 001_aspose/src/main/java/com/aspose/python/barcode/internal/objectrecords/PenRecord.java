/*
 * Describes a pen by style bits, width and colour in a fixed 10-byte body: style, width, a 2-byte
 * reserved word, then a 4-byte colour. A record can be built from a colour alone, a PenState or a
 * CacheEntry, parsed from bytes, or written back. play turns style and width into a stroke and
 * adds the resulting Pen to the graphics object table.
 */
package com.aspose.python.barcode.internal.objectrecords;

import com.aspose.python.barcode.internal.bitmap2.Pen;
import com.aspose.python.barcode.internal.drawing2.PenState;
import com.aspose.python.barcode.internal.errors2.BarcodeRuntimeException;
import com.aspose.python.barcode.internal.graphics.CacheEntry;
import com.aspose.python.barcode.internal.graphics.Color2;
import com.aspose.python.barcode.internal.metafile.Metafile;
import com.aspose.python.barcode.internal.emf.GraphicsBase;
import com.aspose.python.barcode.internal.util4.ByteUtils;
import com.aspose.python.barcode.internal.records2.Record;

import java.awt.Color;
import java.io.IOException;

public final class PenRecord extends Record {
    short style;
    short width;
    Color color;

    public PenRecord() {
    }

    public PenRecord(Color color) {
        this.color = color;
    }

    public PenRecord(PenState pen) {
        color = pen.getPaint().getColor();
        style = (short) pen.getWidth();
        width = (short) pen.getDashOffset();
    }

    public PenRecord(CacheEntry cacheEntry) {
        color = Color2.toAwtColor(cacheEntry.getColor());
        int joinStyle = 0;
        // Join 0 maps to 0x2000 and join 1 to 0x1000; any other value adds no join bits.
        switch (cacheEntry.getLineJoin()) {
            case 0:
                joinStyle = 0x2000;
                break;
            case 1:
                joinStyle = 0x1000;
                break;
            default:
                break;
        }
        int capStyle = 0;
        // Only the start cap is read: cap 0 maps to 0x0200, cap 1 to 0x0100, and any other value
        // adds nothing.
        switch (cacheEntry.getStartCap()) {
            case 0:
                capStyle = 0x0200;
                break;
            case 1:
                capStyle = 0x0100;
                break;
            default:
                break;
        }
        // The parts are combined with OR: dash 1 with join 0 and cap 1 gives 0x0001 | 0x2000 |
        // 0x0100 = 0x2101.
        style = (short) (cacheEntry.getDashStyle() | joinStyle | capStyle);
        width = (short) cacheEntry.getWidth();
    }

    @Override
    public void writeBytes(byte[] data, int startIndex, int totalRecordSize) throws BarcodeRuntimeException, IOException {
        style = ByteUtils.readShort(data, startIndex);
        startIndex += 2;
        width = ByteUtils.readShort(data, startIndex);
        // Moves past the 2 width bytes and the 2 reserved bytes so that the colour is read at
        // offset 6.
        startIndex += 4; // reserved
        color = ByteUtils.readColor(data, startIndex);
    }

    @Override
    public int getType() {
        return 0x02fa;
    }

    @Override
    public int getFlags() {
        // 2 + 2 + 2 + 4 bytes, matching the writes in writeTo.
        return 10;
    }

    @Override
    public int writeTo(byte[] data, int startIndex) {
        ByteUtils.writeShort(data, startIndex, style);
        startIndex += 2;

        ByteUtils.writeShort(data, startIndex, width);
        startIndex += 2;
        // writeBytes skips this word when reading, so its content does not affect a round trip.
        ByteUtils.writeShort(data, startIndex, width); // reserved
        startIndex += 2;

        ByteUtils.writeColor(data, startIndex, color);
        startIndex += 4;

        return startIndex;
    }

    @Override
    public void play(GraphicsBase g, Metafile metafile, int objectIndex) throws BarcodeRuntimeException {
        Pen pen = new Pen(Pen.createStroke(style, width), color);
        g.addSlot(pen);
        super.play(g, metafile, objectIndex);
    }
}
