package com.aspose.python.pdf.internal.xmp2;

import com.aspose.python.pdf.InternalHelper;
import com.aspose.python.pdf.XmpField;
import com.aspose.python.pdf.XmpValue;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.Enumerator;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.xmlparsing.PdfEntry;
import com.aspose.python.pdf.internal.xmlparsing.XmlElement;
import com.aspose.python.pdf.internal.xmlparsing.XmlNode;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * One XMP packet of a metadata stream (an x:xmpmeta element): the namespaces its properties use
 * (prefix to URI) and its properties (the children and attributes of its rdf:Description
 * elements). An entry is the namespace provider of its properties and tells which kind of node
 * an XML element is.
 */
public abstract class XmpEntry implements XmpNamespace, XmpNamespace.NodeTypeResolver
{
    static final String RDF_PREFIX = "rdf";
    static final String RDF_NAMESPACE_URI = "http://www.w3.org/1999/02/22-rdf-syntax-ns#";
    static final String META_PREFIX = "x";
    static final String META_NAMESPACE_URI = "adobe:ns:meta/";
    static final String XML_NAMESPACE_URI = "http://www.w3.org/XML/1998/namespace";

    private final XmpDocument document;
    private final Map<String, String> namespaces = new LinkedHashMap<String, String>();
    private final GenericList<IXmpNode> nodes = new GenericList<IXmpNode>();

    protected XmpEntry(XmpDocument document)
    {
        this.document = document;
    }

    protected final XmpDocument getDocument()
    {
        return document;
    }

    /**
     * Reads the namespaces and properties of an rdf:Description element: its xmlns declarations,
     * its other attributes (simple properties) and its child elements. A child the given reader
     * takes (returns true for) is left to it.
     */
    protected final void readDescription(XmlNode description, ChildReader reader)
    {
        readNamespaces(description);
        for (PdfEntry attribute : description.getAttributes())
        {
            String name = attribute.getName();
            if (name.startsWith("xmlns") || StringHelper.isNullOrEmpty(attribute.getPrefix())
                    || RDF_PREFIX.equals(attribute.getPrefix()))
            {
                continue;
            }
            XmpField field = InternalHelper.createXmpField(attribute.getPrefix(), attribute.getLocalName(),
                    getNamespaceUri(attribute.getPrefix()), XmpValue.to_XmpValue(attribute.getValue()));
            addNode(XmpNode.createNode(field, this, document));
        }
        for (XmlNode child : (Iterable<XmlNode>) description.getChildNodes())
        {
            if (child.getNodeType() != 1 || (reader != null && reader.read(child)))
            {
                continue;
            }
            addNode(XmpNode.createNode(child, this, document));
        }
    }

    /**
     * Registers the prefixes an element declares (its xmlns: attributes).
     */
    protected final void readNamespaces(XmlNode element)
    {
        if (element.getAttributes() == null)
        {
            return;
        }
        for (PdfEntry attribute : element.getAttributes())
        {
            String name = attribute.getName();
            if (name.startsWith("xmlns:"))
            {
                addNamespace(name.substring(6), attribute.getValue());
            }
        }
    }

    /** Takes a child element of a description that is not a property of its own. */
    protected interface ChildReader
    {
        boolean read(XmlNode child);
    }

    /**
     * The packet as XML: x:xmpmeta holding rdf:RDF with one rdf:Description for the properties.
     */
    public XmlNode getRootElement()
    {
        XmlElement meta = document.createElement(META_PREFIX, "xmpmeta", META_NAMESPACE_URI);
        meta.setAttribute("xmlns:" + META_PREFIX, META_NAMESPACE_URI);
        XmlElement rdf = document.createElement(RDF_PREFIX, "RDF", RDF_NAMESPACE_URI);
        rdf.setAttribute("xmlns:" + RDF_PREFIX, RDF_NAMESPACE_URI);
        meta.appendChild(rdf);
        XmlElement description = createDescription();
        for (Map.Entry<String, String> ns : namespaces.entrySet())
        {
            if (!RDF_PREFIX.equals(ns.getKey()) && !META_PREFIX.equals(ns.getKey()) && !"xml".equals(ns.getKey()))
            {
                description.setAttribute("xmlns:" + ns.getKey(), ns.getValue());
            }
        }
        for (IXmpNode node : getNodes())
        {
            description.appendChild(node.toXmpNode());
        }
        rdf.appendChild(description);
        writeExtras(rdf, description);
        return meta;
    }

