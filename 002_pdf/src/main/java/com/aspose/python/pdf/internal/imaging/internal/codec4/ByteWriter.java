/*
 * Accumulates binary output in one ByteArrayBuffer that every append method writes to and
 * toByteArray reads out. appendTyped and appendAll pick the encoding from a numeric handle after
 * converting each value to int or long. appendValues instead chooses the encoding from each
 * value's runtime type. Every append returns the same writer, so calls chain and bytes land in
 * call order.
 */
package com.aspose.python.pdf.internal.imaging.internal.codec4;

import com.aspose.python.pdf.internal.imaging.internal.arrays4.ByteConverter;
import com.aspose.python.pdf.internal.imaging.internal.buffers.ByteArrayBuffer;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;

/**
   Fluent binary serializer that writes primitive values to a
   ByteArrayBuffer in little- or big-endian byte order, or appends raw
   bytes and byte arrays.
*/
public final class ByteWriter {
    /**
     * Shared sink for all appends. Nothing here clears it, so bytes from earlier calls always stay
     * ahead of later ones.
     */
    ByteArrayBuffer buffer;

    public ByteWriter() {
        this.buffer = new ByteArrayBuffer();
    }

    /**
     * Handles 8 and 10 go through toBigEndian, and 9 and 11 through getBytes. Handles 8 and 9
     * convert the value to int, and 10 and 11 convert it to long. Any other handle throws before a
     * byte is written.
     */
    public ByteWriter appendTyped(Object value, int typeHandle) {
        switch (typeHandle) {
            case 8:
                buffer.writeBytes(
                        ByteConverter.toBigEndian(TypeChecks.convert(value, int.class).intValue()));
                return this;
            case 9:
                buffer.writeBytes(
                        ByteConverter.getBytes(TypeChecks.convert(value, int.class).intValue()));
                return this;
            case 10:
                buffer.writeBytes(
                        ByteConverter.toBigEndian(TypeChecks.convert(value, long.class).longValue()));
                return this;
            case 11:
                buffer.writeBytes(
                        ByteConverter.getBytes(TypeChecks.convert(value, long.class).longValue()));
                return this;
            default:
                throw new UnsupportedOperationException("Unsupported type: " + typeHandle);
        }
    }

    /**
     * Writes the same bytes as calling appendTyped once per value, in order. An unknown handle
     * throws before the loop, and an empty argument list writes nothing. If a conversion fails
     * partway, the values before it are already in the buffer.
     */
    public ByteWriter appendAll(int typeHandle, Object... values) {
        switch (typeHandle) {
            case 8:
                for (Object value : values) {
                    buffer.writeBytes(
                            ByteConverter.toBigEndian(TypeChecks.convert(value, int.class).intValue()));
                }
                return this;
            case 9:
                for (Object value : values) {
                    buffer.writeBytes(
                            ByteConverter.getBytes(TypeChecks.convert(value, int.class).intValue()));
                }
                return this;
            case 10:
                for (Object value : values) {
                    buffer.writeBytes(
                            ByteConverter.toBigEndian(TypeChecks.convert(value, long.class).longValue()));
                }
                return this;
            case 11:
                for (Object value : values) {
                    buffer.writeBytes(
                            ByteConverter.getBytes(TypeChecks.convert(value, long.class).longValue()));
                }
                return this;
            default:
                throw new UnsupportedOperationException("Unsupported type: " + typeHandle);
        }
    }

    public ByteWriter appendValues(Object... values) {
        // A null array is a no-op rather than an error, and null elements below are skipped the
        // same way.
        if (values == null) {
            return this;
        }

        for (Object value : values) {
            if (value == null) {
                continue;
            }
            // The runtime type picks the encoding: Byte writes one byte, byte[] its raw contents,
            // Short goes through toBigEndian, and Integer and Long go through getBytes. A value of
            // any other type matches no branch and writes nothing.
            if (TypeChecks.isOfType(value, Byte.class)) {
                buffer.writeByte(TypeChecks.convert(value, byte.class).byteValue());
            } else if (TypeChecks.isOfType(value, byte[].class)) {
                buffer.writeBytes(TypeChecks.castTo(value, byte[].class));
            } else if (TypeChecks.isOfType(value, Short.class)) {
                buffer.writeBytes(
                        ByteConverter.toBigEndian(TypeChecks.convert(value, short.class).shortValue()));
            } else if (TypeChecks.isOfType(value, Integer.class)) {
                buffer.writeBytes(
                        ByteConverter.getBytes(TypeChecks.convert(value, int.class).intValue()));
            } else if (TypeChecks.isOfType(value, Long.class)) {
                buffer.writeBytes(
                        ByteConverter.getBytes(TypeChecks.convert(value, long.class).longValue()));
            } else if (TypeChecks.isOfType(value, Long.class)) {
                buffer.writeBytes(ByteConverter.getBytes(TypeChecks.convert(value, long.class).longValue()));
            }
        }

        return this;
    }

    public byte[] toByteArray() {
        return buffer.toByteArray();
    }
}
