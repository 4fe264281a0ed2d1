/*
 * Represents an XMP structure: a container node whose children are fields with distinct qualified
 * names. It can be built from an XmpName of category 0, where each struct field or named value
 * becomes a child. It can also be built from an XML node, where loadXmlNode first unwraps any RDF
 * wrapper with extractDescription and then reads fields from whichever XML shape canLoad accepted.
 * toXmlNode writes the reverse: the element, its qualifiers, and an rdf:Description holding each
 * child's XML. getName rebuilds the node's value from the current children on every call, so the
 * name always mirrors the fields.
 */
package com.aspose.python.pdf.internal.xmp;

import com.aspose.python.pdf.internal.xmlparsing.PdfEntry;
import com.aspose.python.pdf.internal.xmlparsing.XmlElement;
import com.aspose.python.pdf.internal.xmlparsing.XmlNode;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentException;
import com.aspose.python.pdf.internal.ms.System.CharacterException;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.helpers.TypeHelper;

import java.util.AbstractMap;
import java.util.Map;

class XmpStructNode extends XmpContainerNode implements XmpContainer {

    /**
     * Initializes a new instance of the {@link XmpStructNode} class.
     *
     * @param name              A name of the element.
     * @param namespaceProvider A namespace provider instance.
     * @param document          An xml document that will contain this new element.
     */
    public XmpStructNode(XmpName name, XmpNamespaceContext namespaceProvider, XmpDocument document) {
        super(name, namespaceProvider, document);

        // Only category 0 is accepted, the same code that createNodeFromQualifier maps to this
        // class.
        if (name.getCategory() != 0) {
            throw new ArgumentException("field has wrong type.");
        }

        if (name.getValue().isStructure()) {
            // Each structure field becomes a child of the kind that the field's own category
            // selects.
            XmpName[] values = name.getValue().getStructFields();
            for (XmpName value : values) {
                addChild(createNodeFromQualifier(value, namespaceProvider, getDocument()));
            }
        } else if (name.getValue().isNamedValues()) {
            for (Map.Entry<String, XmpEntries> pair : name.getValue().getNamedValues()) {
                // Named-value keys are split on ':' into a prefix and a local name. The namespace
                // is then looked up from that prefix through the provider rather than taken from
                // the key.
                String[] names = com.aspose.python.pdf.internal.ms.System.StringHelper.split(pair.getKey(), ':');
                addChild(createNodeFromQualifier(
                        new XmpName(names[0], names[1], getNamespaceProvider().getNamespaceUri(names[0]),
                                pair.getValue()), getNamespaceProvider(), document));
            }
        }
    }

    /**
     * Initializes a new instance of the {@link XmpStructNode} class.
     *
     * @param namespaceProvider A namespace provider instance.
     * @param document          An xml document that will contain this new element.
     */
    public XmpStructNode(XmpNamespaceContext namespaceProvider, XmpDocument document) {
        super(namespaceProvider, document);
    }

    /**
     * Initializes a new instance of the {@link XmpStructNode} class.
     *
     * @param node              A node that is going to be loaded to the newly created element.
     * @param namespaceProvider A namespace provider instance.
     * @param document          An xml document that will contain this new element.
     */
    public XmpStructNode(XmlNode node, XmpNamespaceContext namespaceProvider,
                         XmpDocument document) {
        super(node, namespaceProvider, document);
    }


    @Override
    public XmlNode toXmlNode() {
        // A node without a name cannot be written out, because its name becomes the XML element
        // name.
        if (getName().equals(XmpName.getEmpty())) {
            throw new CharacterException("Element is not initialized.");
        }

        XmlElement root = getDocument().createElement(getName().getPrefix(),
                getName().getLocalName(), getName().getNamespace());
        // appendQualifiers returns root itself when there are no qualifiers or only xml:lang,
        // which it writes as an attribute. Otherwise it returns an rdf:value element nested in an
        // rdf:Description, and the fields go inside that element.
        XmlElement valueNode = appendQualifiers(root);

        XmlElement rdfDescription = getDocument().createElement(
                getNamespaceProvider().getRdfPrefix(), "Description",
                getNamespaceProvider().getRdfNamespace());
        // Each child writes its own XML in iteration order, and all of them share one
        // rdf:Description.
        for (XmpElement element : this) {
            rdfDescription.appendChild(element.toXmlNode());
        }

        valueNode.appendChild((XmlNode) rdfDescription);
        return root;
    }

