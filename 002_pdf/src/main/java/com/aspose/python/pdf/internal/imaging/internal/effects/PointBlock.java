/*
 * Stores the reference point of a layer's effects as two doubles. After the block's common write
 * step, it writes them in x, y order, 16 bytes in total.
 */
package com.aspose.python.pdf.internal.imaging.internal.effects;

import com.aspose.python.pdf.internal.graphics.OffsetStream;
import com.aspose.python.pdf.internal.imaging.internal.layers2.PsdBlock;
import com.aspose.python.pdf.internal.imaging.internal.palette3.ByteConverter;

/**
 * The reference point of a layer's effects ('fxrp'): two doubles, x then y.
 */
public class PointBlock extends PsdBlock {

    public static final int TYPE_ID = 0x66787270; // 'fxrp'

    private double x;
    private double y;

    public PointBlock(double x, double y) {
        this.x = x;
        this.y = y;
    }

    public double getX() {
        return this.x;
    }

    public void setX(double value) {
        this.x = value;
    }

    public double getY() {
        return this.y;
    }

    public void setY(double value) {
        this.y = value;
    }

    @Override
    public int getSignature() {
        return PsdBlock.SIGNATURE;
    }

    @Override
    public int getId() {
        return TYPE_ID;
    }

    @Override
    public int getDataLength() {
        // Two 8-byte doubles; this must stay equal to what writeData emits.
        return 16;
    }

    @Override
    public int getFlags() {
        return 0;
    }

    @Override
    public void writeData(OffsetStream stream, int psdVersion) {
        write(stream);
        // The order x then y fixes the layout; swapping these writes would swap the coordinates
        // when the block is read back.
        stream.write(ByteConverter.toBytes(this.x));
        stream.write(ByteConverter.toBytes(this.y));
    }
}
