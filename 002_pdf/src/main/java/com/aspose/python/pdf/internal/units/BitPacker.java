/*
 * Packs bits, most significant first, into a caller-supplied byte array. For each bit, call addBit
 * when it is set and then nextBit, which moves the mask right and stores the byte at index once
 * all eight positions are used; setIndex and flushByte store a partly filled byte. Example: bits
 * 1, 0, 1 followed by flushByte store 0xA0.
 */
package com.aspose.python.pdf.internal.units;

public class BitPacker {

    private int mask;
    private int index;
    private int currentByte;
    private byte[] buffer;

    public BitPacker(byte[] data) {
        buffer = data;
        resetState();
    }

    public void addBit() {
        currentByte += (byte) mask & 0xff;
    }

    public void nextBit() {
        if (isLastBit()) {
            writeByte();
            setIndex(getIndex() + 1);
        } else
            mask >>= 1;
    }

    public void flushByte() {
        // Writes nothing while the mask is still at the first position since the last reset, or
        // when index lies past the array.
        if (mask != 0x80 && index < buffer.length) {
            writeByte();
        }
    }

    private void resetState() {
        mask = 0x80;
        currentByte = 0;
    }

    private void writeByte() {
        buffer[getIndex()] = (byte) currentByte;
    }

    public int getIndex() {
        return index;
    }


    public void setIndex(int index) {
        flushByte();
        resetState();
        this.index = index;
    }


    private boolean isLastBit() {
        return mask == 1;
    }

}
