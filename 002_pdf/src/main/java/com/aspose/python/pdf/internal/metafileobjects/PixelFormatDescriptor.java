/*
 * Holds an OpenGL pixel format as plain fields, each with one getter and one setter, and nothing
 * is computed, checked or shared between members. A new instance has every field zero, so any
 * field that is never set reads back as zero.
 */
package com.aspose.python.pdf.internal.metafileobjects;

/**
 * The pixel format of an OpenGL drawing surface (PIXELFORMATDESCRIPTOR).
 */
public class PixelFormatDescriptor {
    /**
     * size and version are signed shorts, so a 16-bit value above 32767 reads back negative; the
     * unsigned value is got back with & 0xFFFF.
     */
    private short size;
    private short version;
    /**
     * flags holds the whole bit set as one int; no accessor here splits it, so the caller tests
     * individual flags.
     */
    private int flags;
    /**
     * Every byte field is signed in Java, so a count or shift of 128 or more reads back negative:
     * a colorBits of 200 returns -56, and getColorBits() & 0xFF gives 200 again.
     */
    private byte pixelType;
    private byte colorBits;
    private byte redBits;
    private byte redShift;
    private byte greenBits;
    private byte greenShift;
    private byte blueBits;
    private byte blueShift;
    private byte alphaBits;
    private byte alphaShift;
    private byte accumBits;
    private byte accumRedBits;
    private byte accumGreenBits;
    private byte accumBlueBits;
    private byte accumAlphaBits;
    private byte depthBits;
    private byte stencilBits;
    private byte auxBuffers;
    private byte layerType;
    /**
     * reserved has an accessor pair like the other fields, so its byte is kept as set rather than
     * dropped.
     */
    private byte reserved;
    /**
     * The three mask fields are ints, and a value with its top bit set reads back negative; test
     * their bits rather than ordering them as numbers, or widen them with & 0xFFFFFFFFL.
     */
    private int layerMask;
    private int visibleMask;
    private int damageMask;

    public PixelFormatDescriptor() {
    }

    public short getSize() {
        return size;
    }

    public void setSize(short value) {
        this.size = value;
    }

    public short getVersion() {
        return version;
    }

    public void setVersion(short value) {
        this.version = value;
    }

    public int getFlags() {
        return flags;
    }

    public void setFlags(int value) {
        this.flags = value;
    }

    public byte getPixelType() {
        return pixelType;
    }

    public void setPixelType(byte value) {
        this.pixelType = value;
    }

    /**
     * Returns the stored byte unchanged; nothing here masks it to 0..255, so each caller does
     * that.
     */
    public byte getColorBits() {
        return colorBits;
    }

    public void setColorBits(byte value) {
        this.colorBits = value;
    }

    public byte getRedBits() {
        return redBits;
    }

    public void setRedBits(byte value) {
        this.redBits = value;
    }

    public byte getRedShift() {
        return redShift;
    }

    public void setRedShift(byte value) {
        this.redShift = value;
    }

    public byte getGreenBits() {
        return greenBits;
    }

    public void setGreenBits(byte value) {
        this.greenBits = value;
    }

    public byte getGreenShift() {
        return greenShift;
    }

    public void setGreenShift(byte value) {
        this.greenShift = value;
    }

    public byte getBlueBits() {
        return blueBits;
    }

    public void setBlueBits(byte value) {
        this.blueBits = value;
    }

    public byte getBlueShift() {
        return blueShift;
    }

    public void setBlueShift(byte value) {
        this.blueShift = value;
    }

    public byte getAlphaBits() {
        return alphaBits;
    }

    public void setAlphaBits(byte value) {
        this.alphaBits = value;
    }

    public byte getAlphaShift() {
        return alphaShift;
    }

    public void setAlphaShift(byte value) {
        this.alphaShift = value;
    }

    public byte getAccumBits() {
        return accumBits;
    }

    public void setAccumBits(byte value) {
        this.accumBits = value;
    }

    public byte getAccumRedBits() {
        return accumRedBits;
    }

    public void setAccumRedBits(byte value) {
        this.accumRedBits = value;
    }

    public byte getAccumGreenBits() {
        return accumGreenBits;
    }

    public void setAccumGreenBits(byte value) {
        this.accumGreenBits = value;
    }

    public byte getAccumBlueBits() {
        return accumBlueBits;
    }

    public void setAccumBlueBits(byte value) {
        this.accumBlueBits = value;
    }

    public byte getAccumAlphaBits() {
        return accumAlphaBits;
    }

    public void setAccumAlphaBits(byte value) {
        this.accumAlphaBits = value;
    }

    public byte getDepthBits() {
        return depthBits;
    }

    public void setDepthBits(byte value) {
        this.depthBits = value;
    }

    public byte getStencilBits() {
        return stencilBits;
    }

    public void setStencilBits(byte value) {
        this.stencilBits = value;
    }

    public byte getAuxBuffers() {
        return auxBuffers;
    }

    public void setAuxBuffers(byte value) {
        this.auxBuffers = value;
    }

    public byte getLayerType() {
        return layerType;
    }

    public void setLayerType(byte value) {
        this.layerType = value;
    }

    public byte getReserved() {
        return reserved;
    }

    public void setReserved(byte value) {
        this.reserved = value;
    }

    public int getLayerMask() {
        return layerMask;
    }

    public void setLayerMask(int value) {
        this.layerMask = value;
    }

    public int getVisibleMask() {
        return visibleMask;
    }

    public void setVisibleMask(int value) {
        this.visibleMask = value;
    }

    public int getDamageMask() {
        return damageMask;
    }

    /**
     * Setters store any value without a range check, so a descriptor can hold counts that no
     * device supports.
     */
    public void setDamageMask(int value) {
        this.damageMask = value;
    }
}
