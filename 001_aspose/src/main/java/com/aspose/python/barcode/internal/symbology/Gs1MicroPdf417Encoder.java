/*
 * Encodes GS1 element strings as MicroPDF417. getText checks that every character is printable,
 * then parses the text into GS1 entries at the configured validation level. It turns those entries
 * into codewords and renders the symbol with the inherited column and row counts.
 */
package com.aspose.python.barcode.internal.symbology;

import com.aspose.barcode.BarCodeException;
import com.aspose.barcode.generation.ValidationOptions;
import com.aspose.barcode.generation.Gs1ValidationLevel;
import com.aspose.python.barcode.internal.arrays.StringHelper;
import com.aspose.python.barcode.internal.codewords.CodewordList;
import com.aspose.python.barcode.internal.gs12.Gs1ElementStringParser;
import com.aspose.python.barcode.internal.options.Pdf417Options;
import com.aspose.python.barcode.internal.pdf417.SegmentEncoder;
import com.aspose.python.barcode.internal.pdf417.SegmentEncoder2;
import com.aspose.python.barcode.internal.symbology2.MicroPdf417Encoder;

import java.util.List;

public class Gs1MicroPdf417Encoder extends MicroPdf417Encoder {

    /**
     * The constructor replaces this default with the level from ValidationOptions.
     */
    private Gs1ValidationLevel syntax = Gs1ValidationLevel.SYNTAX;

    public Gs1MicroPdf417Encoder(Pdf417Options options, ValidationOptions value) {
        super(options);
        this.syntax = value.getLevel();
    }

    @Override
    public String getText(String codetext) {
        // Runs first, so any unprintable character throws with its index before parsing starts.
        validateChars(codetext);
        CodewordList codewords = this.encodeText(codetext);
        return renderSymbol(codewords, getExtraCodewords(), this.columns, this.rows);
    }

    @Override
    public CodewordList encodeText(String text) {
        CodewordList codewords = new CodewordList();
        List entryList = Gs1ElementStringParser.parse(text, syntax);
        // Code 128 emulation selects which segment encoding turns the parsed entries into codewords.
        if (this.code128Emulation) {
            SegmentEncoder.encodeUcc128(codewords, entryList);
        } else {
            SegmentEncoder.encodeGs1Ai01(codewords, entryList);
        }
        return codewords;
    }

    protected final void validateChars(String codetext) {
        for (int i = 0; i < codetext.length(); i++) {
            // Stops at the first offending character; the message gives that character and its
            // zero-based index.
            if (!SegmentEncoder2.isPrintable(codetext.charAt(i)))
                throw new BarCodeException(StringHelper.concatObjects("Unsupported char in GS1MicroPdf417 symbology: ", codetext.charAt(i), " at index ", i));
        }
    }
}
