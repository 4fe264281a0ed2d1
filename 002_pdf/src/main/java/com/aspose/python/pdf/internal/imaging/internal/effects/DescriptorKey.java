package com.aspose.python.pdf.internal.imaging.internal.effects;

import com.aspose.python.pdf.internal.graphics.OffsetStream;
import com.aspose.python.pdf.internal.imaging.internal.palette3.ByteConverter;
import java.nio.charset.StandardCharsets;

/**
 * A key or class ID of a descriptor. A four character key is written in the short form (a zero
 * length, then the four bytes); any other key is written as its length and its bytes.
 */
public final class DescriptorKey {

    private final String name;

    public DescriptorKey(String name) {
        this.name = name;
    }

    /**
     * The key from the bytes a stream holds (see Encoding.readKey).
     */
    public DescriptorKey(byte[] bytes) {
        this(new String(bytes, StandardCharsets.ISO_8859_1));
    }

    /**
     * The four character key of a code, first character in the high byte ('Objc' = 0x4F626A63).
     */
    public DescriptorKey(int code) {
        this(new String(ByteConverter.toBytes(code), StandardCharsets.ISO_8859_1));
    }

    public String getName() {
        return this.name;
    }

    /**
     * Whether the key is written in its short four byte form.
     */
    public boolean isShortKey() {
        return this.name.length() == 4;
    }

    /**
     * The four byte code of a short key, else 0.
     */
    public int getCode() {
        return isShortKey() ? ByteConverter.readInt(getBytes(), 0) : 0;
    }

    public byte[] getBytes() {
        return this.name.getBytes(StandardCharsets.ISO_8859_1);
    }

    /**
     * The bytes the key takes in a stream: the length field and the key's bytes.
     */
    public int getSize() {
        return 4 + getBytes().length;
    }

    public void write(OffsetStream stream) {
        byte[] bytes = getBytes();
        stream.write(ByteConverter.toBytes(isShortKey() ? 0 : bytes.length));
        stream.write(bytes);
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof DescriptorKey && ((DescriptorKey) obj).name.equals(this.name);
    }

    @Override
    public int hashCode() {
        return this.name.hashCode();
    }

    @Override
    public String toString() {
        return this.name;
    }
}
