/*
 * Represents an entity reference node whose only state is its name. The name is passed through the
 * owning document's name table, returned as the node name, and the node type is fixed at 5.
 */
package com.aspose.python.pdf.internal.html.dom;

import com.aspose.python.pdf.internal.html.dom.attributes.DOMNameAttribute;
import com.aspose.python.pdf.internal.html.dom.attributes.DOMObjectAttribute;

@DOMObjectAttribute()
@DOMNameAttribute(name = "EntityReference")
public class EntityReference extends Node {

    private final String name;

    public EntityReference(String name, Document doc) {
        super(doc);
        this.name = nodeDocument.getNameTable().add(name);
    }

    @Override
    public String getNodeName() {
        return name;
    }

    @Override
    public int getNodeType() {
        // entity reference node
        return 5;
    }
}
