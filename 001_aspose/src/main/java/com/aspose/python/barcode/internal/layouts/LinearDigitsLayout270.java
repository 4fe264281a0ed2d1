/*
 * Reuses the whole LinearDigitsLayout234 chain and then replaces its sample text and both font
 * lengths, so only the settings the chain makes beyond these three survive unchanged.
 */
package com.aspose.python.barcode.internal.layouts;

import com.aspose.barcode.generation.GraphicsUnit;
import com.aspose.barcode.generation.LengthUtil;
import com.aspose.barcode.generation.BarcodeSettingsAccessor;
import com.aspose.barcode.generation.BarcodeOptions;

class LinearDigitsLayout270 extends LinearDigitsLayout234 {


    /**
     * Configures barcode
     *
     * @param options Barcode options for configuration.
     */
    @Override
    public void configure(BarcodeOptions options) {
        // The parent writes an eleven-digit text and a 234 pixel secondary font; both are
        // overwritten just after with a thirteen-digit text and 270, while the primary stays at
        // 144.
        super.configure(options);
        BarcodeSettingsAccessor.setTextOf(options.getEncodeSettings(), "0123456789012");
        options.setPrimaryTextFont(LengthUtil.create(144.0F, GraphicsUnit.PIXEL));
        options.setSecondaryTextFont(LengthUtil.create(270.0F, GraphicsUnit.PIXEL));
    }

}
