/*
 * Wraps one int and renders it in decimal, either as a single "val" attribute or, through
 * getValueAsString, as the plain text of a simple element. It has no child elements, and the
 * no-argument constructor leaves val at 0.
 */
package com.aspose.python.pdf.internal.doc.ml;

import com.aspose.python.pdf.internal.ms.System.Int32;

public class WdecimalNumberType implements IXmWordElementSimple, IXmlWordProperties {
    private int val;

    public int getVal() {
        return val;
    }

    public void setVal(int value) {
        val = value;
    }

    public WdecimalNumberType() {
    }

    public WdecimalNumberType(int val) {
        this.val = val;
    }

    public XmlWordAttribute[] getAttributes() {
        return new XmlWordAttribute[]{new XmlWordAttribute("val", Int32.toString(val))};
    }

    public XmlWordElement[] getElements() {
        return new XmlWordElement[0];
    }

    public String getValueAsString() {
        return Int32.toString(val);
    }
}
