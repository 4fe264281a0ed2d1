/*
 * Holds the single derivation of a complex-content model, either a restriction or an extension.
 * The getter and setter carry the same element mapping, so reading and writing use the same
 * element names.
 */
package com.aspose.python.barcode.internal.schema;

import com.aspose.python.barcode.internal.serialization.XmlElem;

public class ComplexContent2 extends ContentModelBase {
    private ContentDerivation content;

    @Override
    @XmlElem.List(value = {@XmlElem(name = "restriction", type = SimpleRestriction2.class),
            @XmlElem(name = "extension", type = ComplexExtension2.class)})
    public ContentDerivation getContent() {
        return content;
    }

    @Override
    @XmlElem.List(value = {@XmlElem(name = "restriction", type = SimpleRestriction2.class),
            @XmlElem(name = "extension", type = ComplexExtension2.class)})
    public void setContent(ContentDerivation content) {
        this.content = content;
    }
}
