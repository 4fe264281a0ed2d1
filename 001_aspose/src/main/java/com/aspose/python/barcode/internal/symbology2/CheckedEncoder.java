/*
 * Thin subclass of Ean13AiEncoder: getText stores the raw input as the encoded text, then returns
 * whatever the parent conversion yields for that same input.
 */
package com.aspose.python.barcode.internal.symbology2;

import com.aspose.barcode.generation.ValidationOptions;
import com.aspose.python.barcode.internal.options.Code128Options;

public class CheckedEncoder extends Ean13AiEncoder {

    public CheckedEncoder(Code128Options settings, ValidationOptions checksumMode) {
        super(settings, checksumMode);
    }

    @Override
    public String getText(String text) {
        setEncodedText(text);
        return super.getText(text);
    }
}
