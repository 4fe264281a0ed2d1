/*
 * Keeps a 128-bit identifier as two longs holding its 32 hex digits in text order. Parsing text
 * and the UUID conversions use those bits directly. The byte-array constructor and toByteArray
 * reverse the first three groups to or from little-endian. format writes the two longs as
 * zero-padded hex. Equality and hashing use both halves.
 */
package com.aspose.python.barcode.internal.arrays;

import com.aspose.python.barcode.internal.exceptions.ArgumentException;
import com.aspose.python.barcode.internal.exceptions.ArgumentNullException;
import com.aspose.python.barcode.internal.exceptions.InvalidFormatException;
import com.aspose.python.barcode.internal.util3.TypedBase;

import java.util.UUID;

/**
 * A 128-bit identifier, the .NET Guid, such as the ids of image formats and encoders. Text is the
 * usual 8-4-4-4-12 hexadecimal form; the 16-byte form stores the first three groups little-endian,
 * as .NET does. Value semantics: copy() and copyTo() give independent keys.
 */
@Immutable
public class EncoderParamKey extends TypedBase {
    public static final EncoderParamKey EMPTY = new EncoderParamKey();

    /**
     * high holds the first 16 hex digits (groups 1 to 3) and low holds the last 16 (groups 4 and
     * 5).
     */
    private long high;
    private long low;

    public EncoderParamKey() {
    }

    private EncoderParamKey(long high, long low) {
        this.high = high;
        this.low = low;
    }

    /**
     * Reads "xxxxxxxx-xxxx-xxxx-xxxx-xxxxxxxxxxxx", with or without braces, parentheses or dashes.
     */
    public EncoderParamKey(String text) {
        if (text == null)
            throw new ArgumentNullException("g");
        String hex = text.trim();
        // Only a matching pair of brackets is removed; dashes are dropped wherever they stand, so
        // only the digit count of 32 is checked.
        if ((hex.startsWith("{") && hex.endsWith("}")) || (hex.startsWith("(") && hex.endsWith(")")))
            hex = hex.substring(1, hex.length() - 1);
        hex = hex.replace("-", "");
        if (hex.length() != 32)
            throw new InvalidFormatException("Guid should contain 32 digits with 4 dashes (xxxxxxxx-xxxx-xxxx-xxxx-xxxxxxxxxxxx).");
        try {
            // The unsigned parse accepts halves with the top bit set, such as "ffffffffffffffff",
            // which a signed parse would reject.
            high = Long.parseUnsignedLong(hex.substring(0, 16), 16);
            low = Long.parseUnsignedLong(hex.substring(16), 16);
        } catch (NumberFormatException e) {
            throw new InvalidFormatException("Guid string should only contain hexadecimal characters.");
        }
    }

    /**
     * The .NET byte layout: Data1 (4 bytes), Data2 and Data3 (2 bytes each) little-endian, then
     * the last 8 bytes in order.
     */
    public EncoderParamKey(byte[] bytes) {
        if (bytes == null)
            throw new ArgumentNullException("b");
        if (bytes.length != 16)
            throw new ArgumentException("Byte array for GUID must be exactly 16 bytes long.");
        // Little-endian: bytes 01 02 03 04 give data1 0x04030201, so the text begins "04030201".
        long data1 = (bytes[0] & 0xFFL) | (bytes[1] & 0xFFL) << 8 | (bytes[2] & 0xFFL) << 16 | (bytes[3] & 0xFFL) << 24;
        long data2 = (bytes[4] & 0xFFL) | (bytes[5] & 0xFFL) << 8;
        long data3 = (bytes[6] & 0xFFL) | (bytes[7] & 0xFFL) << 8;
        // data1 has at most 32 bits, so shifting it left 32 fills exactly the upper half of high.
        high = data1 << 32 | data2 << 16 | data3;
        // The last eight bytes are taken big-endian: byte 8 ends up in the top byte of low.
        for (int i = 8; i < 16; i++)
            low = low << 8 | (bytes[i] & 0xFFL);
    }

    public static EncoderParamKey generate() {
        UUID u = UUID.randomUUID();
        // Uses UUID's two halves as they are, so toString matches UUID.toString for the same bits.
        return new EncoderParamKey(u.getMostSignificantBits(), u.getLeastSignificantBits());
    }

    public static EncoderParamKey newKey() {
        return generate();
    }

    public static EncoderParamKey fromUuid(UUID uuid) {
        return new EncoderParamKey(uuid.getMostSignificantBits(), uuid.getLeastSignificantBits());
    }

    public static UUID toUuid(EncoderParamKey key) {
        return new UUID(key.high, key.low);
    }

    public byte[] toByteArray() {
        byte[] b = new byte[16];
        // Reverses the byte-array constructor, so new EncoderParamKey(k.toByteArray()) equals k.
        long data1 = high >>> 32;
        long data2 = (high >>> 16) & 0xFFFF;
        long data3 = high & 0xFFFF;
        for (int i = 0; i < 4; i++)
            b[i] = (byte) (data1 >>> (8 * i));
        b[4] = (byte) data2;
        b[5] = (byte) (data2 >>> 8);
        b[6] = (byte) data3;
        b[7] = (byte) (data3 >>> 8);
        for (int i = 0; i < 8; i++)
            b[8 + i] = (byte) (low >>> (56 - 8 * i));
        return b;
    }

    public static boolean sameGuid(EncoderParamKey left, EncoderParamKey right) {
        return left.high == right.high && left.low == right.low;
    }

    /**
     * "D" (the default) gives 8-4-4-4-12 lower-case digits, "N" the 32 digits alone, "B" and "P"
     * the "D" form in braces or parentheses.
     */
    public String format(String format) {
        // %016x zero-pads each half to 16 lower-case digits, so hex always has 32 characters for
        // the substrings below.
        String hex = String.format("%016x%016x", high, low);
        String d = hex.substring(0, 8) + "-" + hex.substring(8, 12) + "-" + hex.substring(12, 16) + "-"
                + hex.substring(16, 20) + "-" + hex.substring(20);
        // Null or empty means "D"; all letters match in either case.
        if (format == null || format.length() == 0 || format.equalsIgnoreCase("D"))
            return d;
        if (format.equalsIgnoreCase("N"))
            return hex;
        if (format.equalsIgnoreCase("B"))
            return "{" + d + "}";
        if (format.equalsIgnoreCase("P"))
            return "(" + d + ")";
        throw new InvalidFormatException("Format String can be only \"D\", \"d\", \"N\", \"n\", \"P\", \"p\", \"B\" or \"b\".");
    }

    public String toString() {
        return format("D");
    }

    public EncoderParamKey getValue() {
        return copy();
    }

    public boolean equals(Object obj) {
        return obj instanceof EncoderParamKey && sameGuid(this, (EncoderParamKey) obj);
    }

    public int hashCode() {
        // XORs the four 32-bit halves of high and low, consistent with equals comparing both
        // longs.
        return (int) high ^ (int) (high >>> 32) ^ (int) low ^ (int) (low >>> 32);
    }

    public void copyTo(EncoderParamKey target) {
        target.high = high;
        target.low = low;
    }

    public EncoderParamKey copy() {
        return new EncoderParamKey(high, low);
    }

    public Object clone() {
        return copy();
    }

    public Object Clone() {
        return copy();
    }

    public void CloneTo(Object target) {
        copyTo((EncoderParamKey) target);
    }
}
