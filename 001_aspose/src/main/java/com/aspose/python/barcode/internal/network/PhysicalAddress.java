/*
 * Holds a hardware address as a byte array and converts it to and from text. parse splits on
 * colons and reads each part with ByteHelper.parseByteWithStyle into a byte, for any number of
 * parts. parseDashed demands exactly six hex bytes, written either with dashes or as twelve packed
 * digits. toString writes each byte as two hex digits with no separators, and equals and hashCode
 * both read bytes as unsigned. The array is stored and returned as given, so changing it from
 * outside changes the address.
 */
package com.aspose.python.barcode.internal.network;

import com.aspose.python.barcode.internal.arrays.ByteHelper;
import com.aspose.python.barcode.internal.arrays.StringHelper;
import com.aspose.python.barcode.internal.util3.NumberUtil;
import com.aspose.python.barcode.internal.exceptions.IndexOutOfRangeException;
import com.aspose.python.barcode.internal.exceptions.InvalidFormatException;
import com.aspose.python.barcode.internal.ms.System.Text.MutableText;

public class PhysicalAddress {
    /**
     * Shared zero-length address that both parse methods return for a null string.
     */
    public static final PhysicalAddress EMPTY = new PhysicalAddress(new byte[0]);
    /**
     * Byte count that parseDashed requires and hashCode reads.
     */
    private static final int LENGTH = 6;
    private byte[] bytes;


    public PhysicalAddress(byte[] bytes) {
        this.bytes = bytes;
    }

    public static PhysicalAddress parse(String address) {
        if (address == null)
            return EMPTY;

        String[] parts = StringHelper.splitChar(address, ':');
        // One byte per part, so the result's length equals the number of colon-separated parts,
        // with no fixed size.
        byte[] result = new byte[parts.length];

        int index = 0;
        for (String s : parts) {
            result[index++] = ByteHelper.parseByteWithStyle(s, 515, null);
        }

        return new PhysicalAddress(result);
    }

    public static PhysicalAddress parseDashed(String address) {
        if (address == null) {
            return PhysicalAddress.EMPTY;
        }
        if (StringHelper.equalsString(address, StringHelper.empty)) {
            throw new InvalidFormatException("An invalid physical address was specified.");
        }
        String[] parts = StringHelper.splitChar(address, '-');

        // Without dashes the text must be exactly twelve characters, cut into six two-character
        // parts. For example, 001A2B3C4D5E becomes 00, 1A, 2B, 3C, 4D and 5E.
        if (parts.length == 1) {
            if (address.length() != LENGTH * 2) {
                throw new InvalidFormatException("An invalid physical address was specified.");
            }
            parts = new String[LENGTH];
            for (int i = 0; i < parts.length; i++) {
                parts[i] = StringHelper.substringRange(address, i * 2, 2);
            }
        }

        if (parts.length == LENGTH) {
            for (String part : parts) {
                // A part longer than two characters raises InvalidFormatException, while a shorter
                // one raises IndexOutOfRangeException. For example, a single-digit part such as 0
                // gives the latter.
                if (part.length() > 2) {
                    throw new InvalidFormatException("An invalid physical address was specified.");
                } else if (part.length() < 2) {
                    throw new IndexOutOfRangeException("An invalid physical address was specified.");
                }
            }

            byte[] result = new byte[LENGTH];

            for (int i = 0; i < LENGTH; i++) {

                // Shifts the first digit's value left four bits and adds the second digit's value.
                // For 4D this is 4 << 4 = 64 plus 13, giving 77, which is 0x4D.
                result[i] = (byte) (NumberUtil.toUnsigned(
                        NumberUtil.toByte(Integer.valueOf(NumberUtil.toUnsigned(Byte.valueOf(hexDigitValue(parts[i].charAt(0))), 6) << 4), 9), 6) +
                        NumberUtil.toUnsigned(hexDigitValue(parts[i].charAt(1)), 6));
            }

            return new PhysicalAddress(result);
        } else {
            throw new InvalidFormatException("An invalid physical address was specified.");
        }
    }

    /**
     * Maps 0-9, a-f and A-F to 0 through 15. Any other character, such as G or a space, throws
     * InvalidFormatException.
     */
    static byte hexDigitValue(char c) {
        if (c >= '0' && c <= '9') {
            return NumberUtil.toByte(Integer.valueOf(c - '0'), 9);
        } else if (c >= 'a' && c <= 'f') {
            return NumberUtil.toByte(Integer.valueOf(c - 'a' + 10), 9);
        } else if (c >= 'A' && c <= 'F') {
            return NumberUtil.toByte(Integer.valueOf(c - 'A' + 10), 9);
        }
        throw new InvalidFormatException("Invalid physical address.");
    }

    @Override
    public boolean equals(Object comparand) {
        PhysicalAddress address = NumberUtil.tryCast(comparand, PhysicalAddress.class);

        // When tryCast gives null, the addresses count as unequal.
        if (address == null) {
            return false;
        }
        if (bytes.length != address.bytes.length) {
            return false;
        }
        for (int i = 0; i < bytes.length; i++) {
            // Compares unsigned values, matching the unsigned reads in hashCode, so addresses
            // equal byte by byte hash alike.
            if (NumberUtil.toUnsigned(Byte.valueOf(bytes[i]), 6) != NumberUtil.toUnsigned(Byte.valueOf(address.bytes[i]), 6)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Reads bytes 0 through 5 and ignores any bytes after the sixth. An address shorter than
        // six bytes is hashed over all of its bytes instead.
        if (bytes.length < LENGTH) {
            return java.util.Arrays.hashCode(bytes);
        }
        return NumberUtil.toUnsigned(bytes[5], 6) << 8 ^ NumberUtil.toUnsigned(bytes[4], 6) ^
                NumberUtil.toUnsigned(bytes[3], 6) << 24 ^ NumberUtil.toUnsigned(bytes[2], 6) << 16 ^
                NumberUtil.toUnsigned(bytes[1], 6) << 8 ^ NumberUtil.toUnsigned(bytes[0], 6);
    }

    /**
     * Returns the stored array itself, so writing to it alters this address, its equality and its
     * hash.
     */
    public byte[] getBytes() {
        return bytes;
    }

    @Override
    public String toString() {
        // A null array, as produced for an interface without a hardware address, prints as an
        // empty string.
        if (bytes == null)
            return "";

        MutableText result = new MutableText();

        for (byte num : bytes) {
            // Each byte becomes two hex digits, so bytes 0x00 and 0x1A give 001A. A six-byte
            // address prints twelve digits, the packed form that parseDashed accepts.
            result.appendFormat("{0:X2}", new Object[]{NumberUtil.boxByte(num)});
        }

        return result.toString();
    }
}
