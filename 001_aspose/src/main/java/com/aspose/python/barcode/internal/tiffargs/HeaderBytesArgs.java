package com.aspose.python.barcode.internal.tiffargs;

/**
 * A strip reader that takes a header kept apart from its strips, such as the JPEGTables bytes
 * (tiffio.TiffDataAssigner hands them on).
 */
public interface HeaderBytesArgs {
    byte[] getData();

    void setData(byte[] value);
}
