package com.aspose.python.barcode.internal.layouts;

import com.aspose.barcode.generation.GraphicsUnit;
import com.aspose.barcode.generation.br;
import com.aspose.barcode.generation.h;

class MarginLayout113 extends UpcaGs1CouponLayout {


    /**
     * Configure specified options.
     *
     * @param options Barcode options for configuration.
     */
    @Override
    public void configure(h options) {
        // Runs first, so every value below is applied after those set by UpcaGs1CouponLayout.
        super.configure(options);
        options.m().r().a(34.0F);
        options.a(br.a(95.0F, GraphicsUnit.PIXEL));
        options.b(br.a(113.0F, GraphicsUnit.PIXEL));
        options.m().r().b(2);
    }

}
