/*
 * Holds a TrueType table version as two 16-bit codes, major and minor, and converts it to and from
 * its 4-byte big-endian form. The byte form is cached and rebuilt lazily after either code
 * changes. toString and toFloat read the minor code as four hex digits treated as a decimal
 * fraction, so a minor of 0x5000 reads as .5.
 */
package com.aspose.python.pdf.internal.font;

import com.aspose.python.pdf.internal.ms.System.Int32;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.ms.System.ValueConverter;

/**
 * Class for store and parse true type version table
 */
public class TableVersion implements Cloneable {

    /**
     * Cached big-endian form; null means it must be rebuilt from major and minor.
     */
    private byte[] bytes = null;
    private int major;
    private int minor;

    /**
     * Default constructor
     */
    public TableVersion() {
    }

    /**
     * Create a version with defined codes
     *
     * @param major major code
     * @param minor minor code
     */
    public TableVersion(int major, int minor) {
        this.major = major;
        this.minor = minor;
    }

    /**
     * Major code
     *
     * @return major code
     */
    public int getMajor() {
        return this.major;
    }

    public void setMajor(int value) {
        this.major = value;
        // Clears the cache so the next toBytes reflects the new code.
        this.bytes = null;
    }

    /**
     * Minor code
     *
     * @return minor code
     */
    public int getMinor() {
        return this.minor;
    }

    public void setMinor(int value) {
        this.minor = value;
        this.bytes = null;
    }

    /**
     * Return data in bytes range. Array has 4 bytes length.
     */
    public byte[] toBytes() {
        // Returns the cached array itself, so changes a caller makes to it alter this instance's
        // byte form.
        if (this.bytes == null) {
            this.updateBytes();
        }
        return this.bytes;
    }

    /**
     * Parse version
     *
     * @param data version bytes
     */
    void parse(byte[] data) {
        // Keeps a reference to data rather than a copy and needs at least 4 bytes; for example {0,
        // 1, 0x50, 0} gives major 1 and minor 0x5000.
        this.bytes = data;
        this.major = ((((int) this.bytes[0]) & 255) << 8) + (((int) this.bytes[1]) & 255);
        this.minor = ((((int) this.bytes[2]) & 255) << 8) + (((int) this.bytes[3]) & 255);
    }

    /**
     * Represent object like string. Point between two digit.
     *
     * @return string in format "major.minor"
     */
    @Override
    public String toString() {
        // The major code is printed in hex; the minor code is padded to four hex digits with
        // trailing zeros trimmed, so major 1 with minor 0x5000 gives "1.5" and with minor 0x0025
        // gives "1.0025".
        if (this.minor == 0) {
            return Int32.toString(this.major, "X") + ".0";
        }
        String[] minorHex = {Int32.toString(this.minor, "X")};
        padTo4(minorHex);
        return Int32.toString(this.major, "X") + "."
                + StringHelper.trimEnd(
                minorHex[0],
                new char[]{ '0' });
    }

    /**
     * Reads the hex digits of both codes as decimal digits; for example major 1 with minor 0x0025
     * gives 1.0025.
     */
    float toFloat() {
        switch (this.major) {
            case 0:
                switch (this.minor) {
                    case 0:
                        return 0.0f;
                    // 20480 is 0x5000, the minor code of version x.5, returned directly.
                    case 20480:
                        return 0.5f;
                    default:
                        return parseFraction(this.minor);
                }
            case 1:
                if (this.minor == 0) {
                    return 1.0f;
                }
                return 1.0f + parseFraction(this.minor);
            case 2:
                switch (this.minor) {
                    case 0:
                        return 2.0f;
                    case 20480:
                        return 2.5f;
                    default:
                        return 2.0f + parseFraction(this.minor);
                }
            case 3:
                if (this.minor == 0) {
                    return 3.0f;
                }
                return 3.0f + parseFraction(this.minor);
            // Majors above 3 parse their hex text as a decimal number, so major 0x10 gives 10.0.
            default:
                if (this.minor == 0) {
                    return ValueConverter.toSingle(
                            Int32.toString(this.major, "X"));
                }
                return ValueConverter.toSingle(
                        Int32.toString(this.major, "X"))
                        + parseFraction(this.minor);
        }
    }

    @Override
    public Object clone() {
        // Copies the cached bytes as well, so the clone and the original never share an array.
        TableVersion newInstance = new TableVersion(this.major, this.minor);
        if (this.bytes != null) {
            newInstance.bytes = (byte[]) this.bytes.clone();
        }
        return newInstance;
    }

    /**
     * Builds eight hex digits, four for major and four for minor, then pairs them into bytes;
     * major 1 with minor 0x5000 gives "00015000", which becomes 00 01 50 00. Each code must fit in
     * four hex digits (0 to 0xFFFF) so that the eight digits fill exactly four bytes.
     */
    private void updateBytes() {
        this.bytes = new byte[4];
        String[] majorHex = {Int32.toString(this.major, "X")};
        // Add dummy zero
        if (majorHex[0].length() < 4) {
            String temp = StringHelper.repeat('0', 4 - majorHex[0].length());
            majorHex[0] = temp + majorHex[0];
        }
        String[] minorHex = {Int32.toString(this.minor, "X")};
        // Add dummy zero
        padTo4(minorHex);

        // Concatenate to one string and build the byte[] representation
        final String hex = majorHex[0] + minorHex[0];

        byte tByte = 0;
        int iByte = 0;
        for (int i = 0; i < hex.length(); i++) {
            byte b = (byte) Character.digit(hex.charAt(i), 16);
            if (i % 2 == 0) {
                tByte = b;
            } else {
                // Even positions hold the high nibble until the odd position completes the byte.
                this.bytes[iByte++] = (byte) ((tByte << 4) | b);
            }
        }
    }

    /**
     * Left-pads with zeros in place through the one-element array, for example "25" to "0025";
     * longer strings are left as they are.
     */
    private void padTo4(String[] temp) {
        if (temp[0].length() < 4) {
            String tpm = StringHelper.repeat('0', 4 - temp[0].length());
            temp[0] = tpm + temp[0];
        }
    }

    /**
     * The four digits are read in hex, then divided as decimal. For example, 0x0025 gives "0025" /
     * 10000 = 0.0025.
     */
    private float parseFraction(int value) {
        String[] dec = {Int32.toString(value, "X")};
        padTo4(dec);
        // Divides by 10 raised to the digit count, so a five-digit value such as 0x10000 gives
        // "10000" / 100000 = 0.1.
        double del = Math.pow(10, dec[0].length());
        return (float) (ValueConverter.toSingle(dec[0]) / del);
    }
}
