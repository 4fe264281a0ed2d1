package com.aspose.python.barcode.internal.layouts;

import com.aspose.barcode.generation.GraphicsUnit;
import com.aspose.barcode.generation.br;
import com.aspose.barcode.generation.h;

class TextSpacedLayout202 extends LinearLayoutBase {


    /**
     * Configures barcode
     *
     * @param options Barcode options for configuration.
     */
    @Override
    public void configure(h options) {
        // Base settings come first, so the 10.0 value and both pixel sizes below are applied after
        // them.
        super.configure(options);
        options.m().t().a(10.0F);
        options.a(br.a(69.0F, GraphicsUnit.PIXEL));
        options.b(br.a(202.0F, GraphicsUnit.PIXEL));
    }
}
