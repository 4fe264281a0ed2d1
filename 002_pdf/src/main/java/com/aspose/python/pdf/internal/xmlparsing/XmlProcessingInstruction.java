/*
 * Exposes a DOM processing instruction's target and data. Each accessor casts the wrapped node,
 * which is always a ProcessingInstruction because the constructor accepts only one.
 */
package com.aspose.python.pdf.internal.xmlparsing;

/**
 * A processing instruction: a target name and its data.
 */
public class XmlProcessingInstruction extends XmlNode {
    XmlProcessingInstruction(org.w3c.dom.ProcessingInstruction pi) {
        super(pi);
    }

    public String getTarget() {
        return ((org.w3c.dom.ProcessingInstruction) node).getTarget();
    }

    public String getData() {
        return ((org.w3c.dom.ProcessingInstruction) node).getData();
    }

    public void setData(String value) {
        ((org.w3c.dom.ProcessingInstruction) node).setData(value);
    }
}
