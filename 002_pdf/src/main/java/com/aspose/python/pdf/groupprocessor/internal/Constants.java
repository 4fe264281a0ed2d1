/*
 * Groups shared character constants, a -1 sentinel for a missing result, and the names of PDF
 * stream filters written with their leading slash.
 */
package com.aspose.python.pdf.groupprocessor.internal;

public class Constants {
    public static final char Quotesingle = (char) 0x27;
    public static final char RightSingleQuotationMark = (char) 0x2019;
    public static final char EndOfObjReference = (char) 0x52;

    // 0 symbol in ASCII
    public static final char ASCIIZero = (char) 0x30;
    // marks that there is no result
    public static final int ResultNone = -1;

    /**
     * Of these names, only the Flate one has a decoding branch in StreamDecoder.
     */
    public static class Filters {
        public static final String ASCII_HEX_DECODE = "/ASCIIHexDecode";
        public static final String ASCII_85_DECODE = "/ASCII85Decode";
        public static final String LZW_DECODE = "/LZWDecode";
        public static final String FLATE_DECODE = "/FlateDecode";
        public static final String RUN_LENGTH_DECODE = "/RunLengthDecode";
    }
}
