package com.aspose.python.barcode.internal.layouts;

import com.aspose.barcode.generation.GraphicsUnit;
import com.aspose.barcode.generation.br;
import com.aspose.barcode.generation.h;

class Layout80x244 extends LinearLayoutBase {


    /**
     * Configures barcode
     *
     * @param options Barcode options for configuration.
     */
    @Override
    public void configure(h options) {
        // Base settings come first, and the two pixel sizes below are applied after them.
        super.configure(options);
        options.a(br.a(80.0F, GraphicsUnit.PIXEL));
        options.b(br.a(244.0F, GraphicsUnit.PIXEL));
    }

}
