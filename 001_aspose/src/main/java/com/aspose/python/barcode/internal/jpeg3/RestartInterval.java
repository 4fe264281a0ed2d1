/*
 * Parses a restart interval segment into one 16-bit interval value.
 */
package com.aspose.python.barcode.internal.jpeg3;

public class RestartInterval {

    private int interval;

    public final int getInterval() {
        return interval;
    }

    public final void setInterval(int value) {
        interval = value;
    }

    public static RestartInterval readRestartInterval(JpegInputStream jpegStream) {
        RestartInterval ri = new RestartInterval();
        // Skips the 2-byte segment length, then masks the 16-bit value to the range 0 to 65535.
        jpegStream.skip(2);
        int i = 0, value;
        int[] valueOut = new int[] {0};
        jpegStream.readUint16(valueOut);
        value = valueOut[0];
        i = value;
        ri.setInterval(i & 0xFFFF);

        return ri;
    }
}
