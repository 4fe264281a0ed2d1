/*
 * Applies a queue of PDF stream filters to a byte array in dequeue order, inflating for the Flate
 * filter and leaving the bytes unchanged for every other filter name.
 */
package com.aspose.python.pdf.groupprocessor.filters;

import com.aspose.python.pdf.internal.helpers.NameTable;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericQueue;

/**
 * Decoder that applies the stream filters in turn; only FlateDecode is decoded, other filters are skipped.
 */
public class StreamDecoder {
    private static final Object decodeLock = new Object();
    private static final NameTable filterNameMap = new NameTable("/FlateDecode");

    public static byte[] decode(byte[] streamBytes, GenericQueue<PdfFilter> filters) {
        byte[] decodedStreamBytes = streamBytes;
        // Drains the queue, so callers see it empty afterwards; an empty queue returns the input
        // array as passed.
        while (filters.size() != 0) {
            PdfFilter filter = filters.dequeue();
            switch (filterNameMap.indexOf(filter.getFilter())) {
                case 0:
                    // One static lock serializes inflation across all threads.
                    synchronized (decodeLock) {
                        decodedStreamBytes = FlateInflater.inflate(decodedStreamBytes);
                    }
                    break;
                default:
                    break;
            }
        }
        return decodedStreamBytes;
    }
}
