/*
 * Packs bits most-significant first into bytes of a caller-supplied buffer. mask marks the current
 * bit and currentValue holds the byte being built. advanceBit stores each full byte and moves on,
 * and flush or setPosition writes a partly built byte. For example, add, advance, advance, add
 * gives 0xA0.
 */
package com.aspose.python.pdf.internal.imaging.internal.util;

public class BitWriter {
    private int mask;
    private int position;
    private int currentValue;
    private final byte[] buffer;

    public BitWriter(byte[] buffer) {
        this.buffer = buffer;
        reset();
    }

    public void addBitMask() {
        // Adds the current bit rather than OR-ing it, so each bit should be added at most once.
        currentValue += (byte) mask & 0xff;
    }

    public void advanceBit() {
        if (isLastMask()) {
            storeCurrent();
            setPosition(position + 1);
        } else {
            mask = mask >> 1;
        }
    }

    public void flush() {
        // mask still at 0x80 means no bit has been advanced in this byte, so nothing is written.
        if ((mask != 0x80) && (position < buffer.length)) {
            storeCurrent();
        }
    }

    private void reset() {
        mask = 0x80;
        currentValue = 0;
    }

    private void storeCurrent() {
        buffer[position] = (byte) currentValue;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        // Flushes before moving so the partly built byte at the old position is kept.
        flush();
        reset();
        this.position = position;
    }

    private boolean isLastMask() {
        return mask == 1;
    }
}
