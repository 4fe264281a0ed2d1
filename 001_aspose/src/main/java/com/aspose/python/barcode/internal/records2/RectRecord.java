/*
 * Base for records whose body is a single rectangle of four shorts. writeBytes turns the stored
 * edge coordinates into a Rectangle with the smaller y on top, and writeTo emits the 8 bytes
 * through ByteUtils.writeRectShortReversed.
 */
package com.aspose.python.barcode.internal.records2;

import com.aspose.python.barcode.internal.errors2.BarcodeRuntimeException;
import com.aspose.python.barcode.internal.util4.ByteUtils;

import java.awt.Rectangle;
import java.io.IOException;

public abstract class RectRecord extends Record {
    protected Rectangle bounds;

    protected RectRecord() {

    }

    public RectRecord(Rectangle r) {
        this.bounds = r;
    }

    @Override
    public void writeBytes(byte[] pData, int offset, int length) throws BarcodeRuntimeException, IOException {
        // Example: shorts at offsets 0, 2, 4 and 6 holding 20, 30, 50 and 10 give Rectangle(10,
        // 20, 20, 30), that is, x 10, y min(50, 20), width 30 - 10 and height 50 - 20. The width
        // is start x minus end x and is not made non-negative.
        int recordEndXPos = ByteUtils.readShort(pData, offset + 6);
        int recordEndYPos = ByteUtils.readShort(pData, offset + 4);
        int recordStartXPos = ByteUtils.readShort(pData, offset + 2);
        int recordStartYPos = ByteUtils.readShort(pData, offset);
        // the top is the smaller y and the height is kept non-negative
        this.bounds = new Rectangle(recordEndXPos, recordEndYPos < recordStartYPos ? recordEndYPos : recordStartYPos, recordStartXPos - recordEndXPos, recordEndYPos < recordStartYPos ? recordStartYPos - recordEndYPos : recordEndYPos - recordStartYPos);
    }

    @Override
    public int getFlags() {
        // Body size 8, so getSize returns 14.
        return 8;
    }

    @Override
    public int writeTo(byte[] targetArray, int targetIndex) {
        ByteUtils.writeRectShortReversed(targetArray, targetIndex, this.bounds);
        return targetIndex + 8;
    }
}
