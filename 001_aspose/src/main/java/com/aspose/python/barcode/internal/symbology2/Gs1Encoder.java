/*
 * Performs the same parse-and-join step as Gs1BaseEncoder, but sends the joined elements to the
 * Codablock F encoder built from range options.
 */
package com.aspose.python.barcode.internal.symbology2;

import com.aspose.python.barcode.internal.gs12.Gs1ElementStringParser;
import com.aspose.python.barcode.internal.gs12.Gs1Helper;
import com.aspose.python.barcode.internal.options.Code128RangeOptions;
import com.aspose.python.barcode.internal.symbology.CodablockFEncoder;

public class Gs1Encoder extends CodablockFEncoder {
    private final static char FNC1_CHAR = '\u00cf';

    /**
     * Read from validationOptions in the constructor, which therefore must be non-null. It sets
     * how strictly Gs1ElementStringParser checks the input.
     */
    private com.aspose.barcode.generation.Gs1ValidationLevel syntax;

    public Gs1Encoder(Code128RangeOptions options, com.aspose.barcode.generation.ValidationOptions
            validationOptions) {
        super(options);
        this.syntax = com.aspose.barcode.generation.Gs1ValidationLevel.SYNTAX;
        this.syntax = validationOptions.getLevel();
    }
        
    @Override
    public String getText(String text) {
        // The original text, not the joined string with its separators, is kept as encoded text
        // before the parent encodes the joined form.
        String joinedElements = Gs1Helper.concatElements(Gs1ElementStringParser.parse(text, this.syntax), FNC1_CHAR);
        this.setEncodedText(text);
        return super.getText(joinedElements);
    }
}
