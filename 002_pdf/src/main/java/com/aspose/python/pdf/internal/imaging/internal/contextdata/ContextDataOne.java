package com.aspose.python.pdf.internal.imaging.internal.contextdata;

import com.aspose.python.pdf.internal.imaging.internal.p156.ObjectContextData;

/**
 * The object context data of code 7: the common AcDbObjectContextData part (70, 290).
 */
public class ContextDataOne extends ObjectContextData {
    public ContextDataOne() {
        setEntityType(7);
    }
}
