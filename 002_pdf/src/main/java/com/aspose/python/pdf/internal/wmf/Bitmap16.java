package com.aspose.python.pdf.internal.wmf;

/**
 * A device-dependent bitmap of a WMF record (Bitmap16): type, width, height, bytes per scan
 * line, planes, bits per pixel and the scan lines.
 */
public class Bitmap16 extends Element2 {
    private short field1;
    private short field2;
    private short field3;
    private short field4;
    private byte planes;
    private byte field6;
    private byte[] data;

    public short field1() {
        return field1;
    }

    public void field1(short value) {
        this.field1 = value;
    }

    public short field2() {
        return field2;
    }

    public void field2(short value) {
        this.field2 = value;
    }

    public short field3() {
        return field3;
    }

    public void field3(short value) {
        this.field3 = value;
    }

    public short field4() {
        return field4;
    }

    public void field4(short value) {
        this.field4 = value;
    }

    public byte planes() {
        return planes;
    }

    public void planes(byte value) {
        this.planes = value;
    }

    public byte field6() {
        return field6;
    }

    public void field6(byte value) {
        this.field6 = value;
    }

    public byte[] data() {
        return data;
    }

    public void data(byte[] value) {
        this.data = value;
    }
}
