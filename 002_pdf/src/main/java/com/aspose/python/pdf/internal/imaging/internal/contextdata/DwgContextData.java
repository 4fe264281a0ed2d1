package com.aspose.python.pdf.internal.imaging.internal.contextdata;

import com.aspose.python.pdf.internal.imaging.internal.dxfparams.TagFactory;
import com.aspose.python.pdf.internal.imaging.internal.p156.ObjectContextData;

/**
 * The object context data of code 8: the scale reference (340) and the placement values the writer
 * reads under AcDbAnnotScaleObjectContextData (70, 10/20/30, 11/21/31, 40 to 43, 71), registered
 * tags.
 */
public class DwgContextData extends ObjectContextData {
    private static final int[] CODES = {340, 70, 10, 20, 30, 11, 21, 31, 40, 41, 42, 43, 71};

    public DwgContextData() {
        setEntityType(8);
        for (int code : CODES) {
            TagFactory.create(code, this, "AcDbAnnotScaleObjectContextData");
        }
    }
}
