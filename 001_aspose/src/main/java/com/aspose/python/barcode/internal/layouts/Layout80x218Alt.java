package com.aspose.python.barcode.internal.layouts;

import com.aspose.barcode.generation.GraphicsUnit;
import com.aspose.barcode.generation.br;
import com.aspose.barcode.generation.h;

class Layout80x218Alt extends LinearLayoutBase {


    /**
     * Configures barcode
     *
     * @param options Barcode options for configuration.
     */
    @Override
    public void configure(h options) {
        // Same base call and the same 80 and 218 pixel sizes as Layout80x218.
        super.configure(options);
        options.a(br.a(80.0F, GraphicsUnit.PIXEL));
        options.b(br.a(218.0F, GraphicsUnit.PIXEL));
    }
}
