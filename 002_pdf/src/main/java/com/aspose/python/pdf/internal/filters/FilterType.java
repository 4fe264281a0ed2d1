package com.aspose.python.pdf.internal.filters;

import com.aspose.python.pdf.internal.ms.System.IO.Stream;

/**
 * A stream filter of PDF (FlateDecode, ASCIIHexDecode, JBIG2Decode...), known by its code (see
 * FilterFactory): it decodes the data of a stream encoded with it, and encodes data with it when
 * it can. The parameters start with the dictionary that holds the filter's DecodeParms.
 */
public interface FilterType {
    /** The code of the filter (FilterFactory.getName gives its name). */
    int getFilterId();

    /** Writes the data of the source, decoded, to the destination. */
    void decode(Stream sourceStream, Stream destinationStream, int filterIndex, Object... params);

    /** The data of the source, encoded; the data as it is for a filter that cannot encode. */
    Stream encode(Stream sourceStream, int filterIndex, Object... params);

    boolean canEncode();
}
