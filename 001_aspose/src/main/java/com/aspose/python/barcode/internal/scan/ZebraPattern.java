/*
 * Holds one pattern as a byte array together with its position index, its starts-with-bar flag and
 * the sum of its values. Each constructor copies or converts the input values into a new array and
 * computes sum from the stored bytes.
 */
package com.aspose.python.barcode.internal.scan;

import java.util.Arrays;

/*Class provides storage and main issues to handle
 * pattern.*/

public class ZebraPattern {
    public boolean startsWithBar = true;
    /**
     * Bytes are read as unsigned, so a stored -56 counts as 200.
     */
    protected static int sumBytes(byte[] bytes) {
        int sum = 0;
        for (int i = 0; i < bytes.length; i++) {
            sum += (((int) bytes[i]) & 0xFF);
        }

        return sum;
    }
    public ZebraPattern(byte[] values, int index, boolean startsWithBar) {
        this.bytes = Arrays.copyOf(values, values.length);
        this.index = index;
        this.sum = sumBytes(this.bytes);
        this.startsWithBar = startsWithBar;
    }

    public byte[] bytes;
    public int index;
    public int sum;

    public ZebraPattern(ZebraPattern copy) {
        this.bytes = Arrays.copyOf(copy.bytes, copy.bytes.length);
        this.index = copy.index;
        this.sum = copy.sum;
        this.startsWithBar = copy.startsWithBar;
    }

    public ZebraPattern(int[] values, int index, boolean startsWithBar) {
        this.bytes = toByteArray(values);
        this.index = index;
        this.sum = sumBytes(this.bytes);
        this.startsWithBar = startsWithBar;
    }

    /**
     * Narrowing keeps only the low 8 bits: 300 becomes 44, and sumBytes then counts 44, not 300.
     */
    protected byte[] toByteArray(int[] ar) {
        byte[] result = new byte[ar.length];
        for (int i = 0; i < result.length; i++) {
            result[i] = (byte) ar[i];
        }
        return result;
    }

    /**
     * The char overloads widen the char to its numeric code and use that as the index.
     */
    public ZebraPattern(byte[] values, char index, boolean startsWithBar) {
        this.bytes = Arrays.copyOf(values, values.length);
        this.index = (int) index;
        this.sum = sumBytes(this.bytes);
        this.startsWithBar = startsWithBar;
    }

    public ZebraPattern(int[] values, char index, boolean startsWithBar) {
        this.bytes = toByteArray(values);
        this.index = (int) index;
        this.sum = sumBytes(this.bytes);
        this.startsWithBar = startsWithBar;
    }
}
