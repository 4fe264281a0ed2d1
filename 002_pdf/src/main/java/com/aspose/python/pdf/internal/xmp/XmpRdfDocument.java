/*
 * Models the RDF root of an XMP packet. It keeps a map from prefix to namespace, the prefix and
 * URI used for RDF itself, and the child XmpElements it inherits from XmpContainerNode.
 * loadXmlNode accepts either an xmpmeta wrapper or a bare RDF element; it registers xmlns
 * declarations and turns Description attributes and child nodes into elements. toXmlNode writes
 * every child into a single Description, while buildPacket writes one Description per declared
 * prefix. addNamespace updates both the map and the lazily built NamespaceProvider, and
 * getNodeChain gives the ordered probes dc, then array, then struct.
 */
package com.aspose.python.pdf.internal.xmp;

import com.aspose.python.pdf.internal.xmp2.XmpNode;

import com.aspose.python.pdf.internal.xmlparsing.NamespaceProvider;
import com.aspose.python.pdf.internal.xmlparsing.XmlElement;
import com.aspose.python.pdf.internal.xmlparsing.XmlEntry;
import com.aspose.python.pdf.internal.xmlparsing.XmlNode;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentException;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.python.pdf.internal.ms.System.SystemArray;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.ms.System.SystemException2;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList;
import com.aspose.python.pdf.internal.helpers.TypeHelper;

import java.util.AbstractMap;
import java.util.HashMap;
import java.util.Map;

class XmpRdfDocument extends XmpContainerNode implements XmpNamespaces
{
    /**
     * This is the default. loadXmlNode resets to it and then replaces it with the URI that the
     * loaded node's prefix resolves to.
     */
    private String rdfNamespace = "http://www.w3.org/1999/02/22-rdf-syntax-ns#";
    private HashMap<String, String> namespaces;
    private String prefix;
    private XmpNode chain;
    private NamespaceProvider cachedTree = null;

    public XmpRdfDocument(XmlNode root, XmpDocument document)
    {
        super(root, null, document, true);
    }

    /**
     * Starts with no namespaces and the prefix "rdf"; rdfNamespace keeps its default.
     */
    public XmpRdfDocument(XmpDocument document)
    {
        super(null, document, true);
        namespaces = new HashMap<String, String>();
        prefix = "rdf";
    }

    /**
     * Wraps an RDF element in x:xmpmeta, declares every stored namespace on RDF, and puts all
     * children under one Description whose about is empty.
     */
    @Override
    public XmlNode toXmlNode() 
    {
        Object rdf;
        XmlElement x = getDocument().createElement("x", "xmpmeta", "adobe:ns:meta/");
        rdf = getDocument().createElement(getPrefix(), "RDF", getNamespace());
        x.appendChild((XmlNode)rdf);
        // HashMap iteration order is unspecified, so the order of the xmlns attributes can vary
        // between runs.
        for(Map.Entry<String,String> entry : namespaces.entrySet())
        {
            XmlEntry attr = getDocument().createAttribute(StringHelper.concat(new String[] { "xmlns", ":", entry.getKey() }));
            attr.setValue(entry.getValue().toString());
            ((XmlElement)rdf).getAttributes().add(attr);
        }

        XmlElement descriptionElement = getDocument().createElement(getPrefix(), "Description", getNamespace());
        XmlEntry attrAttr = getDocument().createAttribute(getPrefix(), "about", getNamespace());
        attrAttr.setValue("");
        descriptionElement.getAttributes().add(attrAttr);

        ((XmlElement)rdf).appendChild(descriptionElement);
        for(XmpElement child: this)
        {
            descriptionElement.appendChild(child.toXmlNode());
        }
        return x;
    }

    /**
     * Linear filter on an exact prefix match, kept in child order; the result is an empty list
     * when nothing matches.
     */
    private GenericList<XmpElement> getElementsByPrefix(String prefix)
    {
        GenericList<XmpElement> list = new GenericList<>();
        for (XmpElement element : this)
        {
            if (StringHelper.areEqual(element.getName().getPrefix().toString(), prefix))
            {
                list.addItem(element);
            }
        }
        return list;
    }

