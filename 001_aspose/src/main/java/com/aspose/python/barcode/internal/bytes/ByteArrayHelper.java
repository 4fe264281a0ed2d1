package com.aspose.python.barcode.internal.bytes;

public class ByteArrayHelper {
    // Returns the given array unchanged.
    public static byte[] asBytes(byte[] buffer) {
        // The same array object comes back, so writes through either reference are shared.
        return buffer;
    }
}
