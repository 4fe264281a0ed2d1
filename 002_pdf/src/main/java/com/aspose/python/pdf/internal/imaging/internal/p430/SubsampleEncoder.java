/*
 * Contract for packing pixel bytes into sample blocks and reporting their sizes.
 */
package com.aspose.python.pdf.internal.imaging.internal.p430;

public interface SubsampleEncoder {
    byte[] encode(byte[] data);

    int getBlockSize();

    long getEncodedSize();
}
