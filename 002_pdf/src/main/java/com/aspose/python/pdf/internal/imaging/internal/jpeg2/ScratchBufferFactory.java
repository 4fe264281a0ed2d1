package com.aspose.python.pdf.internal.imaging.internal.jpeg2;

import java.util.Arrays;

public final class ScratchBufferFactory {
    private ScratchBufferFactory() {
    }

    public static LookupTable createByteLookupTable() {
        final LookupTable result = new LookupTable();
        final byte[] values = new byte[256 + 1024 + 128 - 128 + 256 - 128];
        int offset = 256;
        result.setOffset(offset);
        int index;
        for (index = 0; index <= 255; index++) {
            values[offset + index] = (byte) index;
        }

        // The clamped part of the table starts past the centre sample.
        offset += 128;
        final int tableSpan = 512;
        for (index = 128; index < tableSpan; index++) {
            values[offset + index] = (byte) 255;
        }

        final int zeroStart = offset + tableSpan;
        Arrays.fill(values, zeroStart, zeroStart + tableSpan - 128, (byte) 0);
        // The last entries wrap around to samples 0..127, which small negative values index.
        System.arraycopy(values, 256, values, zeroStart + tableSpan - 128, 128);
        result.setByteTable(values);
        result.setShortTable(null);
        return result;
    }

    @SuppressWarnings("java:S3220") // Method invocations should not be resolved ambiguously s3220
    public static LookupTable createShortLookupTable() {
        final LookupTable result = new LookupTable();
        int offset = 4096;
        result.setOffset(offset);
        final short[] values = new short[22528];
        int index = 0;
        for (index = 0; index <= 4095; index++) {
            values[offset + index] = (short) index;
        }

        // The clamped part of the table starts past the centre sample.
        offset += 2048;
        for (index = 2048; index < 8192; index++) {
            values[offset + index] = (short) 4095;
        }

        final int zeroStart = offset + 8192;
        Arrays.fill(values, zeroStart, zeroStart + 8192 - 2048, (short) 0);
        System.arraycopy(values, 4096, values, zeroStart + 8192 - 2048, 2048);
        result.setByteTable(null);
        result.setShortTable(values);
        return result;
    }
}
