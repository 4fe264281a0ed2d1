package com.aspose.python.barcode.internal.layouts;

import com.aspose.barcode.generation.GraphicsUnit;
import com.aspose.barcode.generation.br;
import com.aspose.barcode.generation.h;

class SpacedTextLayout162 extends LinearLayoutBase {


    /**
     * Configures barcode
     *
     * @param options Barcode options for configuration.
     */
    @Override
    public void configure(h options) {
        super.configure(options);
        options.m().v().a(8.0F);
        // Same name as the call above, but the int 10 picks a different overload than 8.0F.
        options.m().v().a(10);
        options.m().v().b(1);
        options.a(br.a(61.0F, GraphicsUnit.PIXEL));
        options.b(br.a(162.0F, GraphicsUnit.PIXEL));
    }

}
