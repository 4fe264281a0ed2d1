/*
 * Holds a 16-byte identifier in an array that is copied on the way in and on the way out, so no
 * caller shares it. Text comes in through parseBytes, which strips the decorations, reads 32 hex
 * digits and reverses the first three groups into storage order. toString reverses them back, and
 * format and compareTo both build on that text, while equals and hashCode work on the stored
 * bytes. newGuid fills random bytes and then fixes the version and variant bits.
 */
package com.aspose.python.pdf.internal.ms.System;

import com.aspose.python.pdf.internal.runtime.ObjectBase;

import java.security.SecureRandom;

/**
 * A 128-bit globally unique identifier, kept in the .NET byte order: the first three groups are
 * little-endian, so the text "00112233-4455-6677-8899-aabbccddeeff" has the bytes 33 22 11 00 55
 * 44 77 66 88 99 aa bb cc dd ee ff.
 */
public final class Guid extends ObjectBase<Guid> implements Comparable<Guid> {
    public static final Guid Empty = new Guid(new byte[16]);

    private static final SecureRandom RANDOM = new SecureRandom();

    private byte[] bytes;

    public Guid() {
        this(new byte[16]);
    }

    public Guid(byte[] bytes) {
        if (bytes == null) {
            throw new ArgumentNullException2("b");
        }
        if (bytes.length != 16) {
            throw new ArgumentException2("Byte array for GUID must be exactly 16 bytes long.");
        }
        // Copies the array, so later changes to the caller's array do not alter this identifier.
        this.bytes = bytes.clone();
    }

    /**
     * Parses the "D" form, with or without braces or hyphens.
     */
    public Guid(String text) {
        this(parseBytes(text));
    }

    /**
     * A new random (version 4) identifier.
     */
    public static Guid newGuid() {
        byte[] b = new byte[16];
        RANDOM.nextBytes(b);
        // Byte 7 is the high byte of the third group and is printed first, so setting its top
        // nibble to 4 makes the third group start with the digit 4 (version 4).
        b[7] = (byte) ((b[7] & 0x0F) | 0x40);
        // The top two bits of byte 8 become 10, so the fourth group starts with 8, 9, a or b.
        b[8] = (byte) ((b[8] & 0x3F) | 0x80);
        return new Guid(b);
    }

    public static Guid parse(String text) {
        return new Guid(text);
    }

    private static byte[] parseBytes(String text) {
        if (text == null) {
            throw new ArgumentNullException2("g");
        }
        // Drops braces, parentheses and hyphens wherever they stand, so only the digit count is
        // checked: "{00112233-4455-6677-8899-aabbccddeeff}" leaves 32 digits.
        String hex = text.trim().replace("{", "").replace("}", "").replace("(", "").replace(")", "").replace("-", "");
        if (hex.length() != 32) {
            throw new FormatException2("Guid should contain 32 digits with 4 dashes (xxxxxxxx-xxxx-xxxx-xxxx-xxxxxxxxxxxx).");
        }
        byte[] text16 = new byte[16];
        for (int i = 0; i < 16; i++) {
            // Character.digit returns -1 for a character that is not hex, which the check below
            // rejects.
            int hi = Character.digit(hex.charAt(2 * i), 16);
            int lo = Character.digit(hex.charAt(2 * i + 1), 16);
            if (hi < 0 || lo < 0) {
                throw new FormatException2("Guid string should only contain hexadecimal characters.");
            }
            text16[i] = (byte) (hi << 4 | lo);
        }
        // The text is big-endian in each group, so swapping bytes 0-3, 4-5 and 6-7 gives the
        // stored little-endian order. Bytes 8-15 stay as they were read, through the clone.
        byte[] b = text16.clone();
        b[0] = text16[3];
        b[1] = text16[2];
        b[2] = text16[1];
        b[3] = text16[0];
        b[4] = text16[5];
        b[5] = text16[4];
        b[6] = text16[7];
        b[7] = text16[6];
        return b;
    }

    public byte[] toByteArray() {
        return bytes.clone();
    }

    /**
     * The "D" form: 32 lower-case hexadecimal digits in groups of 8-4-4-4-12.
     */
    @Override
    public String toString() {
        // Storage indices in print order, with -1 standing for a hyphen. The first three groups
        // are read backwards, so stored 0d 0c 0b 0a prints as 0a0b0c0d.
        int[] order = {3, 2, 1, 0, -1, 5, 4, -1, 7, 6, -1, 8, 9, -1, 10, 11, 12, 13, 14, 15};
        StringBuilder sb = new StringBuilder(36);
        for (int index : order) {
            if (index < 0) {
                sb.append('-');
            } else {
                // Writes the high nibble and then the low nibble, each as a lower-case digit from
                // Character.forDigit.
                sb.append(Character.forDigit((bytes[index] >> 4) & 0xF, 16)).append(Character.forDigit(bytes[index] & 0xF, 16));
            }
        }
        return sb.toString();
    }

    @Override
    public boolean equals(Object obj) {
        // Only another Guid with the same 16 bytes is equal; null gives false through instanceof.
        return obj instanceof Guid && java.util.Arrays.equals(((Guid) obj).bytes, bytes);
    }

    @Override
    public int hashCode() {
        // Hashes the same bytes that equals compares, so equal identifiers hash alike.
        return java.util.Arrays.hashCode(bytes);
    }

    @Override
    public int compareTo(Guid other) {
        // Compares the printed text, so the first three groups are compared most significant byte
        // first, the reverse of their storage order.
        return toString().compareTo(other.toString());
    }

    /**
     * The .NET forms: "N" 32 digits, "D" (or null/empty) with hyphens, "B" in braces, "P" in
     * parentheses; an upper-case letter does not change the digits' case.
     */
    public String format(String format) {
        String d = toString();
        if (format == null || format.length() == 0) {
            return d;
        }
        switch (format.charAt(0)) {
            case 'N':
            case 'n':
                // Removing the hyphens from the D form leaves the 32 digits.
                return d.replace("-", "");
            case 'D':
            case 'd':
                return d;
            case 'B':
            case 'b':
                return "{" + d + "}";
            case 'P':
            case 'p':
                return "(" + d + ")";
            default:
                throw new FormatException2("Format string can be only \"D\", \"d\", \"N\", \"n\", \"P\", \"p\", \"B\" or \"b\".");
        }
    }

    public static boolean areEqual(Guid a, Guid b) {
        // Two nulls are equal; a null and a non-null are not.
        return a == null ? b == null : a.equals(b);
    }

    public Guid copy() {
        return Clone();
    }

    public void copyTo(Guid other) {
        CloneTo(other);
    }

    @Override
    public void CloneTo(Guid other) {
        // Replaces the target's bytes with a copy of these, so the two stay independent
        // afterwards.
        other.bytes = bytes.clone();
    }

    @Override
    public Guid Clone() {
        // The constructor copies the array, so the clone shares nothing with this instance.
        return new Guid(bytes);
    }
}