    public final XmlNode buildPacket() 
    {
        XmlElement xMeta = getDocument().createElement("x", "xmpmeta", "adobe:ns:meta/");
        XmlEntry attrToolkit = getDocument().createAttribute("x", "xmptk", "adobe:ns:meta/");
        attrToolkit.setValue("Adobe XMP Core 4.2.1-c041 52.342996, 2008/05/07-20:48:00        ");
        xMeta.getAttributes().add(attrToolkit);
        
        // Unlike toXmlNode, the children are split by prefix here. With namespaces {rdf, dc, xmp},
        // RDF gets xmlns:rdf and two Description elements follow, one holding the dc children and
        // one the xmp children, so index ends at 2.
        XmlElement rdf = getDocument().createElement(getPrefix(), "RDF", this.getNamespace());
        xMeta.appendChild(rdf);

        XmlElement descriptionElement = null;
        int index = 0;

        for(Map.Entry<String,String> entry : namespaces.entrySet())
        {
            // The rdf entry becomes a declaration on the RDF element itself and gets no
            // Description of its own.
            if("rdf".equals((String)entry.getKey()))
            {
                rdf.setAttribute("xmlns:rdf", (String)entry.getValue());
                continue;
            }
            descriptionElement = getDocument().createElement(getPrefix(), "Description", this.getNamespace());
            XmlEntry attrAbout = getDocument().createAttribute(getPrefix(), "about", this.getNamespace());
            attrAbout.setValue("");
            descriptionElement.getAttributes().add(attrAbout);
            descriptionElement.setAttribute(StringHelper.concat(new String[] { "xmlns:", (String)entry.getKey() }), (String)entry.getValue());

            // All children are scanned once per prefix. A child whose prefix has no stored
            // namespace is not written in this loop.
            for(XmpElement element: this){
                if(StringHelper.areEqual(element.getName().getPrefix(), (String)entry.getKey()))
                {
                    // This changes the element's state before it is serialized: a dc:description
                    // that is an XmpDcElement is put into description mode.
                    if("description".equals(element.getName().getLocalName()) && "dc".equals(element.getName().getPrefix()))
                    {
                        if(TypeHelper.isInstance(element, XmpDcElement.class))
                        {   
                            ((XmpDcElement)element).setDescriptionMode(true);
                        }
                    }
                    descriptionElement.appendChild(element.toXmlNode());
                }
            }
            rdf.appendChild(descriptionElement);
            index++;
        }
        // index counts the Description elements written. When there were no namespaces, or only
        // rdf, a single Description holds just the children with an empty prefix.
        if(index == 0)
        {
            descriptionElement = getDocument().createElement(getPrefix(), "Description", this.getNamespace());
            XmlEntry attrAbout = getDocument().createAttribute(getPrefix(), "about", this.getNamespace());
            attrAbout.setValue("");
            descriptionElement.getAttributes().add(attrAbout);

            for(XmpElement xmpElement: this)
            {
                if(StringHelper.areEqual(xmpElement.getName().getPrefix(), ""))
                {
                    descriptionElement.appendChild(xmpElement.toXmlNode());
                }
            }
            rdf.appendChild(descriptionElement);
        }
        return xMeta;
    }

