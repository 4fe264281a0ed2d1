package com.aspose.python.pdf.internal.filters;

/** Encodes the data of a stream with a filter, before it is stored (see DeflaterFactory). */
public interface Deflater {
    byte[] encode(byte[] data, Object... params);
}
