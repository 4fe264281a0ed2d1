package com.aspose.barcode.complexbarcode;

/**
 * Abstract barcode text source.
 */
public abstract class BarcodeTextSource {

    /**
     * Subclasses supply the text. This base class adds no behaviour of its own.
     */
    public abstract String getText();
}