    @Override
    public void loadXmlNode(XmlNode node) 
    {
        // State is reset before the canLoad check, so a rejected node still clears earlier
        // namespaces. It also means canLoad compares against the default RDF URI.
        namespaces = new HashMap<String, String>();
        prefix = "rdf";
        rdfNamespace = "http://www.w3.org/1999/02/22-rdf-syntax-ns#";
        if (!canLoad(node))
            throw new ArgumentException("Wrong format of the node.");
        
        if ("xmpmeta".equals(node.getName()))
        {
            // canLoad has already confirmed that this first child is an RDF element.
            node = node.getFirstChild();
        }
        // The node's own prefix is kept, so an RDF element prefixed "r" makes the names from
        // getItemName and similar methods come out as "r:li" and so on.
        this.prefix = node.getPrefix();
        this.rdfNamespace = node.lookupNamespace(this.getPrefix());

        for(XmlEntry aa : (Iterable<XmlEntry>) node.getAttributes())
        {
            if ("xmlns".equals(aa.getPrefix()))
            {
                addNamespace(aa.getLocalName(), aa.getValue());
            }
        }

        for(XmlNode child: (Iterable<XmlNode>) node.getChildNodes())
        {
            // Children with no attribute collection are skipped completely, including their child
            // nodes.
            if(child.getAttributes() != null){
                for(XmlEntry xmlAttribute: (Iterable<XmlEntry>) child.getAttributes())
                {
                    if ("xmlns".equals(xmlAttribute.getPrefix()))
                    {
                        addNamespace(xmlAttribute.getLocalName(), xmlAttribute.getValue());
                        continue;
                    }
                    // about is structural and is not turned into an element.
                    if ("about".equals(xmlAttribute.getLocalName()))
                    {
                        continue;
                    }
                    String prefixName = xmlAttribute.getPrefix();
                    // An unprefixed attribute takes the prefix of the Description it sits on.
                    if (StringHelper.areEqual(xmlAttribute.getPrefix(),""))
                    {
                        prefixName = child.getPrefix();
                    }
                    // When the same qualified name appears twice, the first one loaded wins and
                    // later ones are dropped.
                    if (findByQualifiedName(StringHelper.concat(new String[] { prefixName, ":", xmlAttribute.getLocalName() })) != null)
                    {
                        continue;
                    }
                    // The namespace is resolved in the scope of the Description child, and the
                    // attribute text is parsed into entries.
                    XmpElement element = createNodeFromQualifier(new XmpName(prefixName, xmlAttribute.getLocalName(), child.lookupNamespace(prefixName), XmpEntries.parse(xmlAttribute.getValue())), this, getDocument());
                    if (element != null)
                    {
                        addChild(element);
                    }
                }
                
                // Nested elements go through createNode; a null result means the node was not
                // recognised and is dropped.
                for(XmlNode child1 : (Iterable<XmlNode>) child.getChildNodes())
                {
                    XmpElement element = createNode(child1, this, getDocument());
                    if (element != null)
                    {
                        addChild(element);
                    }
                }
            }
        }
    }

    /**
     * Accepts an RDF element in this object's RDF namespace, or an xmpmeta element in the meta
     * namespace whose first child is such an RDF element.
     */
    @Override
    public boolean canLoad(XmlNode node) 
    {
        // A null node cannot be loaded. An RDF node may have any number of children.
        if (node == null)
            return false;
        if ("RDF".equals(node.getName())
                && StringHelper.areEqual(node.lookupNamespace(node.getPrefix()), getNamespace()))
        {
            return true;
        }
        return "xmpmeta".equals(node.getName()) 
                && "adobe:ns:meta/".equals(node.lookupNamespace(node.getPrefix())) 
                && node.hasChildNodes() 
                && "RDF".equals(node.getFirstChild().getName()) 
                && StringHelper.areEqual(node.getFirstChild().lookupNamespace(node.getFirstChild().getPrefix()),getNamespace());
    }

    @Override
    public int getNodeType() 
    {
        return 3;
    }

    @Override
    public void addNamespace(String prefix, String namespace) 
    {
        // The checks and both updates run under the shared lock, so the map and the provider
        // change together.
        synchronized (getLock())
        {
            if (namespace == null || StringHelper.areEqual(namespace,""))
            {
                throw new ArgumentNullException("namespaceURI");
            }
            if (prefix == null || StringHelper.areEqual(prefix,""))
            {
                throw new ArgumentNullException("prefix");
            }
            // An existing prefix is left alone even if the URI differs; after adding ("dc", A) and
            // then ("dc", B), the map still holds A.
            if (namespaces.containsKey(prefix))
            {
                return;
            }
            // A trial element created with this prefix and namespace checks their format; a
            // SystemException2 from it is reported as an ArgumentException, and nothing is stored.
            try
            {
                getDocument().createElement(prefix, "test", namespace);
            }
            catch (SystemException2 ex)
            {
                throw new ArgumentException("prefix or namespace have incorrect format.");
            }
            namespaces.put(prefix,namespace);
            getNamespaceProvider().addNamespace(prefix, namespace);
        }
    }

    @Override
    public void addNamespace(String prefix, String namespaceURI, String namespaceName) {
        
    }

    /**
     * Looks only in this object's map and returns null for an unknown prefix.
     */
    @Override
    public String getNamespace(String prefix) 
    {
        return getNamespace(prefix, false);
    }

    final String getNamespace(String prefix, boolean recursive) 
    {
        if (namespaces.containsKey(prefix))
        {
            return (String)namespaces.get(prefix);
        }
        return null;
    }

