package com.aspose.python.barcode.internal.layouts;

import com.aspose.barcode.generation.GraphicsUnit;
import com.aspose.barcode.generation.br;
import com.aspose.barcode.generation.h;

class Gs1Layout148x100 extends BaseGs1Layout {


    /**
     * Configure specified options.
     *
     * @param options Barcode options for configuration.
     */
    @Override
    public void configure(h options) {
        super.configure(options);
        // Uses 33.0 where Gs1Layout165x204 uses 34.0. Here the second pixel size is the smaller
        // one.
        options.m().r().a(33.0F);
        options.a(br.a(148.0F, GraphicsUnit.PIXEL));
        options.b(br.a(100.0F, GraphicsUnit.PIXEL));
    }

}
