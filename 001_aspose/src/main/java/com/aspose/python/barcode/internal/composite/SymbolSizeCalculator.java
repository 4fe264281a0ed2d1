package com.aspose.python.barcode.internal.composite;

import com.aspose.barcode.generation.EncodeTypeInfo;
import com.aspose.barcode.generation.EncodeTypes;
import com.aspose.barcode.generation.TwoDComponentType;

/**
 * The number of data columns of the 2D component over a linear symbol (ISO/IEC 24723).
 */
public final class SymbolSizeCalculator {

    private SymbolSizeCalculator() {
    }

    /**
     * CC-A and CC-B take 2, 3 or 4 columns by the linear type; a CC-C over GS1-128 takes the
     * columns that span the linear symbol (linearColumns).
     */
    public static int calculate(EncodeTypeInfo linearType, TwoDComponentType componentType, int linearColumns) {
        if (linearType == EncodeTypes.GS_1_CODE_128 && componentType == TwoDComponentType.CC_C) {
            return linearColumns;
        }
        if (linearType == EncodeTypes.UPCE || linearType == EncodeTypes.DATABAR_STACKED
                || linearType == EncodeTypes.DATABAR_STACKED_OMNI_DIRECTIONAL) {
            return 2;
        }
        if (linearType == EncodeTypes.EAN_8 || linearType == EncodeTypes.DATABAR_LIMITED) {
            return 3;
        }
        return 4;
    }
}
