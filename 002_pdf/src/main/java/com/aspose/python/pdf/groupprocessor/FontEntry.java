package com.aspose.python.pdf.groupprocessor;

import com.aspose.python.pdf.groupprocessor.cmap.ToUnicodeReader;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.HashDictionary;
import org.apache.pdfbox.pdmodel.font.encoding.GlyphList;

/**
 * What the text parser needs of a font: its subtype (1 Type0, 2 Type1 or MMType1, 3 Type3, 4 TrueType),
 * the name of its (base) encoding, its ToUnicode CMap and the characters its Differences give to codes.
 */
final class FontEntry {
    int subtype;
    String baseEncoding;
    ToUnicodeReader toUnicode;
    final HashDictionary<Character, Character> charMap = new HashDictionary<Character, Character>();

    /**
     * Reads a Differences array ("[ 39 /quoteright 96 /quoteleft ]"): each number is the code of the
     * glyph name after it, the next names take the next codes.
     */
    void setDifferences(PdfBytesParser parser) {
        byte[] bytes = parser.content;
        int code = 0;
        int i = 0;
        while (i < bytes.length) {
            if (ByteUtils.isDigit(bytes[i])) {
                int start = i;
                while (i < bytes.length && ByteUtils.isDigit(bytes[i])) {
                    i++;
                }
                code = Integer.parseInt(ByteUtils.getString(bytes, start, i));
            } else if (bytes[i] == '/') {
                int start = ++i;
                while (i < bytes.length && !ByteUtils.isDelimiter(bytes[i])) {
                    i++;
                }
                String unicode = GlyphList.getAdobeGlyphList().toUnicode(ByteUtils.getString(bytes, start, i));
                if (unicode != null && unicode.length() == 1) {
                    charMap.set_Item((char) code, unicode.charAt(0));
                }
                code++;
            } else {
                i++;
            }
        }
    }
}
