package com.aspose.python.barcode.internal.layouts;

import com.aspose.barcode.generation.f;
import com.aspose.barcode.generation.h;

abstract class BaseGs1Layout extends LinearLayoutBase {


    /**
     * Configure specified options.
     *
     * @param options Barcode options for configuration.
     */
    @Override
    public void configure(h options) {
        super.configure(options);
        options.m().r().b(true);
        // The last digit is the mod-10 check for the 13 before it: 3×29 + 22 = 109, so 110 − 109 =
        // 1.
        f
                .a(options.m(), "(01)12345678901231");
    }

}
