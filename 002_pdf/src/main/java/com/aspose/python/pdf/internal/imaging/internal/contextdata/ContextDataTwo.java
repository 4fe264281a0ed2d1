package com.aspose.python.pdf.internal.imaging.internal.contextdata;

import com.aspose.python.pdf.internal.imaging.internal.p156.ObjectContextData;

/**
 * The object context data of code 9: the common AcDbObjectContextData part (70, 290).
 */
public class ContextDataTwo extends ObjectContextData {
    public ContextDataTwo() {
        setEntityType(9);
    }
}