    /**
     * An empty rdf:Description about the document (rdf:about="").
     */
    protected final XmlElement createDescription()
    {
        XmlElement description = document.createElement(RDF_PREFIX, "Description", RDF_NAMESPACE_URI);
        description.setAttribute(RDF_PREFIX + ":about", "");
        return description;
    }

    /**
     * Hook for what a subclass adds to the packet beside the properties.
     */
    protected void writeExtras(XmlElement rdf, XmlElement description)
    {
    }

    /**
     * The x:xmpmeta element of the packet as it is now.
     */
    public XmlElement getPacketNode()
    {
        return (XmlElement) getRootElement();
    }

    // Entries: a key without a colon is a namespace prefix, whose value is its namespace URI; a
    // qualified key (prefix:name) is a property, whose value is the property's value.

    public String getEntryValue(String key)
    {
        if (key == null)
        {
            return null;
        }
        if (key.indexOf(':') < 0)
        {
            return namespaces.get(key);
        }
        IXmpNode node = findNode(key);
        return node == null ? null : node.getField().getValue().toString();
    }

    /**
     * The entry's text as the packet holds it: a namespace URI, or the text content of the
     * property's XML element.
     */
    public String getRawValue(String key)
    {
        if (key == null || key.indexOf(':') < 0)
        {
            return getEntryValue(key);
        }
        IXmpNode node = findNode(key);
        return node == null ? null : node.toXmpNode().getInnerText();
    }

    /**
     * Registers the namespace of a prefix, or sets a simple property (its prefix must be
     * registered).
     */
    public void setEntryValue(String key, String value)
    {
        if (key == null)
        {
            throw new com.aspose.python.pdf.internal.ms.System.ArgumentNullException2("key");
        }
        if (key.indexOf(':') < 0)
        {
            namespaces.put(key, value);
            return;
        }
        String[] parts = StringHelper.split(key, ':');
        String namespaceUri = getNamespaceUri(parts[0]);
        if (namespaceUri == null)
        {
            throw new com.aspose.python.pdf.internal.ms.System.ArgumentException2("Unknown prefix. Need to call method RegisterNamespaceURI");
        }
        XmpField field = InternalHelper.createXmpField(parts[0], parts[1], namespaceUri, XmpValue.to_XmpValue(value));
        addNode(XmpNode.createNode(field, this, document));
    }

    /**
     * Sets the entry; a plain packet has no place for the value's type.
     */
    public void setEntryValueTyped(String key, String value, String type)
    {
        setEntryValue(key, value);
    }

    // Properties

    public Enumerator<IXmpNode> iterator()
    {
        return nodes.iterator();
    }

    /**
     * The properties, as a copy (so they can be removed while walking it).
     */
    public List<IXmpNode> getNodes()
    {
        List<IXmpNode> copy = new ArrayList<IXmpNode>();
        for (IXmpNode node : nodes)
        {
            copy.add(node);
        }
        return copy;
    }

    public int getCount()
    {
        return nodes.size();
    }

    /**
     * The property of the qualified name (prefix:name); null when there is none.
     */
    public IXmpNode findNode(String name)
    {
        for (IXmpNode node : nodes)
        {
            if (StringHelper.areEqual(node.getField().getName(), name))
            {
                return node;
            }
        }
        return null;
    }

    /**
     * Adds the property, in place of one of the same name; a null node (a structure property,
     * which has no node of its own) is not added.
     */
    public void addNode(IXmpNode node)
    {
        if (node == null)
        {
            return;
        }
        IXmpNode existing = findNode(node.getField().getName());
        if (existing != null)
        {
            nodes.set_Item(nodes.indexOf(existing), node);
        }
        else
        {
            nodes.addItem(node);
        }
    }

    public void removeNode(IXmpNode node)
    {
        nodes.remove(node);
    }

    // XmpNamespace

