package com.aspose.python.barcode.internal.layouts;

import com.aspose.barcode.generation.GraphicsUnit;
import com.aspose.barcode.generation.br;
import com.aspose.barcode.generation.h;

class Gs1Layout150x320Alt extends BaseGs1Layout {


    /**
     * Configure specified options.
     *
     * @param options Barcode options for configuration.
     */
    @Override
    public void configure(h options) {
        // Same GS1 base call and the same 150 and 320 pixel sizes as Gs1Layout150x320.
        super.configure(options);
        options.a(br.a(150.0F, GraphicsUnit.PIXEL));
        options.b(br.a(320.0F, GraphicsUnit.PIXEL));
    }

}
