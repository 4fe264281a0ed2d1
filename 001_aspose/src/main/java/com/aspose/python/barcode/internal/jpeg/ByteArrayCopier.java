/*
 * Copies count bytes through System.arraycopy, so its bounds checks and exceptions apply
 * unchanged.
 */
package com.aspose.python.barcode.internal.jpeg;

public class ByteArrayCopier
{
    public static void copyBytes(final byte[] source, final int sourceIndex, final byte[] destination, final int destinationIndex, final int count) {
        System.arraycopy(source, sourceIndex, destination, destinationIndex, count);
    }
}
