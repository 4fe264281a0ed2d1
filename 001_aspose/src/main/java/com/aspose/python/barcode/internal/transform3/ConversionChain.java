/*
 * Holds a HueBisectionMapper wrapped in a PrmgGamutMappingContext; apply passes the colour array
 * to clipColor with null as the second argument. LutColorTransform creates one only when given a
 * chain tag.
 */
package com.aspose.python.barcode.internal.transform3;

import com.aspose.python.barcode.internal.gamut.GamutMapper;
import com.aspose.python.barcode.internal.gamut.GamutMappingContext;
import com.aspose.python.barcode.internal.gamut.HueBisectionMapper;
import com.aspose.python.barcode.internal.gamut.PrmgGamutMappingContext;

 class ConversionChain {
    private GamutMapper converter = new HueBisectionMapper();

    private GamutMappingContext chainConverter = new PrmgGamutMappingContext(converter);

    public ConversionChain() {
    }

    public final void apply(float[] values) {
        chainConverter.clipColor(values, null);
    }
}
