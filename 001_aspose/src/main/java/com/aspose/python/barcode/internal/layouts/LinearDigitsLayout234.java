package com.aspose.python.barcode.internal.layouts;

import com.aspose.barcode.generation.GraphicsUnit;
import com.aspose.barcode.generation.br;
import com.aspose.barcode.generation.f;
import com.aspose.barcode.generation.h;

class LinearDigitsLayout234 extends TextPreset {


    /**
     * Configure specified options.
     *
     * @param options Barcode options for configuration.
     */
    @Override
    public void configure(h options) {
        // TextPreset settings come first, then the 11-digit data string and the 144 and 234 pixel
        // sizes.
        super.configure(options);
        f.a(options.m(), "01234567890");
        options.a(br.a(144.0F, GraphicsUnit.PIXEL));
        options.b(br.a(234.0F, GraphicsUnit.PIXEL));
    }

}
