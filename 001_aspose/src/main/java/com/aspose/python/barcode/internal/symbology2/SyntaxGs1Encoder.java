package com.aspose.python.barcode.internal.symbology2;

import com.aspose.python.barcode.internal.gs12.Gs1ElementStringParser;
import com.aspose.python.barcode.internal.gs12.Gs1Helper;
import com.aspose.python.barcode.internal.options.AztecOptions;

public class SyntaxGs1Encoder extends AztecEncoder {
    private com.aspose.barcode.generation.Gs1ValidationLevel syntax;

    public SyntaxGs1Encoder(AztecOptions aztecOptions, com.aspose.barcode.generation.ValidationOptions validationOptions) {
        super(aztecOptions);
        this.syntax = com.aspose.barcode.generation.Gs1ValidationLevel.SYNTAX;
        this.syntax = validationOptions.getLevel();
    }

    @Override
    public String getText(String text) {
        char fnc1Char = '\u0101';
        String joinedElements = Gs1Helper.concatElements(Gs1ElementStringParser.parse(text, this.syntax), fnc1Char);
        this.setEncodedText(text);
        this.encodeEnabled = false;
        return super.getText(joinedElements);
    }

}
