package com.aspose.python.barcode.internal.layouts;

import com.aspose.barcode.generation.GraphicsUnit;
import com.aspose.barcode.generation.br;
import com.aspose.barcode.generation.f;
import com.aspose.barcode.generation.h;

class LinearDigitsLayout270 extends LinearDigitsLayout234 {


    /**
     * Configures barcode
     *
     * @param options Barcode options for configuration.
     */
    @Override
    public void configure(h options) {
        // Runs all of LinearDigitsLayout234 first, then repeats its calls with a 13-digit string
        // and 270 in place of 234.
        super.configure(options);
        f.a(options.m(), "0123456789012");
        options.a(br.a(144.0F, GraphicsUnit.PIXEL));
        options.b(br.a(270.0F, GraphicsUnit.PIXEL));
    }

}
