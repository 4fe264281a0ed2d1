package com.aspose.python.barcode.internal.xmlwriter;

import com.aspose.python.barcode.internal.collections2.GenericEnumerable;

/**
 * Represents a schema of the document.
 */
public interface XmlDocumentInfo {
    /**
     * The qualified name of the current document schema.
     */
    QNameValue getTarget();

    /**
     * The name of the current document schema.
     */
    String getName();

    /**
     * Whether the schema is valid.
     */
    boolean isValid();

    /**
     * Whether the schema is strict.
     */
    boolean isStrict();

    /**
     * Searches a schema of the root element.
     *
     * @param elementName      The name of the element.
     * @param namespace The namespace of the element.
     * @return Element schema.
     */
    XmlElementInfo findElement(String elementName, String namespace);

    /**
     * Enumerates root elements.
     */
    GenericEnumerable<XmlElementInfo> getElements();

    /**
     * Searches for an attribute schema of the document.
     *
     * @param name The name of the attribute.
     * @return Attribute schema.
     */
    XmlSchemaInfo findAttribute(String name);
}
