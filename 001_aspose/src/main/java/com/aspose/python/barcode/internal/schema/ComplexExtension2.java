/*
 * Models an extension derivation as a base type name, a list of attribute and attribute-group
 * nodes, and an optional any-attribute wildcard, each bound to an XML attribute or to child
 * elements through the annotations.
 */
package com.aspose.python.barcode.internal.schema;

import com.aspose.python.barcode.internal.serialization.XmlAttr;
import com.aspose.python.barcode.internal.serialization.XmlElem;
import com.aspose.python.barcode.internal.xmlwriter.QNameValue;

public class ComplexExtension2 extends ContentDerivation {
    private NodeList2 attributes = new NodeList2();
    private XmlSchemaAnyAttribute anyAttribute;
    private QNameValue base = QNameValue.EMPTY;

    @XmlAttr("base")
    public final QNameValue getBase() {
        return base;
    }

    @XmlAttr("base")
    public final void setBase(QNameValue value) {
        // Null is replaced by QNameValue.EMPTY, and the field also starts as EMPTY, so getBase
        // never returns null.
        base = value == null ? QNameValue.EMPTY : value;
    }

    @XmlElem.List(value = {@XmlElem(name = "attribute", type = XmlSchemaAttribute.class),
            @XmlElem(name = "attributeGroup", type = XmlSchemaAttributeGroupRef.class)})
    public final NodeList2 getAttributes() {
        return attributes;
    }

    @XmlElem(name = "anyAttribute")
    public final XmlSchemaAnyAttribute getAnyAttribute() {
        return anyAttribute;
    }

    @XmlElem(name = "anyAttribute")
    public final void setAnyAttribute(XmlSchemaAnyAttribute value) {
        anyAttribute = value;
    }

    /**
     * Carries no mapping annotation, unlike getAttributes, and swaps the whole list object rather
     * than its items.
     */
    public final void setAttributes(NodeList2 value) {
        attributes = value;
    }
}
