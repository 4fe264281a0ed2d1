package com.aspose.python.pdf.internal.xmp2;

import com.aspose.python.pdf.internal.xmlparsing.XmlNode;

/**
 * The namespaces of an XMP packet's model: the prefixes of its schemas, the qualified names of the
 * RDF elements and attributes its nodes are written with, and the resolver that tells which kind of
 * node an XML element is.
 */
public interface XmpNamespace {
    /** The namespace of the prefix; null when the prefix is not declared. */
    String getNamespaceUri(String prefix);

    String getUriByPrefix(String prefix);

    void addNamespace(String prefix, String namespaceUri);

    /** The prefix and namespace of the schema itself. */
    String getPrefix();

    String getNamespaceUri();

    String getUri();

    String getRdfPrefix();

    String getRdfNamespaceUri();

    /** Qualified names of the RDF parts (such as "rdf:Description", "rdf:value", "rdf:parseType"). */
    String getDescriptionName();

    String getValueName();

    String getParseTypeName();

    String getResourceName();

    String getAltName();

    String getBagName();

    String getSeqName();

    String getListItemName();

    String getLangName();

    String getDefaultName();

    NodeTypeResolver getNodeTypeResolver();

    /** Tells the kind of node an XML element is (the codes of IXmpNode.getNodeType). */
    interface NodeTypeResolver {
        int resolve(XmlNode node);
    }
}
