/*
 * Represents a record laid out as 18 fixed bytes (an enabled word, a style short, a flags short, a
 * rectangle and a point) followed by raw bitmap data. writeBytes parses those fields and hands the
 * remaining bytes to BmpImage.setRawData together with the enabled value. getFlags and writeTo use
 * the same 18-byte layout. play always draws with a fixed operation constant, not with any value
 * read from the record.
 */
package com.aspose.python.barcode.internal.payloadrecords;

import com.aspose.python.barcode.internal.bitmap2.BmpImage;
import com.aspose.python.barcode.internal.errors2.BarcodeRuntimeException;
import com.aspose.python.barcode.internal.emf.GraphicsBase;
import com.aspose.python.barcode.internal.util4.ByteUtils;
import com.aspose.python.barcode.internal.metafile.Metafile;
import com.aspose.python.barcode.internal.records2.Record;

import java.awt.Point;
import java.awt.Rectangle;
import java.io.IOException;

public final class StyledRecord extends Record {
    Point point;
    Rectangle bounds;
    short flags;
    short style;
    boolean enabled;
    BmpImage payload;

    @Override
    public void writeBytes(byte[] pData, int offset, int length) throws BarcodeRuntimeException, IOException {
        // Any nonzero word counts as enabled, and writeTo writes it back as 1, so a stored 5 comes
        // out as 1.
        enabled = ByteUtils.readShort(pData, offset) != 0;
        offset += 2;

        style = ByteUtils.readShort(pData, offset);
        offset += 2;
        flags = ByteUtils.readShort(pData, offset);
        offset += 2;

        // Rectangle coordinates are read as y, x, height, width, the same layout that PlacedRecord
        // uses.
        bounds = new Rectangle(ByteUtils.readShort(pData, offset + 2),
                ByteUtils.readShort(pData, offset + 0),
                ByteUtils.readShort(pData, offset + 6),
                ByteUtils.readShort(pData, offset + 4)
        );

        offset += 8;

        // Point
        point = new Point(ByteUtils.readShort(pData, offset + 2), ByteUtils.readShort(pData, offset + 0));
        offset += 4;

        payload = new BmpImage();
        // The enabled value is passed as setRawData's last argument, whereas BitBltRecord and
        // SizedRecord pass false.
        payload.setRawData(pData, offset, length - offset, enabled);
    }

    @Override
    public int getType() {
        return 0xD33;
    }

    @Override
    public int getFlags() {
        // 0x12 is the 18 fixed bytes: 2 + 2 + 2 for the three shorts, 8 for the rectangle and 4
        // for the point. The bitmap part is sized with getLength.
        return 0x12 + payload.getLength();
    }

    @Override
    public int writeTo(byte[] targetArray, int targetIndex) {
        ByteUtils.writeShort(targetArray, targetIndex, (short) (enabled ? 1 : 0));
        targetIndex += 2;

        ByteUtils.writeShort(targetArray, targetIndex, style);
        targetIndex += 2;
        ByteUtils.writeShort(targetArray, targetIndex, flags);
        targetIndex += 2;

        ByteUtils.writeRectShortReversed(targetArray, targetIndex, bounds);
        targetIndex += 8;

        ByteUtils.writePointShortReversed(targetArray, targetIndex, point);
        targetIndex += 4;

        int length = payload.copyDataTo(targetArray, targetIndex);
        return length;
    }

    @Override
    public void play(GraphicsBase g, Metafile metafile, int metaFilePos) throws BarcodeRuntimeException {
        // The third argument is a rectangle at point with bounds' size; for example, point (0, 0)
        // and bounds (10, 10, 64, 32) give (0, 0, 64, 32).
        g.drawMaskedImage(0x00CC0020, payload.getImage(), new Rectangle(point, bounds.getSize()), bounds);
        super.play(g, metafile, metaFilePos);
    }

    public Point getPoint() {
        return point;
    }

    public Rectangle getBounds() {
        return bounds;
    }

    /**
     * Named getFlags2 because getFlags already overrides Record's method to return the body size.
     */
    public short getFlags2() {
        return flags;
    }

    public short getStyle() {
        return style;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public BmpImage getPayload() {
        return payload;
    }
}
