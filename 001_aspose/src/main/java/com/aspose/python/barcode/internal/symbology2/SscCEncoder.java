/*
 * Ean13AiEncoder variant that uses the AI prefix 00 and 17 data digits.
 */
package com.aspose.python.barcode.internal.symbology2;

import com.aspose.barcode.generation.ValidationOptions;
import com.aspose.python.barcode.internal.options.Code128Options;

public class SscCEncoder extends Ean13AiEncoder {
    public SscCEncoder(Code128Options settings, ValidationOptions checksumMode) {
        super(settings, checksumMode);
    }

    @Override
    protected String aiPrefix() {
        return "00";
    }

    @Override
    protected int getDataLength() {
        return 17;
    }

    @Override
    public String getText(String text) {
        setEncodedText(text);
        // After storing the input, the parent converts the value of the inherited no-argument
        // getText(), not the text argument directly.
        return super.getText(getText());
    }
}