    @Override
    public void loadXmlNode(XmlNode node) {
        // Rejects any node that matches none of the shapes canLoad checks.
        if (!canLoad(node)) {
            throw new ArgumentException("Wrong format of array");
        }

        // Returns either the node itself, recording an xml:lang attribute as a qualifier, or, for
        // an RDF-wrapped value, the inner description element, after turning the wrapper's other
        // attributes and children into qualifiers.
        XmlNode descriptor = extractDescription(node);
        // The descriptor's shape selects one of four readers. They are: an rdf root child, a
        // parseType="Resource" attribute, an element with attributes only and no id attribute, or
        // nested element children.
        XmlNode rdfGroup = findChild(descriptor, getNamespaceProvider().getRdfRootName());

        if (rdfGroup != null) {
            // Attributes of the rdf root become simple fields, except xmlns declarations, which
            // only bind prefixes.
            for (PdfEntry attribute : rdfGroup.getAttributes()) {
                if ("xmlns".equals(attribute.getPrefix())) {
                    continue;
                }

                XmpName qualifier =
                        new XmpName(attribute.getPrefix(), attribute.getLocalName(),
                                attribute.getNamespace(),
                                attribute.getValue());
                addChild(new XmpDcElement(qualifier, getNamespaceProvider(), getDocument()));
            }
            for (XmlNode obj : rdfGroup.getChildNodes()) {

                XmpElement elem = XmpNodeBase.createNode(obj, getNamespaceProvider(), getDocument());
                if (elem != null)
                    addChild(elem);
            }
        } else if (descriptor.getAttributes().getAttribute(getNamespaceProvider().getParseTypeName())
                != null
                && "Resource".equals(descriptor.getAttributes()
                .getAttribute(getNamespaceProvider().getParseTypeName())
                .getValue())) {
            // Each child is cast to XmlElement, so only element children are processed.
            for (XmlNode obj : descriptor.getChildNodes()) {
                if (obj.getNodeType() != 1) {
                    continue;
                }

                // Element children are resolved by kind through createNode, so they may become
                // structs, arrays or simple fields.
                XmpElement elem = XmpNodeBase.createNode((XmlElement) obj, getNamespaceProvider(), getDocument());

                if (elem != null)
                    addChild(elem);

            }
        } else if (descriptor.getNodeType() == 1 &&
                !descriptor.hasChildNodes() &&
                descriptor.getAttributes().size() > 0 &&
                descriptor.getAttributes().getAttribute(getNamespaceProvider().getIdName()) == null) {
            // Attribute-only element: each attribute becomes a simple child
            for (PdfEntry attribute : descriptor.getAttributes()) {
                if ("xmlns".equals(attribute.getPrefix())) {
                    continue;
                }

                XmpName qualifier =
                        new XmpName(attribute.getPrefix(), attribute.getLocalName(),
                                attribute.getNamespace(),
                                attribute.getValue());
                addChild(new XmpDcElement(qualifier, getNamespaceProvider(), getDocument()));
            }
        } else {
            // Each element child that has children must resolve to a struct. Anything else is
            // skipped.
            for (XmlNode obj : descriptor.getChildNodes()) {
                // only element nodes (type 1) are processed
                if (obj.getNodeType() != 1) {
                    continue;
                }

                XmpStructNode structNode = null;
                if (obj.hasChildNodes()) {
                    // Children that resolve to array or simple nodes are skipped. A kind that
                    // createNode does not support throws ArgumentOutOfRangeException instead of
                    // being skipped.
                    structNode = TypeHelper.tryCast(XmpNodeBase.createNode(obj, getNamespaceProvider(), getDocument()),
                            XmpStructNode.class);
                    if (structNode == null) {
                        continue;
                    }

                    // These calls change the struct's stored name, because getName stores a
                    // rebuilt XmpName and returns that same object.
                    structNode.getName().setPrefix(obj.getPrefix());
                    structNode.getName().setLocalName(obj.getLocalName());
                    structNode.getName().setNamespace(obj.getNamespace());

                    addChild(structNode);
                }
                if (structNode != null) {
                    for (XmlNode propNode : obj.getChildNodes()) {
                        // Only element children that have content are read. A text first child
                        // becomes a simple field holding that text, with any xml:lang attribute
                        // copied as a qualifier. Any other first child is resolved through
                        // createNode.
                        if (propNode.getNodeType() == 1 &&
                                propNode.getFirstChild() != null) {
                            // 3 is a text node
                            if (propNode.getFirstChild().getNodeType() == 3) {
                                XmpName qualifier = new XmpName(propNode.getPrefix(),
                                        propNode.getLocalName(), propNode.getNamespace(),
                                        propNode.getTextValue());
                                XmpDcElement qualNode =
                                        new XmpDcElement(qualifier, getNamespaceProvider(),
                                                getDocument());
                                PdfEntry langAttr = propNode.getAttributes().getAttribute(
                                        XmpName.getXmlLang().getQualifiedName());
                                if (langAttr != null) {
                                    qualNode.addQualifier(new XmpName(
                                            XmpName.getXmlLang(), langAttr.getValue()));
                                }
                                structNode.addChild(qualNode);
                            } else {
                                structNode.addChild(XmpNodeBase.createNode(
                                        propNode.getFirstChild(), getNamespaceProvider(),
                                        getDocument()));
                            }
                        }
                    }
                }
            }
        }

        // The name parts always come from the node passed in, not from the descriptor that
        // extractDescription may have returned.
        getName().setPrefix(node.getPrefix());
        getName().setLocalName(node.getLocalName());
        getName().setNamespace(node.getNamespace());
    }

