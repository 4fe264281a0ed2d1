/*
 * Measures and serializes single DICOM element values. String is encoded as ASCII, byte[] is
 * passed through, Short takes 2 bytes, and Long and Integer take 4 bytes. getValueLength and
 * encodeValue test the types in the same order and must stay in step, because DicomWriter computes
 * the group length with one and writes the bytes with the other. Any other type, such as Double,
 * raises NotSupportedException naming its class.
 */
package com.aspose.python.pdf.internal.imaging.internal.dicom3;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.NotSupportedException;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.ByteConverter;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.ObjectHelper;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.encoding.CodePageEncoding;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;

final class DicomValueEncoder {
    /**
     * One ASCII code page is used both to count and to encode strings, so the two methods agree on
     * the byte count.
     */
    private static final CodePageEncoding ENCODING = CodePageEncoding.getAscii();

    private DicomValueEncoder() {
    }

    public static int getValueLength(Object value) {
        if (value == null) {
            throw new ArgumentNullException("value");
        } else {
            String text = TypeChecks.asType(value, String.class);
            if (text != null) {
                // The count is of encoded bytes before any padding, since DicomWriter rounds up to
                // even itself.
                return ENCODING.getByteCount(text);
            } else {
                byte[] bytes = TypeChecks.asType(value, byte[].class);
                if (bytes != null) {
                    return bytes.length;
                } else if (TypeChecks.isType(value,Short.class)) {
                    return 2;
                } else if (TypeChecks.isType(value,Long.class)) {
                    return 4;
                } else if (TypeChecks.isType(value,Integer.class)) {
                    return 4;
                } else {
                    throw new NotSupportedException(StringHelper.format("Value type {0} is not supported", new Object[]{ObjectHelper.getType(value).getName()}));
                }
            }
        }
    }

    public static byte[] encodeValue(Object value) {
        if (value == null) {
            throw new ArgumentNullException("value");
        } else {
            String text = TypeChecks.asType(value, String.class);
            if (text != null) {
                return ENCODING.getBytes(text);
            } else {
                byte[] bytes = TypeChecks.asType(value, byte[].class);
                if (bytes != null) {
                    // Byte arrays are passed through without conversion or padding; the writer
                    // adds the pad byte.
                    return bytes;
                } else if (TypeChecks.isType(value,Short.class)) {
                    // Short values go through ByteConverter as a 16-bit short, giving the 2 bytes
                    // that getValueLength reports.
                    return ByteConverter.getBytes((short) (int) TypeChecks.unbox(value, short.class).shortValue());
                } else if (TypeChecks.isType(value,Long.class)) {
                    // an unsigned 32-bit value (UL), 4 bytes as getValueLength counts it
                    return ByteConverter.getBytes((int) TypeChecks.unbox(value, long.class).longValue());
                } else if (TypeChecks.isType(value,Integer.class)) {
                    return ByteConverter.getBytes(TypeChecks.unbox(value, int.class).intValue());
                } else {
                    throw new NotSupportedException(StringHelper.format("Value type {0} is not supported", new Object[]{ObjectHelper.getType(value).getName()}));
                }
            }
        }
    }
}
