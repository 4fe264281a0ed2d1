/*
 * Stores the name, public id, system id and internal subset of a document type declaration as
 * final fields and exposes them under DOM names. The node name mirrors the declared name, and
 * toString rebuilds the declaration text from the stored fields.
 */
package com.aspose.python.pdf.internal.html.dom;

import com.aspose.python.pdf.internal.encoding.TextBuilder2;
import com.aspose.python.pdf.internal.html.dom.attributes.DOMNameAttribute;
import com.aspose.python.pdf.internal.html.dom.attributes.DOMObjectAttribute;
import com.aspose.python.pdf.internal.ms.System.StringHelper;

@DOMObjectAttribute
@DOMNameAttribute(name = "DocumentType")
public class DocumentType extends Node {


    /**
     * All four fields are final and are set only by the constructor, so a doctype node never
     * changes after creation.
     */
    private final String name;


    private final String publicId;


    private final String systemId;


    private final String internalSubset;

    public DocumentType(String name, String publicId, String systemId, String internalSubset, Document doc) {
        super(doc);
        this.name = name;
        this.publicId = publicId;
        this.systemId = systemId;
        this.internalSubset = internalSubset;
    }

    @DOMNameAttribute(name = "name")
    public String getName() {
        return name;
    }

    @DOMNameAttribute(name = "publicId")
    public String getPublicId() {
        return publicId;
    }

    @DOMNameAttribute(name = "systemId")
    public String getSystemId() {
        return systemId;
    }

    @DOMNameAttribute(name = "internalSubset")
    public String getInternalSubset() {
        return internalSubset;
    }

    @Override
    public String getNodeName() {
        return getName();
    }

    @Override
    public int getNodeType() {
        // 10 is the standard DOM node type code for a document type node.
        return 10;
    }


    @Override
    public String toString() {

        TextBuilder2 builder = new TextBuilder2();
        // The internal subset is never written, and each id is left out when null or empty. For
        // example, name "html" with no ids gives <!DOCTYPE html>, while publicId "p" and systemId
        // "s" give <!DOCTYPE html PUBLIC "p" "s">.
        builder.appendFormat("<!DOCTYPE {0}", new Object[]{name});
        if (!StringHelper.isNullOrEmpty(publicId)) {
            builder.appendFormat(" PUBLIC \"{0}\"", new Object[]{publicId});
        }

        if (!StringHelper.isNullOrEmpty(systemId)) {
            // The SYSTEM keyword is written only when there is no public id, so systemId "s" on
            // its own gives <!DOCTYPE html SYSTEM "s">.
            builder.appendFormat(StringHelper.isNullOrEmpty(publicId) ? " SYSTEM \"{0}\"" : " \"{0}\"", new Object[]{systemId});
        }

        // The closing bracket is always appended, even when the declaration has only a name.
        builder.append(">");
        return builder.toString();
    }
}
