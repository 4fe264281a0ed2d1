package com.aspose.python.pdf.internal.wmf;

import com.aspose.python.pdf.internal.records.DeviceIndependentBitmap;

/**
 * The META_STRETCHDIB record (function 0x0F43): raster operation, colour usage, source and
 * destination rectangles, and the device-independent bitmap.
 */
public class CurveObject extends Element2 {
    private int value0;
    private int value1;
    private short shortValue0;
    private short shortValue1;
    private short value2;
    private short value3;
    private short value4;
    private short value5;
    private short value6;
    private short value7;
    private DeviceIndependentBitmap dibData = new DeviceIndependentBitmap();

    public int value0() {
        return value0;
    }

    public void value0(int value) {
        this.value0 = value;
    }

    public int value1() {
        return value1;
    }

    public void value1(int value) {
        this.value1 = value;
    }

    public short shortValue0() {
        return shortValue0;
    }

    public void shortValue0(short value) {
        this.shortValue0 = value;
    }

    public short shortValue1() {
        return shortValue1;
    }

    public void shortValue1(short value) {
        this.shortValue1 = value;
    }

    public short value2() {
        return value2;
    }

    public void value2(short value) {
        this.value2 = value;
    }

    public short value3() {
        return value3;
    }

    public void value3(short value) {
        this.value3 = value;
    }

    public short value4() {
        return value4;
    }

    public void value4(short value) {
        this.value4 = value;
    }

    public short value5() {
        return value5;
    }

    public void value5(short value) {
        this.value5 = value;
    }

    public short value6() {
        return value6;
    }

    public void value6(short value) {
        this.value6 = value;
    }

    public short value7() {
        return value7;
    }

    public void value7(short value) {
        this.value7 = value;
    }

    public DeviceIndependentBitmap dibData() {
        return dibData;
    }

    public void dibData(DeviceIndependentBitmap value) {
        this.dibData = value;
    }
}
