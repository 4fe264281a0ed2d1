package com.aspose.python.barcode.internal.layouts;

import com.aspose.barcode.generation.GraphicsUnit;
import com.aspose.barcode.generation.br;
import com.aspose.barcode.generation.h;

class Gs1Layout80x192Alt extends BaseGs1Layout {


    /**
     * Configure specified options.
     *
     * @param options Barcode options for configuration.
     */
    @Override
    public void configure(h options) {
        // Same GS1 base call and the same 80 and 192 pixel sizes as Gs1Layout80x192.
        super.configure(options);
        options.a(br.a(80.0F, GraphicsUnit.PIXEL));
        options.b(br.a(192.0F, GraphicsUnit.PIXEL));
    }

}
