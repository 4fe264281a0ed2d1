package com.aspose.python.pdf.internal.imaging.internal.layers2;

import com.aspose.python.pdf.internal.graphics.OffsetStream;
import com.aspose.python.pdf.internal.imaging.internal.palette3.ByteConverter;

/**
 * The global layer mask info of the layer and mask section: the overlay colour space and its four
 * components, the opacity (0 clear .. 100 opaque) and the kind (0 colour selected, 1 colour
 * protected, 128 per layer).
 */
public class GlobalMaskInfo {

    /**
     * The bytes the info takes after its length field.
     */
    public static final int SIZE = 13;

    private short color1;
    private short color2;
    private short color3;
    private short color4;
    private short color5;
    private short opacity;
    private byte kind;

    public short getColor1() {
        return this.color1;
    }

    public void setColor1(short value) {
        this.color1 = value;
    }

    public short getColor2() {
        return this.color2;
    }

    public void setColor2(short value) {
        this.color2 = value;
    }

    public short getColor3() {
        return this.color3;
    }

    public void setColor3(short value) {
        this.color3 = value;
    }

    public short getColor4() {
        return this.color4;
    }

    public void setColor4(short value) {
        this.color4 = value;
    }

    public short getColor5() {
        return this.color5;
    }

    public void setColor5(short value) {
        this.color5 = value;
    }

    public short getOpacity() {
        return this.opacity;
    }

    public void setOpacity(short value) {
        this.opacity = value;
    }

    public byte getKind() {
        return this.kind;
    }

    public void setKind(byte value) {
        this.kind = value;
    }

    /**
     * Writes the length field, the info and the filler that keeps the section 4-byte aligned.
     */
    public void writeTo(OffsetStream stream) {
        stream.write(ByteConverter.toBytes(SIZE + 3));
        stream.write(ByteConverter.toBytes(this.color1));
        stream.write(ByteConverter.toBytes(this.color2));
        stream.write(ByteConverter.toBytes(this.color3));
        stream.write(ByteConverter.toBytes(this.color4));
        stream.write(ByteConverter.toBytes(this.color5));
        stream.write(ByteConverter.toBytes(this.opacity));
        stream.writeByte(this.kind);
        stream.write(new byte[3]);
    }
}
