package com.aspose.python.barcode.internal.layouts;

import com.aspose.barcode.generation.GraphicsUnit;
import com.aspose.barcode.generation.br;
import com.aspose.barcode.generation.f;
import com.aspose.barcode.generation.h;

class DigitsLayout256 extends LinearLayoutBase {
    /**
     * Configure specified options.
     *
     * @param options Barcode options for configuration.
     */
    @Override
    public void configure(h options) {
        // Runs first, so the eight-digit data string and the 80 and 256 pixel sizes come
        // afterwards.
        super.configure(options);
        f.a(options.m(), "01234567");
        options.a(br.a(80.0F, GraphicsUnit.PIXEL));
        options.b(br.a(256.0F, GraphicsUnit.PIXEL));
    }

}