    /**
     * Returns the first prefix found in HashMap order. If several prefixes share a URI, which one
     * comes back is unspecified; null means no match.
     */
    @Override
    public String getPrefixFor(String namespace) 
    {
        for(Map.Entry<String,String> entry : namespaces.entrySet())
        {
            if (StringHelper.areEqual((String)entry.getValue(), namespace))
            {
                return (String)entry.getKey();
            }
        }
        return null;
    }
    
    private NamespaceProvider createTree()
    {
        return  new NamespaceProvider(getDocument().getRoot());
    }

    /**
     * Built from the document root on the first call; later calls return the same instance.
     */
    @Override
    public final NamespaceProvider getNamespaceProvider()
    {
        if (this.cachedTree == null)
        {
            this.cachedTree = createTree();
        }

        return this.cachedTree;
    }

    @Override
    public String getPrefix() 
    {
        return prefix;
    }

    @Override
    public String getNamespace() 
    {
        return rdfNamespace;
    }

    /**
     * Built once and cached. resolveType tries the dc, array and struct probes in that order and
     * uses the first that accepts the node.
     */
    @Override
    public XmpNode getNodeChain() 
    {
        if (chain == null)
        {
            chain = new NodeLink(new XmpDcElement(this, getDocument())).setNext(new NodeLink(new XmpArrayNode(this, getDocument())).setNext(new NodeLink(new XmpStructNode(this, getDocument()))));
        }
        return chain;
    }

    @Override
    public String getValueName() 
    {
        // Qualified names like this one are built from the current prefix each time, so they
        // follow a prefix read by loadXmlNode.
        return StringHelper.format("{0}:{1}", new Object[] { getPrefix(), "value" });
    }

    @Override
    public String getItemName() 
    {
        return StringHelper.format("{0}:{1}", new Object[] { getPrefix(), "li" });
    }

    @Override
    public String getSeqName() 
    {
        return StringHelper.format("{0}:{1}", new Object[] { getPrefix(), "Seq" });
    }

    @Override
    public String getBagName() 
    {
        return StringHelper.format("{0}:{1}", new Object[] { getPrefix(), "Bag" });
    }

    @Override
    public String getAltName() 
    {
        return StringHelper.format("{0}:{1}", new Object[] { getPrefix(), "Alt" });
    }

    @Override
    public String getDescriptionName() 
    {
        return StringHelper.format("{0}:{1}", new Object[] { getPrefix(), "Description" });
    }

    @Override
    public String getParseTypeName() 
    {
        return StringHelper.format("{0}:{1}", new Object[] { getPrefix(), "parseType" });
    }

    @Override
    public String getResourceName() 
    {
        return StringHelper.format("{0}:{1}", new Object[] { getPrefix(), "resource" });
    }

    /**
     * Under the lock, copies each child's qualified name and value into an entries array sized by
     * the child count. It then replaces this node's name with one that carries those entries and
     * returns it.
     */
    @Override
    public XmpName getName() 
    {
        synchronized (getLock())
        {
            Map.Entry v1Names[] = (Map.Entry[])(Map.Entry[])SystemArray.unwrap(SystemArray.newArray(TypeHelper.getType(Map.Entry.class), getChildCount()));
            int v1i = 0;
            for(XmpElement element : this)
            {
                XmpName n = element.getName();
                v1Names[(v1i++)] = new AbstractMap.SimpleEntry<String, String>(n.getQualifiedName(), n.getValue());
            }

            setName(new XmpName(super.getName(), new XmpEntries(v1Names)));
            return super.getName();
        }
    }

    /**
     * Linear scan in child order; returns the first match, or null when there is none.
     */
    @Override
    public XmpElement findByQualifiedName(String qualifiedName) 
    {
        for (XmpElement element : this) 
        {
            if (StringHelper.areEqual(element.getName().getQualifiedName(), qualifiedName)) {
                return element;
            }
        }

        return null;
    }

    /**
     * Adds one rule to the base checks: a child is refused if one with the same qualified name is
     * already present, which keeps qualified names unique.
     */
    @Override
    protected boolean isValidChild(XmpElement value) 
    {
        if (!super.isValidChild(value))
        {
            return false;
        }
        return findByQualifiedName(value.getName().getQualifiedName()) == null;
    }
}
