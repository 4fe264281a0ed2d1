/*
 * An identity constraint that also carries a qualified name in its "refer" attribute. It keeps the
 * inherited selector, field list and name.
 */
package com.aspose.python.barcode.internal.schema;

import com.aspose.python.barcode.internal.state.XmlAttribute;
import com.aspose.python.barcode.internal.xmlwriter.QNameValue;

public class KeyReference extends IdentityConstraint {
    public KeyReference() {
    }

    private QNameValue refer = QNameValue.EMPTY;

    @XmlAttribute(name = "refer")
    public final QNameValue getRefer() {
        return refer;
    }

    /**
     * A null argument is stored as QNameValue.EMPTY, so getRefer never returns null.
     */
    @XmlAttribute(name = "refer")
    public final void setRefer(QNameValue value) {
        refer = value == null ? QNameValue.EMPTY : value;
    }
}
