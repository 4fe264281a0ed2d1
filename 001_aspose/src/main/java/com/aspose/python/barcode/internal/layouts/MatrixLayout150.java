package com.aspose.python.barcode.internal.layouts;

import com.aspose.barcode.generation.DataMatrixVersion;
import com.aspose.barcode.generation.GraphicsUnit;
import com.aspose.barcode.generation.br;
import com.aspose.barcode.generation.h;

/**
 * Extends LayoutBase, not LinearLayoutBase like the other layouts here.
 */
class MatrixLayout150 extends LayoutBase {


    /**
     * Configures barcode
     *
     * @param options Barcode options for configuration.
     */
    @Override
    public void configure(h options) {
        super.configure(options);
        options.a(br.a(150.0F, GraphicsUnit.PIXEL));
        options.b(br.a(150.0F, GraphicsUnit.PIXEL));
        // Each call to a picks its overload by argument type: enum, int or boolean.
        options.m().u().a(DataMatrixVersion.AUTO);
        options.m().u().a(0);
        options.m().u().b(0);
        options.m().u().c(0);
        options.m().u().d(26);
        options.m().u().a(false);
    }
}
