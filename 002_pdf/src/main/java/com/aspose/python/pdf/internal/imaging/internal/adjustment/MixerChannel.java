/*
 * Views a mixer channel's byte data as four 16-bit coefficients, read and written by slot through
 * AdjustmentData, with slots 0 to 3 holding the cyan, magenta, yellow and black weights.
 */
package com.aspose.python.pdf.internal.imaging.internal.adjustment;

public class MixerChannel extends AdjustmentData {
    public MixerChannel(byte[] data) {
        super(data);
    }

    public final short getCyan() {
        return this.readShort(0);
    }

    /**
     * checkValue writes slot 0, the value getCyan returns.
     */
    public final void checkValue(short value) {
        this.writeShort(0, value);
    }

    public final short getMagenta() {
        return this.readShort(1);
    }

    /**
     * notifyChanged writes slot 1, the value getMagenta returns.
     */
    public final void notifyChanged(short value) {
        this.writeShort(1, value);
    }

    public final short getYellow() {
        return this.readShort(2);
    }

    public final void setYellow(short value) {
        this.writeShort(2, value);
    }

    public final short getBlack() {
        return this.readShort(3);
    }

    public final void setBlack(short value) {
        this.writeShort(3, value);
    }
}
