/*
 * Holds the five 16-bit values of an LSE type 1 parameter set and writes them as an 0xFF 0xF8
 * marker segment. JpegDecoder fills an instance field by field while reading, and readParameters
 * is not implemented.
 */
package com.aspose.python.barcode.internal.jpeg3;

import com.aspose.python.barcode.internal.exceptions.NotImplementedException;
import com.aspose.python.barcode.internal.imaging.StreamContainer;

/// <summary>
/// JPEG LSE parameters.
/// </summary>
public class LseParameters {
    /**
     * Each field is written as an unsigned 16-bit word by writeParameters.
     */
    private int maxValue;
    private int threshold1;
    private int threshold2;
    private int threshold3;
    private int resetInterval;

    public final int getMaxValue() {
        return maxValue;
    }

    public final void setMaxValue(int maxValue) {
        this.maxValue = maxValue;
    }

    public final int getThreshold1() {
        return threshold1;
    }

    public final void setThreshold1(int threshold1) {
        this.threshold1 = threshold1;
    }

    public final int getThreshold2() {
        return threshold2;
    }

    public final void setThreshold2(int threshold2) {
        this.threshold2 = threshold2;
    }

    public final int getThreshold3() {
        return threshold3;
    }

    public final void setThreshold3(int threshold3) {
        this.threshold3 = threshold3;
    }

    public final int getResetInterval() {
        return resetInterval;
    }

    public final void setResetInterval(int resetInterval) {
        this.resetInterval = resetInterval;
    }

    /// <summary>
    /// Reads a LSE segment; not supported.
    /// </summary>
    static LseParameters readParameters(StreamContainer stream) {
        throw new NotImplementedException();
    }

    /// <summary>
    /// Writes a LSE segment.
    /// </summary>
    static void writeParameters(StreamContainer stream, LseParameters parameters) {
        // The marker bytes come before the length, which does not count them.
        stream.writeByte((byte)0xFF);
        stream.writeByte((byte)0xF8);

        // The length 13 counts the two length bytes, the one-byte parameter block id and five
        // two-byte words.
        writeWord(stream, 13);
        // LSE parmBlock indicator
        stream.writeByte((byte)1);
        // Only the low 16 bits are written, so 70000 is stored as 4464.
        writeWord(stream, (parameters.getMaxValue() & 0xFFFF));
        writeWord(stream, (parameters.getThreshold1() & 0xFFFF));
        writeWord(stream, (parameters.getThreshold2() & 0xFFFF));
        writeWord(stream, (parameters.getThreshold3() & 0xFFFF));
        writeWord(stream, (parameters.getResetInterval() & 0xFFFF));
    }

    private static void writeWord(StreamContainer stream, int value) {
        // Big-endian: 300 is written as 0x01, then 0x2C.
        stream.writeByte((byte)((value & 0xFFFF) >> 8));
        stream.writeByte((byte)((value & 0xFFFF) & 0xFF));
    }
}
