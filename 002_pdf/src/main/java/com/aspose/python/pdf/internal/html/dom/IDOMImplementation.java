package com.aspose.python.pdf.internal.html.dom;

import com.aspose.python.pdf.internal.html.dom.attributes.DOMNameAttribute;
import com.aspose.python.pdf.internal.html.dom.attributes.DOMNullableAttribute;
import com.aspose.python.pdf.internal.html.dom.attributes.DOMObjectAttribute;

/**
 * Factory for DocumentType and Document nodes, exposed to scripts as DOMImplementation. Parameters
 * marked DOMNullableAttribute accept null: the namespace and doctype of createDocument, and the
 * title of createHTMLDocument. hasFeature takes no feature arguments, matching the DOM standard's
 * parameterless form.
 */
@DOMObjectAttribute()
@DOMNameAttribute(name = "DOMImplementation")
public interface IDOMImplementation {
    /**
     * Checks whether a DOM feature is supported.
     *
     * @return True or false.
     */
    boolean hasFeature();

    /**
     * Creates a DocumentType node.
     *
     * @param qualifiedName The qualified name of the document type to create.
     * @param publicId      The PUBLIC DOCTYPE identifier.
     * @param systemId      The SYSTEM DOCTYPE identifier.
     * @return A new DocumentType node.
     */
    @DOMNameAttribute(name = "createDocumentType")
    DocumentType createDocumentType(
            String qualifiedName,
            String publicId,
            String systemId);

    /**
     * Creates an XMLDocument object.
     *
     * @param namespaceURI  The namespace URI of the document element or null.
     * @param qualifiedName The qualified name of the document to create or the empty string.
     * @param doctype       The type of document to be created or null.
     * @return A new XMLDocument.
     */
    @DOMNameAttribute(name = "createDocument")
    Document createDocument(
            @DOMNullableAttribute String namespaceURI,
            String qualifiedName,
            @DOMNullableAttribute DocumentType doctype);

    /**
     * Creates an HTMLDocument object.
     *
     * @param title The title of the document to create or null.
     * @return A new HTMLDocument node.
     */
    @DOMNameAttribute(name = "createHTMLDocument")
    Document createHTMLDocument(@DOMNullableAttribute String title);
}
