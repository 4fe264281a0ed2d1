/*
 * Contract for turning encoded block bytes back into pixel bytes.
 */
package com.aspose.python.barcode.internal.subsampling;

public interface Decoder {

    public abstract byte[] decode(byte[] d);

    public abstract int scanlineSize();

    public abstract long totalBytes();
}
