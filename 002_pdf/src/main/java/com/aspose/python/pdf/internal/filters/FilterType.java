package com.aspose.python.pdf.internal.filters;

import com.aspose.python.pdf.internal.ms.System.IO.Stream;

/**
 * A stream filter of PDF (FlateDecode, ASCIIHexDecode, JBIG2Decode...), known by its code (see
 * FilterFactory): it decodes the data of a stream encoded with it, and encodes data with it when
 * it can. The parameters start with the dictionary that holds the filter's DecodeParms.
 */
public interface FilterType {
    /** The name a stream's Filter entry gives the filter of the code; null for code 0 (no filter). */
    static String getName(int code) {
        return FilterNames.NAMES[code];
    }

    /** The code of the filter the name (or its short form) gives; -1 for an unknown name. */
    static int getCode(String name) {
        for (int i = 1; i < FilterNames.NAMES.length; i++) {
            if (name.equals(FilterNames.NAMES[i]) || name.equals(FilterNames.SHORT_NAMES[i])) {
                return i;
            }
        }
        return -1;
    }

    /** The code of the filter (getName gives its name). */
    int getFilterId();

    /** Writes the data of the source, decoded, to the destination. */
    void decode(Stream sourceStream, Stream destinationStream, int filterIndex, Object... params);

    /** The data of the source, encoded; the data as it is for a filter that cannot encode. */
    Stream encode(Stream sourceStream, int filterIndex, Object... params);

    boolean canEncode();
}

/** The filters' names by code, and their short forms (inline images). */
final class FilterNames {
    static final String[] NAMES = {null, "ASCIIHexDecode", "FlateDecode", "ASCII85Decode", "LZWDecode",
            "RunLengthDecode", "CCITTFaxDecode", "JBIG2Decode", "DCTDecode", "JPXDecode"};
    static final String[] SHORT_NAMES = {null, "AHx", "Fl", "A85", "LZW", "RL", "CCF", null, "DCT", null};

    private FilterNames() {
    }
}
