/*
 * Represents a named notation node carrying a public and a system identifier. Their setters are
 * private, so both identifiers are fixed once the constructor has set them.
 */
package com.aspose.python.pdf.internal.html.dom;

import com.aspose.python.pdf.internal.html.dom.attributes.DOMNameAttribute;
import com.aspose.python.pdf.internal.html.dom.attributes.DOMObjectAttribute;

/**
 * Properties: publicId, systemId, extends Node
 */
@DOMObjectAttribute
@DOMNameAttribute(name = "Notation")
public class Notation extends Node {
    public Notation(String name, String publicId, String systemId, Document doc) {
        super(doc);
        // The constructor stores the string returned by the document's name table rather than the
        // argument itself, and getNodeName returns that stored string. doc must not be null,
        // because it is dereferenced here.
        this.name = doc.getNameTable().add(name);
        setPublicId(publicId);
        setSystemId(systemId);
    }

    private String name;

    private String auto_PublicId;

    @DOMNameAttribute(name = "publicId")
    public String getPublicId() {
        return this.auto_PublicId;
    }

    @DOMNameAttribute(name = "publicId")
    private void setPublicId(String value) {
        this.auto_PublicId = value;
    }

    private String auto_SystemId;

    @DOMNameAttribute(name = "systemId")
    public String getSystemId() {
        return this.auto_SystemId;
    }

    @DOMNameAttribute(name = "systemId")
    private void setSystemId(String value) {
        this.auto_SystemId = value;
    }

    @Override
    public String getNodeName() {
        return this.name;
    }

    @Override
    public int getNodeType() {
        // 12 is the DOM node type code for a notation node.
        return 12;
    }
}
