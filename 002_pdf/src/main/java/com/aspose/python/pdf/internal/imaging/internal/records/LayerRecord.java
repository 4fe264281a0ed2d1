/*
 * Holds one decoded EMF+ record made of six single bytes, three shorts, a matrix and an optional
 * palette. Each field is set on its own through a setter, and hasPalette reads the inherited flags
 * to tell whether a palette was stored.
 */
package com.aspose.python.pdf.internal.imaging.internal.records;

import com.aspose.python.pdf.internal.drawing3.IndexedArray;
import com.aspose.python.pdf.internal.imaging.internal.path2.Matrix2;

/**
 * The EMF+ set-ts-graphics record (0x4039): the graphics state bytes and values, the matrix and,
 * when bit 0 of the flags is set, the palette.
 */
public class LayerRecord extends EmfPlusRecord {
    /**
     * The bytes are kept as signed Java values, so a stored byte above 127 reads back as negative.
     * Mask it with 0xFF to get the unsigned value.
     */
    private byte firstByte;
    private byte secondByte;
    private byte thirdByte;
    private byte fourthByte;
    /**
     * The shorts are signed too, so a stored 0xFFFF reads back as -1.
     */
    private short firstShort;
    private short secondShort;
    private short thirdShort;
    private byte fifthByte;
    private byte sixthByte;
    /**
     * The matrix and the palette both start as null, and their getters return null until a setter
     * runs.
     */
    private Matrix2 matrix;
    private IndexedArray palette;

    public LayerRecord(EmfPlusRecord header) {
        super(header);
    }

    /**
     * This tests only bit 0 of the flags. Flags 0x0001 or 0x8001 give true, and 0x0002 gives
     * false.
     */
    public boolean hasPalette() {
        return (getFlags() & 0x0001) != 0;
    }

    public byte getFirstByte() {
        return firstByte;
    }

    public void setFirstByte(byte value) {
        this.firstByte = value;
    }

    public byte getSecondByte() {
        return secondByte;
    }

    public void setSecondByte(byte value) {
        this.secondByte = value;
    }

    public byte getThirdByte() {
        return thirdByte;
    }

    public void setThirdByte(byte value) {
        this.thirdByte = value;
    }

    public byte getFourthByte() {
        return fourthByte;
    }

    public void setFourthByte(byte value) {
        this.fourthByte = value;
    }

    public short getFirstShort() {
        return firstShort;
    }

    public void setFirstShort(short value) {
        this.firstShort = value;
    }

    public short getSecondShort() {
        return secondShort;
    }

    public void setSecondShort(short value) {
        this.secondShort = value;
    }

    public short getThirdShort() {
        return thirdShort;
    }

    public void setThirdShort(short value) {
        this.thirdShort = value;
    }

    public byte getFifthByte() {
        return fifthByte;
    }

    public void setFifthByte(byte value) {
        this.fifthByte = value;
    }

    public byte getSixthByte() {
        return sixthByte;
    }

    public void setSixthByte(byte value) {
        this.sixthByte = value;
    }

    public Matrix2 getMatrix() {
        return matrix;
    }

    public void setMatrix(Matrix2 value) {
        this.matrix = value;
    }

    public IndexedArray getPalette() {
        return palette;
    }

    public void setPalette(IndexedArray value) {
        this.palette = value;
    }
}
