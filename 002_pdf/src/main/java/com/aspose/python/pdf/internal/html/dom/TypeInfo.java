package com.aspose.python.pdf.internal.html.dom;

import com.aspose.python.pdf.internal.html.dom.attributes.DOMNameAttribute;
import com.aspose.python.pdf.internal.html.dom.attributes.DOMNullableAttribute;
import com.aspose.python.pdf.internal.html.dom.attributes.DOMObjectAttribute;

/**
 * The schema type of an element or attribute (DOM Level 3 TypeInfo). Documents are not
 * validated against a schema, so every node has no declared type.
 */
@DOMObjectAttribute
@DOMNameAttribute(name = "TypeInfo")
public class TypeInfo extends DOMObject {
    @DOMNameAttribute(name = "DERIVATION_RESTRICTION")
    public static final int DERIVATION_RESTRICTION = 0x1;
    @DOMNameAttribute(name = "DERIVATION_EXTENSION")
    public static final int DERIVATION_EXTENSION = 0x2;
    @DOMNameAttribute(name = "DERIVATION_UNION")
    public static final int DERIVATION_UNION = 0x4;
    @DOMNameAttribute(name = "DERIVATION_LIST")
    public static final int DERIVATION_LIST = 0x8;

    private final Node node;

    public TypeInfo(Node node) {
        this.node = node;
    }

    public Node getNode() {
        return node;
    }

    @DOMNameAttribute(name = "typeName")
    @DOMNullableAttribute
    public String getTypeName() {
        return null;
    }

    @DOMNameAttribute(name = "typeNamespace")
    @DOMNullableAttribute
    public String getTypeNamespace() {
        return null;
    }

    /**
     * False: a node without a declared type derives from no type.
     */
    @DOMNameAttribute(name = "isDerivedFrom")
    public boolean isDerivedFrom(String typeNamespaceArg, String typeNameArg, int derivationMethod) {
        return false;
    }
}