    /**
     * The accepted shapes are checked in order, and the first match wins. A null node is never
     * loadable.
     */
    @Override
    public boolean canLoad(XmlNode xmlNode) {
        if (xmlNode == null) {
            return false;
        }

        if (isValidRdfNode(xmlNode)) {
            // For an RDF-wrapped value, the rdf:value element is looked up under the node's first
            // child. If it is absent, findChild returns null and the recursive call returns false.
            return canLoad(findChild(xmlNode.getFirstChild(),
                    StringHelper.concat(new String[]{getNamespaceProvider().getRdfPrefix(),
                            ":value"})));
        }
        // Accepts an element whose single child is the rdf root.
        if (xmlNode.getNodeType() == 1 &&
                xmlNode.hasChildNodes() &&
                xmlNode.getChildNodes().size() == 1 &&
                findChild(xmlNode, getNamespaceProvider().getRdfRootName()) != null) {
            return true;
        }

        if (xmlNode.getNodeType() == 1 &&
                xmlNode.getAttributes().getAttribute(getNamespaceProvider().getParseTypeName()) !=
                        null
                &&
                "Resource".equals(xmlNode.getAttributes().getAttribute(
                        getNamespaceProvider().getParseTypeName()).getValue())) {
            return true;
        }

        // Accepts an element that carries only attributes and no id attribute; loadXmlNode turns
        // each such attribute into a field.
        if (xmlNode.getNodeType() == 1 &&
                !xmlNode.hasChildNodes() &&
                xmlNode.getAttributes().size() > 0 &&
                xmlNode.getAttributes().getAttribute(getNamespaceProvider().getIdName()) == null) {
            return true;
        }

        // Accepts an element whose first child is itself an element with content, the nested form
        // read by the last branch of loadXmlNode.
        return xmlNode.getNodeType() == 1 &&
                xmlNode.hasChildNodes() &&
                xmlNode.getFirstChild().getNodeType() == 1 &&
                xmlNode.getFirstChild().hasChildNodes();
    }

    @Override
    public int getNodeType() {
        return 0;
    }

    @Override
    protected boolean isValidChild(XmpElement child) {
        if (!super.isValidChild(child)) {
            return false;
        }

        // On top of the base checks, a field is refused while another field with the same
        // qualified name is present.
        return getChild(child.getName().getQualifiedName()) == null;
    }

    @Override
    public XmpElement getChild(String key) {
        // A linear scan by qualified name that returns null when nothing matches. Each struct
        // child rebuilds its own name on this call.
        for (XmpElement element : this) {
            if (StringHelper.equals(element.getName().getQualifiedName(), key)) {
                return element;
            }
        }

        return null;
    }

    @Override
    public void removeChild(String key) {
        // Removing a key that is not present does nothing.
        XmpElement element = getChild(key);
        if (element != null) {
            removeChild(element);
        }
    }

    @Override
    public XmpName[] getChildList() {
        // getName first rebuilds the value from the current children, so the list reflects the
        // fields as they are now.
        return getName().getValue().getStructFields();
    }

    @Override
    public XmpName getName() {
        // Runs under the base lock, so concurrent calls cannot interleave the rebuild and setName.
        // Example: children x:a with value 1 and x:b with value 2 give the named values [x:a→1,
        // x:b→2], in iteration order.
        synchronized (super.getLock()) {
            // Refresh the name value from the children, since each child may have changed.
            Map.Entry<String, XmpEntries>[] values = new Map.Entry[getChildCount()];
            int i = 0;
            for (XmpElement child : this) {
                XmpName name = child.getName();
                values[i++] = new AbstractMap.SimpleEntry<String, XmpEntries>(name.getQualifiedName(),
                        name.getValue());
            }

            // The rebuilt name replaces the stored one, and that new object is what callers
            // receive and may change.
            setName(new XmpName(super.getName(), new XmpEntries(values)));
            return super.getName();
        }
    }

    @Override
    public String toString() {
        // The base format is the qualified name, a space and the value, and here that value is
        // rebuilt from the children by getName.
        return super.toString();
    }
}
