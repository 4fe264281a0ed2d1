package com.aspose.python.pdf.internal.imaging.internal.context;

import com.aspose.python.pdf.internal.imaging.internal.dxfparams.TagFactory;
import com.aspose.python.pdf.internal.imaging.internal.p156.ObjectContextData;

/**
 * The context data of an aligned dimension: the scale reference (340, AcDbAnnotScaleObjectContextData),
 * the dimension's values (AcDbDimensionObjectContextData) and the second definition point (11/21/31,
 * AcDbAlignedDimensionObjectContextData), registered tags the writer reads back by code.
 */
public class DimensionContextData extends ObjectContextData {
    private static final int[] DIMENSION_CODES = {2, 293, 10, 20, 294, 140, 298, 291, 70, 292, 71, 280, 295, 296, 297};

    public DimensionContextData() {
        TagFactory.create(340, this, "AcDbAnnotScaleObjectContextData");
        for (int code : DIMENSION_CODES) {
            TagFactory.create(code, this, "AcDbDimensionObjectContextData");
        }
        TagFactory.create(11, this, "AcDbAlignedDimensionObjectContextData");
        TagFactory.create(21, this, "AcDbAlignedDimensionObjectContextData");
        TagFactory.create(31, this, "AcDbAlignedDimensionObjectContextData");
    }
}
