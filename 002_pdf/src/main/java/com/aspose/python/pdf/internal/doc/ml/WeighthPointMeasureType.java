/*
 * Wraps a long and renders it in decimal. getValueAsString gives the text for a simple element,
 * getElements returns one "val" element holding that same text, and the attribute list stays
 * empty. The default val is 0.
 */
package com.aspose.python.pdf.internal.doc.ml;

import com.aspose.python.pdf.internal.ms.System.Int64;

public class WeighthPointMeasureType implements IXmWordElementSimple, IXmlWordProperties {
    private long val;

    public long getVal() {
        return val;
    }

    public void setVal(long value) {
        val = value;
    }

    public WeighthPointMeasureType() {
    }

    public WeighthPointMeasureType(long val) {
        this.val = val;
    }

    public XmlWordAttribute[] getAttributes() {
        return new XmlWordAttribute[0];
    }

    public XmlWordElement[] getElements() {
        return new XmlWordElement[]{new XmlWordElement("val", Int64.toString(val))};
    }

    public String getValueAsString() {
        return Int64.toString(val);
    }
}
