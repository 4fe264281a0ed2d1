/*
 * Reads and writes a DesignVector: a 32-bit signature, a 32-bit axis count and that many 32-bit
 * values. Reading stops after the signature when it does not match the expected constant; writing
 * always emits all three parts.
 */
package com.aspose.python.pdf.internal.imaging.internal.serialization2;

import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryReader;
import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryWriter;
import com.aspose.python.pdf.internal.metafileobjects.DesignVector;
import java.util.Arrays;

public final class HeaderSignatureCodec {
    public static DesignVector readSignedHeader(BinaryReader reader) {
        DesignVector record = new DesignVector();
        int signature = reader.readInt32();
        // values follow only after the expected signature
        if (signature != 0x08007664) {
            // On a mismatch only the 4 signature bytes are consumed, and the record keeps its
            // default signature, count and values.
            return record;
        }
        int count = reader.readInt32();
        record.setNumAxes(count);
        record.setSignature(signature);
        int[] values = readInt32s(reader, record.getNumAxes());
        record.setValues(values);
        return record;
    }

    private static int[] readInt32s(BinaryReader reader, int count) {
        // grow the array as values are actually read from the stream
        int[] data = new int[Math.min(count, 1024)];
        for (int i = 0; i < count; i++) {
            if (i == data.length) {
                data = Arrays.copyOf(data, (int) Math.min(count, data.length * 2L));
            }
            data[i] = reader.readInt32();
        }
        return data;
    }

    /**
     * Writes count from getNumAxes, so values must hold at least that many entries; the signature
     * is written without being checked.
     */
    public static void writeSignedHeader(BinaryWriter writer, DesignVector record) {
        int count = record.getNumAxes();
        int[] values = record.getValues();
        writer.writeInt32(record.getSignature());
        writer.writeInt32(count);
        for (int i = 0; i < count; i++) {
            writer.writeInt32(values[i]);
        }
    }

    private HeaderSignatureCodec() {
    }
}
