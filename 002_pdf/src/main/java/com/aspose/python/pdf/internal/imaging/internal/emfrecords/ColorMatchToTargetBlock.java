/*
 * Holds a colour-profile record: action and flags, plus one byte array that carries the profile
 * name followed by its data. The name and data views split that array with nameLength and
 * dataLength, clamping both to the array's real size.
 */
package com.aspose.python.pdf.internal.imaging.internal.emfrecords;

import com.aspose.python.pdf.internal.encoding.CodePageEncoding;

/**
 * The EMR_COLORMATCHTOTARGETW record (type 121).
 */
public class ColorMatchToTargetBlock extends ImageBlock {
    private int action;
    private int flags;
    private int nameLength;
    private int dataLength;
    /**
     * The raw bytes hold the name first, then the data. The two length fields divide them.
     */
    private byte[] bytes;

    public ColorMatchToTargetBlock() {
    }

    /**
     * Takes the type and size of the record header read so far.
     */
    public ColorMatchToTargetBlock(ImageBlock header) {
        super(header);
    }

    public int getAction() {
        return action;
    }

    public void setAction(int value) {
        this.action = value;
    }

    public int getFlags() {
        return flags;
    }

    public void setFlags(int value) {
        this.flags = value;
    }

    public int getNameLength() {
        return nameLength;
    }

    public void setNameLength(int value) {
        this.nameLength = value;
    }

    public int getDataLength() {
        return dataLength;
    }

    public void setDataLength(int value) {
        this.dataLength = value;
    }

    public byte[] getBytes() {
        return bytes;
    }

    public void setBytes(byte[] value) {
        this.bytes = value;
    }

    /**
     * The name of the colour profile: the first NameLength bytes, UTF-16LE characters, without the terminating zeros.
     */
    public String getName() {
        // An empty string comes back when there are no bytes or the name length is zero or
        // negative.
        if (bytes == null || nameLength <= 0) {
            return "";
        }

        // The length is clamped so a name length larger than the array reads only what exists.
        int length = Math.min(nameLength, bytes.length);
        String name = CodePageEncoding.getUnicode().decode(bytes, 0, length);
        // Example: with nameLength 10 and the bytes for "ab" followed by zeros, the decode gives
        // "ab" plus NULs, and cutting at the first NUL returns "ab".
        int end = name.indexOf('\0');
        return end < 0 ? name : name.substring(0, end);
    }

    /**
     * The DataLength bytes that follow the name.
     */
    public byte[] getData() {
        // No bytes or a non-positive data length gives a new empty array, never null.
        if (bytes == null || dataLength <= 0) {
            return new byte[0];
        }

        // Example: with 20 bytes, nameLength 12 and dataLength 16, start is 12 and length is
        // min(16, 8) = 8. A name length at or past the end gives start = length of the array and
        // an empty copy. Each call returns a fresh copy.
        int start = Math.min(Math.max(nameLength, 0), bytes.length);
        int length = Math.min(dataLength, bytes.length - start);
        byte[] data = new byte[length];
        System.arraycopy(bytes, start, data, 0, length);
        return data;
    }
}
