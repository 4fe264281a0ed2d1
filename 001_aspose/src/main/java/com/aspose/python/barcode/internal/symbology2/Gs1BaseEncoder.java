/*
 * Parses GS1 element-string input at the configured validation level and joins the parsed elements
 * with FNC1_CHAR as separator. It hands that joined string to the postal base encoder while
 * keeping the original text as encoded text.
 */
package com.aspose.python.barcode.internal.symbology2;

import com.aspose.python.barcode.internal.gs12.Gs1ElementStringParser;
import com.aspose.python.barcode.internal.gs12.Gs1Helper;
import com.aspose.python.barcode.internal.options.Code128Options;

public class Gs1BaseEncoder extends PostalEncoderBase {
    private final static char FNC1_CHAR = '\u00cf';

    /**
     * Validation level taken from the options in the constructor, so validationOptions must be
     * non-null. Subclasses read it; Ean13AiEncoder uses it to decide whether a supplied check
     * digit is verified.
     */
    protected com.aspose.barcode.generation.Gs1ValidationLevel syntax;

    public Gs1BaseEncoder(Code128Options options, com.aspose.barcode.generation.ValidationOptions
            validationOptions) {
        super(options);
        this.syntax = com.aspose.barcode.generation.Gs1ValidationLevel.SYNTAX;
        this.syntax = validationOptions.getLevel();
    }

    @Override
    public String getText(String text) {
        String joinedElements = Gs1Helper.concatElements(Gs1ElementStringParser.parse(text, this.syntax), FNC1_CHAR);
        this.setEncodedText(text);
        return super.getText(joinedElements);
    }
}