    public String getNamespaceUri(String prefix)
    {
        if (prefix == null)
        {
            return null;
        }
        String uri = namespaces.get(prefix);
        if (uri != null)
        {
            return uri;
        }
        if (RDF_PREFIX.equals(prefix))
        {
            return RDF_NAMESPACE_URI;
        }
        if (META_PREFIX.equals(prefix))
        {
            return META_NAMESPACE_URI;
        }
        if ("xml".equals(prefix))
        {
            return XML_NAMESPACE_URI;
        }
        return null;
    }

    /**
     * The prefix the packet declares for the namespace; null when it declares none.
     */
    public String getPrefixByNamespaceUri(String namespaceUri)
    {
        for (Map.Entry<String, String> ns : namespaces.entrySet())
        {
            if (StringHelper.areEqual(ns.getValue(), namespaceUri))
            {
                return ns.getKey();
            }
        }
        return null;
    }

    public String getUriByPrefix(String prefix)
    {
        return getNamespaceUri(prefix);
    }

    /**
     * Declares the prefix; a prefix already declared keeps its namespace.
     */
    public void addNamespace(String prefix, String namespaceUri)
    {
        if (prefix != null && !namespaces.containsKey(prefix))
        {
            namespaces.put(prefix, namespaceUri);
        }
    }

    // The RDF names the property nodes are written and read with.

    public String getPrefix()
    {
        return RDF_PREFIX;
    }

    public String getNamespaceUri()
    {
        return RDF_NAMESPACE_URI;
    }

    public String getUri()
    {
        return RDF_NAMESPACE_URI;
    }

    public String getRdfPrefix()
    {
        return RDF_PREFIX;
    }

    public String getRdfNamespaceUri()
    {
        return RDF_NAMESPACE_URI;
    }

    public String getDescriptionName()
    {
        return RDF_PREFIX + ":Description";
    }

    public String getValueName()
    {
        return RDF_PREFIX + ":value";
    }

    public String getParseTypeName()
    {
        return RDF_PREFIX + ":parseType";
    }

    public String getResourceName()
    {
        return RDF_PREFIX + ":resource";
    }

    public String getAltName()
    {
        return RDF_PREFIX + ":Alt";
    }

    public String getBagName()
    {
        return RDF_PREFIX + ":Bag";
    }

    public String getSeqName()
    {
        return RDF_PREFIX + ":Seq";
    }

    public String getListItemName()
    {
        return RDF_PREFIX + ":li";
    }

    public String getLangName()
    {
        return "xml:lang";
    }

    /**
     * The generic property name (rdf:value), which takes no qualifiers of its own.
     */
    public String getDefaultName()
    {
        return RDF_PREFIX + ":value";
    }

    public XmpNamespace.NodeTypeResolver getNodeTypeResolver()
    {
        return this;
    }

    /**
     * The kind of a property element: an array (its value is an rdf:Bag, rdf:Seq or rdf:Alt), a
     * structure (an rdf:Description, rdf:parseType="Resource" without rdf:value, or an empty
     * element with property attributes) or a simple
     * property. A resource with an rdf:value is the kind of that value.
     */
    public int resolve(XmlNode node)
    {
        XmlNode inner = node;
        PdfEntry parseType = node.getAttributes() != null ? node.getAttributes().get(getParseTypeName()) : null;
        if (parseType != null && "Resource".equals(parseType.getValue()))
        {
            inner = XmpNode.findChild(node, getValueName());
            if (inner == null)
            {
                return 0;
            }
        }
        XmlNode description = XmpNode.findChild(inner, getDescriptionName());
        if (description != null && XmpNode.findChild(description, getValueName()) != null)
        {
            inner = XmpNode.findChild(description, getValueName());
        }
        XmlNode container = inner.getRdfRoot();
        if (container != null)
        {
            String name = container.getLocalName();
            if ("Bag".equals(name) || "Seq".equals(name) || "Alt".equals(name))
            {
                return 1;
            }
            if ("Description".equals(name))
            {
                return 0;
            }
        }
        // An empty element with property attributes is a structure in RDF's short form.
        if (!inner.hasChildNodes() && inner.getAttributes() != null)
        {
            for (PdfEntry attribute : inner.getAttributes())
            {
                String prefix = attribute.getPrefix();
                if (!StringHelper.isNullOrEmpty(prefix) && !"xmlns".equals(prefix) && !RDF_PREFIX.equals(prefix) && !"xml".equals(prefix))
                {
                    return 0;
                }
            }
        }
        return 2;
    }
}
