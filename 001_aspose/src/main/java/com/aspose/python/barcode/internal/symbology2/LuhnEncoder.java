package com.aspose.python.barcode.internal.symbology2;

import com.aspose.python.barcode.internal.options.BaseBarcodeOptions;

/**
 * OPC (Optical Product Code): nine digits and their Luhn check digit written as Interleaved 2 of
 * 5. The base normalize keeps at most nine digits for this type.
 */
public class LuhnEncoder extends Interleaved25Base {
    public LuhnEncoder(BaseBarcodeOptions settings) {
        super(settings);
    }

    /**
     * The display text is the code followed by its check digit.
     */
    @Override
    public String joinParts(String code, String checksum) {
        return code + checksum;
    }
}
