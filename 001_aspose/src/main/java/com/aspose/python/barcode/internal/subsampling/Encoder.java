/*
 * Contract for packing pixel bytes into encoded block bytes.
 */
package com.aspose.python.barcode.internal.subsampling;

public interface Encoder {

    public abstract byte[] encode(byte[] d);

    public abstract int scanlineSize();

    public abstract long totalBytes();
}
