package com.aspose.python.pdf.groupprocessor.cmap;

import com.aspose.python.pdf.groupprocessor.filters.InternalHelper;
import com.aspose.python.pdf.internal.encoding.TextBuilder2;
import org.apache.fontbox.cmap.CMap;
import org.apache.fontbox.cmap.CMapParser;
import org.apache.pdfbox.io.RandomAccessReadBuffer;

import java.io.ByteArrayInputStream;
import java.io.IOException;

/**
 * The text of a font's codes through a CMap: a ToUnicode CMap, or a predefined CMap whose codes are
 * Unicode values themselves (the Uni...-UCS2 and -UTF16 CMaps). A code that the CMap gives no text becomes
 * U+FFFD, so that the extractor sees the text as not valid.
 */
public final class ToUnicodeReader {
    private final CMap cmap;
    private final boolean unicodeCodes;

    /**
     * Reads a ToUnicode CMap.
     *
     * @param cmapBytes the CMap stream's data
     * @param decoded   whether the data are decoded already; else they are Flate-decoded first
     */
    public ToUnicodeReader(byte[] cmapBytes, boolean decoded) {
        this(parse(decoded ? cmapBytes : InternalHelper.FlateDecode_decode(cmapBytes)), false);
    }

    public ToUnicodeReader(CMap cmap, boolean unicodeCodes) {
        this.cmap = cmap;
        this.unicodeCodes = unicodeCodes;
    }

    private static CMap parse(byte[] bytes) {
        try {
            return new CMapParser().parse(new RandomAccessReadBuffer(bytes));
        } catch (IOException e) {
            throw new IllegalArgumentException("Cannot read the CMap: " + e.getMessage(), e);
        }
    }

    /** Replaces the codes in chars[0] (one byte a char, as read from a string) by their text. */
    public void transformFromCIDToUnicode(TextBuilder2[] chars) {
        byte[] codes = new byte[chars[0].getLength()];
        for (int i = 0; i < codes.length; i++) {
            codes[i] = (byte) chars[0].charAt(i);
        }
        TextBuilder2 text = new TextBuilder2(codes.length);
        ByteArrayInputStream input = new ByteArrayInputStream(codes);
        try {
            while (input.available() > 0) {
                int code = cmap.readCode(input);
                String unicode = cmap.hasUnicodeMappings() ? cmap.toUnicode(code) : null;
                if (unicode != null) {
                    text.append(unicode);
                } else {
                    text.append(unicodeCodes ? (char) code : '\uFFFD');
                }
            }
        } catch (IOException e) {
            // a byte array input does not fail
            throw new IllegalStateException(e);
        }
        chars[0] = text;
    }
}
