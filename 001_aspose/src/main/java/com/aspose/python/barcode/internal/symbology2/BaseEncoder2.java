/*
 * Base for the symbology encoders: it keeps the options object and the values read from it once at
 * construction, plus two strings that a subclass fills while encoding. A subclass's getText(input)
 * returns the bar pattern and, along the way, records the readable text through setEncodedText and
 * the check characters through setChecksum. getText() and getAlternateText() return whatever the
 * last encode call stored, and both are empty before the first call.
 */
package com.aspose.python.barcode.internal.symbology2;

import com.aspose.barcode.generation.CodeTextProvider;
import com.aspose.barcode.generation.EncodeTypeInfo;
import com.aspose.barcode.generation.EnableChecksum;
import com.aspose.python.barcode.internal.arrays.StringHelper;
import com.aspose.python.barcode.internal.options.BaseBarcodeOptions;

public abstract class BaseEncoder2 implements CodeTextProvider {
    private final BaseBarcodeOptions settings;
    private final boolean textAllowed;
    private String encodedText = "";
    private final EncodeTypeInfo  type;
    private final EnableChecksum checksumMode;
    private String checksum = "";

    protected BaseEncoder2(BaseBarcodeOptions settings) {
        this.settings = settings;
        // The text flag comes from the options' guard setting; subclasses consult it only to
        // decide whether the checksum is appended to the readable text.
        textAllowed = settings.getShowGuard();
        type = settings.getBarcode();
        checksumMode = settings.getChecksum();
    }

    public boolean isTextAllowed() {
        return textAllowed;
    }

    public EncodeTypeInfo getType() {
        return type;
    }

    public EnableChecksum getChecksumMode() {
        return checksumMode;
    }

    public BaseBarcodeOptions getSettings() {
        return settings;
    }

    protected void setChecksum(final String checksum) {
        this.checksum = checksum;
    }

    @Override
    public String getAlternateText() {
        return checksum;
    }

    @Override
    public String getText() {
        return encodedText;
    }
    
    protected void setEncodedText(String encodedText) {
        this.encodedText = encodedText;
    }

    protected String getInvalidCodetextMessage() {
        return StringHelper.format("Symbology {0} - codetext is invalid.", new Object[] {type});
    }

    protected String normalize(final String input) {
        return input;
    }
    
    protected String transform(String input) {
        return input;
    }

    @Override
    public abstract String getText(final String input);
}
