package com.aspose.python.pdf.internal.html.dom;

import com.aspose.python.pdf.internal.html.dom.names.Namespaces;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.xml.NameValidator;

/**
 * The name of an element or attribute: local name, prefix and namespace, with the qualified name
 * (prefix:local) derived from them. The strings are interned in the owner document's name table.
 */
public final class ElementName {
    private final String localName;
    private final String prefix;
    private final String namespaceURI;
    private final String qualifiedName;

    private ElementName(String localName, String prefix, String namespaceURI, String qualifiedName) {
        this.localName = localName;
        this.prefix = prefix;
        this.namespaceURI = namespaceURI;
        this.qualifiedName = qualifiedName;
    }

    /**
     * Creates the name from its parts. An empty prefix counts as none.
     */
    public static ElementName create(String localName, String prefix, String namespaceURI, Document doc) {
        if (StringHelper.isNullOrEmpty(prefix))
            prefix = null;
        if (StringHelper.isNullOrEmpty(namespaceURI))
            namespaceURI = null;
        String qualifiedName = prefix == null ? localName : prefix + ":" + localName;
        if (doc != null) {
            localName = doc.getNameTable().add(localName);
            qualifiedName = doc.getNameTable().add(qualifiedName);
            if (prefix != null)
                prefix = doc.getNameTable().add(prefix);
            if (namespaceURI != null)
                namespaceURI = doc.getNameTable().add(namespaceURI);
        }
        return new ElementName(localName, prefix, namespaceURI, qualifiedName);
    }

    public static ElementName create(String localName, String namespaceURI, Document doc) {
        return create(localName, null, namespaceURI, doc);
    }

    /**
     * The DOM "validate and extract" steps: namespace[0] is the namespace given by the caller
     * (an empty one becomes null); on return localName[0] and prefix[0] hold the parts of the
     * qualified name. Throws InvalidCharacterError for a name that is no QName and NamespaceError
     * for a prefix that does not fit the namespace.
     */
    public static void validateAndExtract(String qualifiedName, String[] namespace, String[] localName, String[] prefix, Document doc) {
        String ns = StringHelper.isNullOrEmpty(namespace[0]) ? null : namespace[0];
        if (qualifiedName == null || !NameValidator.isValidQName(qualifiedName))
            throw new DOMException(DOMException.INVALID_CHARACTER_ERR, "InvalidCharacterError", "The string contains invalid characters.");
        String pre = null;
        String local = qualifiedName;
        int colon = qualifiedName.indexOf(':');
        if (colon >= 0) {
            pre = qualifiedName.substring(0, colon);
            local = qualifiedName.substring(colon + 1);
        }
        if (pre != null && ns == null)
            throw namespaceError();
        if ("xml".equals(pre) && !Namespaces.Xml.equals(ns))
            throw namespaceError();
        if (("xmlns".equals(qualifiedName) || "xmlns".equals(pre)) != Namespaces.XmlNs.equals(ns))
            throw namespaceError();
        namespace[0] = ns;
        localName[0] = local;
        prefix[0] = pre;
    }

    private static DOMException namespaceError() {
        return new DOMException(DOMException.NAMESPACE_ERR, "NamespaceError", "The operation is not allowed by Namespaces in XML.");
    }

    public String getLocalName() {
        return localName;
    }

    public String getPrefix() {
        return prefix;
    }

    public String getNamespaceURI() {
        return namespaceURI;
    }

    public String getQualifiedName() {
        return qualifiedName;
    }

    @Override
    public String toString() {
        return qualifiedName;
    }
}
