package com.aspose.python.pdf.internal.xmp;

import com.aspose.python.pdf.internal.xmlparsing.PdfEntry;
import com.aspose.python.pdf.internal.xmlparsing.XmlElement;
import com.aspose.python.pdf.internal.xmlparsing.XmlNode;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentException;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentOutOfRangeException;
import com.aspose.python.pdf.internal.ms.System.CharacterException;
import com.aspose.python.pdf.internal.ms.System.Double;
import com.aspose.python.pdf.internal.ms.System.Int32;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList;
import com.aspose.python.pdf.internal.globalization.CultureInfo;

/**
 * A base class for XMP nodes.
 */
abstract class XmpNodeBase implements XmpElement {
    /**
     * Owning document; it may stay null. getDocument then throws on first use, so such a node
     * cannot serialize itself or create child nodes.
     */
    private XmpDocument document = null;

    @Override
    public String toString() {
        // Qualified name, a space, then the value text, e.g. "ns:title Hello". Subclasses that
        // override getName, such as the struct node, recompute the value here.
        return StringHelper.concat(new String[]{getName().getQualifiedName(), " ", getName().getValue().toString()});
    }

    /**
     * Guards the qualifier list in addQualifier and removeQualifier. Subclasses reach the same
     * monitor through getLock.
     */
    private final Object lock = new Object();

    protected Object getLock() {
        return lock;
    }

    /**
     * Initializes a new instance of the {@link XmpNodeBase} class.
     *
     * @param name                A name of this new node.
     * @param namespaceProvider   A namespace provider.
     * @param document            A document that will own this new element.
     * @param ignoreHasNamespaces Overrides validation on namespaces.
     */
    protected XmpNodeBase(XmpName name, XmpNamespaceContext namespaceProvider, XmpDocument document,
                          boolean ignoreHasNamespaces) {
        // The delegated constructor first sets the name to empty, and the given name replaces it
        // only after its prefix is registered. A prefix the provider already maps keeps its
        // existing namespace.
        this(namespaceProvider, document, ignoreHasNamespaces);
        if (this.namespaceProvider.getNamespaceUri(name.getPrefix()) == null) {
            this.namespaceProvider.addNamespace(name.getPrefix(), name.getNamespace());
        }
        this.name = name;
    }


    /**
     * Initializes a new instance of the {@link XmpNodeBase} class.
     *
     * @param name              A name of this new node.
     * @param namespaceProvider A namespace provider.
     * @param document          A document that will own this new element.
     */
    protected XmpNodeBase(XmpName name, XmpNamespaceContext namespaceProvider, XmpDocument document) {
        this(name, namespaceProvider, document, false);
    }

    /**
     * Initializes a new instance of the {@link XmpNodeBase} class.
     *
     * @param namespaceProvider   A namespace provider.
     * @param document            A document that will own this new element.
     * @param ignoreHasNamespaces Overrides validation on namespaces.
     */
    protected XmpNodeBase(XmpNamespaceContext namespaceProvider, XmpDocument document,
                          boolean ignoreHasNamespaces) {
        // A null provider is accepted only when ignoreHasNamespaces is set. The node then acts as
        // its own provider, so the concrete class must implement XmpNamespaceContext or the cast
        // below throws ClassCastException.
        if (namespaceProvider == null && !ignoreHasNamespaces) {
            throw new ArgumentNullException("namespaceProvider");
        }
        name = XmpName.getEmpty();
        if (namespaceProvider != null) {
            this.namespaceProvider = namespaceProvider;
        } else {
            this.namespaceProvider = (XmpNamespaceContext) this;
        }

        this.document = document;
    }

    /**
     * Initializes a new instance of the {@link XmpNodeBase} class.
     *
     * @param namespaceProvider A namespace provider.
     * @param document          A document that will own this new element.
     */
    protected XmpNodeBase(XmpNamespaceContext namespaceProvider, XmpDocument document) {
        this(namespaceProvider, document, false);
    }


    /**
     * Initializes a new instance of the {@link XmpNodeBase} class.
     *
     * @param node                A xml node that this new node will be loaded from.
     * @param namespaceProvider   A namespace provider.
     * @param document            A document that will own this new element.
     * @param ignoreHasNamespaces Overrides validation on namespaces.
     */
    protected XmpNodeBase(XmlNode node, XmpNamespaceContext namespaceProvider, XmpDocument document,
                          boolean ignoreHasNamespaces) {
        // loadXmlNode is abstract and runs from this constructor. The subclass override therefore
        // executes before the subclass's own field initializers and constructor body.
        this(namespaceProvider, document, ignoreHasNamespaces);
        loadXmlNode(node);
    }

    /**
     * Initializes a new instance of the {@link XmpNodeBase} class.
     *
     * @param node              A xml node that this new node will be loaded from.
     * @param namespaceProvider A namespace provider.
     * @param document          A document that will own this new element.
     */
    protected XmpNodeBase(XmlNode node, XmpNamespaceContext namespaceProvider,
                          XmpDocument document) {
        this(node, namespaceProvider, document, false);
    }


    /**
     * Gets a xml node that is equivalent to this element.
     *
     * @return A xml node that is equivalent to this element.
     */
    @Override
    public abstract XmlNode toXmlNode();

    @Override
    public abstract void loadXmlNode(XmlNode node);

    /**
     * Checks if xml node is valid for loading to this kind of an object.
     *
     * @param node A node to be checked.
     * @return True if xml node is valid for loading to this kind of an object. Otherwise, false.
     */
    @Override
    public abstract boolean canLoad(XmlNode node);

    private XmpNamespaceContext namespaceProvider;

    /**
     * Gets a namespaces provider.
     *
     * @return Namespaces provider.
     */
    @Override
    public XmpNamespaceContext getNamespaceProvider() {
        return namespaceProvider;
    }

    /**
     * Gets a node type.
     *
     * @return Type of node.
     */
    @Override
    public abstract int getNodeType();

    private XmpName name;

    /**
     * Gets a name of this element.
     *
     * @return Name of the element.
     */
    @Override
    public XmpName getName() {
        return name;
    }

    protected void setName(XmpName value) {
        name = value;
    }

    /**
     * Kept in insertion order. addQualifier keeps it free of empty and duplicate names, and keeps
     * xml:lang as the sole entry whenever it is present.
     */
    private GenericList<XmpName> qualifiers = new GenericList<XmpName>();

    /**
     * Gets a list of qualifiers, associated with this element.
     *
     * @return The list of qualifiers.
     */
    @Override
    public XmpName[] getQualifiers() {
        synchronized (lock) {
            return qualifiers.toArray(new XmpName[0]);
        }
    }

    /**
     * Checks whether this element has qualifiers.
     *
     * @return True if qualifiers count is more than zero. Otherwise, false.
     */
    @Override
    public boolean hasQualifiers() {
        return qualifiers.size() > 0;
    }

    /**
     * Add qualifier.
     *
     * @param qualifier Qualifier to be added.
     */
    @Override
    public void addQualifier(XmpName qualifier) {
        // Checks run under the lock in this order: subclass veto (CharacterException), empty name,
        // duplicate, then the xml:lang rules. xml:lang can be added only to an empty list. Once it
        // is the only entry, nothing else can be added until it is removed.
        synchronized (lock) {
            if (!canAddQualifier(qualifier)) {
                throw new CharacterException("Qualifier couldn't be added due to some restrictions");
            }

            if (qualifier.isEmpty()) {
                throw new ArgumentException("qualifier is empty");
            }

            if (qualifiers.indexOf(qualifier) >= 0) {
                throw new ArgumentException("Qualifier already exists");
            }

            if (qualifier.equals(XmpName.getXmlLang()) && qualifiers.size() > 0) {
                throw new ArgumentException("Can't add such qualifier.");
            }

            if (qualifiers.size() == 1 && qualifiers.get_Item(0).equals(XmpName.getXmlLang())) {
                throw new CharacterException(
                        "You can't add qualifier when xml:lang already exists. Remove xml:lang and try again.");
            }

            if (qualifiers.containsItem(qualifier)) {
                throw new ArgumentException("Such qualifier already exists");
            }

            qualifiers.addItem(qualifier);
        }
    }

    /**
     * Remove qualifier.
     *
     * @param qualifier Qualifier to be removed.
     */
    @Override
    public void removeQualifier(String qualifier) {
        synchronized (lock) {
            // Iterates the array from getQualifiers rather than the list itself, so removing
            // inside the loop does not disturb iteration. Matching is by qualified name; only the
            // first match is removed, and an unknown name is ignored.
            for (XmpName name : getQualifiers()) {
                if (StringHelper.equals(name.getQualifiedName(), qualifier)) {
                    qualifiers.removeItem(name);
                    break;
                }
            }
        }
    }

    /**
     * Checks whether xml node has an RDF root child with a description child inside, or is a
     * Resource node with a description child.
     *
     * @param node A xml node to check.
     * @return True if xml node is valid. Otherwise, false.
     */
    protected boolean isValidRdfNode(XmlNode node) {
        // Two shapes are accepted. The first is a child named by getRdfRootName that holds a
        // description child. The second is a node whose parseType attribute is "Resource" and that
        // has a direct description child.
        if (node != null && node.hasChildNodes() &&
                findChild(node, getNamespaceProvider().getRdfRootName()) != null &&
                findChild(findChild(node, getNamespaceProvider().getRdfRootName()),
                        getNamespaceProvider().getDescriptionName()) != null) {
            return true;
        }

        return node != null && node.getAttributes() != null &&
                node.getAttributes().getAttribute(getNamespaceProvider().getParseTypeName()) != null
                &&
                "Resource".equals(node.getAttributes().getAttribute(
                        getNamespaceProvider().getParseTypeName()).getValue()) &&
                findChild(node, getNamespaceProvider().getDescriptionName()) != null;
    }

    protected XmpDocument getDocument() {
        if (document == null) {
            throw new ArgumentException("_document");
        }

        return document;
    }

    /**
     * Tries to extract description node from given xml node.
     *
     * @param node A node to extract element (either description or element that equals to node).
     * @return Extracted description or node.
     */
    protected XmlNode extractDescription(XmlNode node) {
        // Falls back to the node itself when it is not RDF-wrapped. In that case only an xml:lang
        // attribute on it is turned into a qualifier.
        XmlNode result = node;
        if (isValidRdfNode(node)) {
            XmlNode rootRdfNode = findChild(node, getNamespaceProvider().getRdfRootName());
            for (PdfEntry attr : rootRdfNode.getAttributes()) {
                // Namespace declarations are not qualifiers.
                if (!"xmlns".equals(attr.getPrefix())) {
                    addQualifier(new XmpName(attr.getPrefix(), attr.getLocalName(), attr.getNamespace(),
                            XmpEntries.of(attr.getValue())));
                }
            }
            // Non-element nodes and other elements go to createNode and become qualifiers by name;
            // createNode throws for kinds it does not map. If several description elements exist,
            // the last one wins.
            for (XmlNode childNode : rootRdfNode.getChildNodes()) {
                // 1 is an element node
                if (childNode.getNodeType() == 1 &&
                        StringHelper.equals(childNode.getName(),
                                getNamespaceProvider().getDescriptionName())) {
                    result = childNode;
                } else {
                    XmpElement element = createNode(childNode, getNamespaceProvider(), getDocument());
                    if (element != null) {
                        addQualifier(element.getName());
                    }
                }
            }

            // Still holding the input node means the RDF wrapper had no description element.
            if (result == node) {
                throw new ArgumentException("Wrong format of XmlNode");
            }
        } else {
            PdfEntry xmlLangAttr =
                    node.getAttributes().getAttribute(XmpName.getXmlLang().getQualifiedName());
            if (xmlLangAttr != null) {
                addQualifier(new XmpName(
                        XmpName.getXmlLang(),
                        new XmpEntries(xmlLangAttr.getValue())));
            }
        }

        return result;
    }

    /**
     * Checks whether given qualifier can be added to this element.
     *
     * @param qualifier A qualifier to add.
     * @return True if qualifier can be added. Otherwise, false.
     */
    protected boolean canAddQualifier(XmpName qualifier) {
        // The default allows every qualifier. Overrides veto by returning false, which
        // addQualifier reports as CharacterException.
        return true;
    }

    /**
     * Formats a string according to the node value.
     *
     * @param value Value to format.
     * @return String that contains the formatted value of the node.
     */
    protected static String formatValue(XmpEntries value) {
        // Type checks run in the order string, int, double, date, and anything else falls back to
        // toString. Numbers use the invariant culture, so the output does not depend on the
        // current locale.
        if (value == null) {
            throw new ArgumentNullException("value");
        }

        if (value.isString()) {
            return value.toString();
        }

        if (value.isInt()) {
            return Int32.toString(value.getInt(), CultureInfo.getInvariantCulture());
        }

        if (value.isDouble()) {
            return Double.toString(value.getDouble(), CultureInfo.getInvariantCulture());
        }

        if (value.isDate()) {
            return value.getDate().format("yyyy-MM-ddTHH:mm:ss.fK");
        }

        return value.toString();
    }

    /**
     * Kind codes are 0 struct, 1 array, 2 simple element and 4 packet; any other code, including
     * 3, throws. XmpStructNode.getNodeType returns the same 0.
     */
    public static XmpElement createNode(XmlNode node, XmpNamespaceContext namespaceProvider,
                                        XmpDocument document) {
        switch (namespaceProvider.getNodeKindResolver().resolve(node)) {
            case 0:
                return new XmpStructNode(node, namespaceProvider, document);
            case 1:
                return new XmpArrayNode(node, namespaceProvider, document);
            case 2:
                return new XmpDcElement(node, namespaceProvider, document);
            case 4:
                return new XmpPacketNode(node, namespaceProvider, document, false);
            default:
                throw new ArgumentOutOfRangeException("Unknown/unsupported node type");
        }
    }

    /**
     * Uses the same codes as createNode, except that category 4 yields null instead of a packet
     * node.
     */
    public static XmpElement createNodeFromQualifier(XmpName qualifier,
                                                     XmpNamespaceContext namespaceProvider, XmpDocument document) {
        switch (qualifier.getCategory()) {
            case 0:
                return new XmpStructNode(qualifier, namespaceProvider, document);
            case 1:
                return new XmpArrayNode(qualifier, namespaceProvider, document);
            case 2:
                return new XmpDcElement(qualifier, namespaceProvider, document);
            case 4:
                return null;
            default:
                throw new ArgumentOutOfRangeException("field");
        }
    }

    /**
     * Appends qualifiers to this element.
     *
     * @param element Element to append qualifiers to.
     * @return Last node to append element to.
     */
    protected XmlElement appendQualifiers(XmlElement element) {
        // A lone xml:lang becomes an attribute on the element, which is returned unchanged.
        // Otherwise the element gets an rdf:Description holding one child per qualifier followed
        // by an rdf:value. That rdf:value is returned so the caller puts the actual value inside
        // it.
        XmlElement result = element;
        if (!hasQualifiers()) {
            return result;
        }

        if (getQualifiers().length == 1 && getQualifiers()[0].equals(XmpName.getXmlLang())) {
            XmpName qualifier = getQualifiers()[0];
            PdfEntry attr = getDocument().createAttribute(qualifier.getPrefix(),
                    qualifier.getLocalName(), qualifier.getNamespace());
            attr.setValue(qualifier.getValue().toString());
            result.getAttributes().add(attr);
        } else {
            XmlElement descriptionElement = getDocument().createElement(
                    getNamespaceProvider().getRdfPrefix(),
                    "Description",
                    getNamespaceProvider().getRdfNamespace());
            for (XmpName qualifier : getQualifiers()) {
                descriptionElement.appendChild(
                        createNodeFromQualifier(qualifier, getNamespaceProvider(),
                                getDocument()).toXmlNode());
            }

            result.appendChild((XmlNode) descriptionElement);

            XmlElement valueElement = getDocument().createElement(
                    getNamespaceProvider().getRdfPrefix(), "value",
                    getNamespaceProvider().getRdfNamespace());
            descriptionElement.appendChild((XmlNode) valueElement);
            result = valueElement;
        }

        return result;
    }

    /**
     * Finds child element with given name.
     *
     * @param parent A parent node.
     * @param name   A name of the searched node.
     * @return If exists, a previously mentioned node. Otherwise, null.
     */
    protected static XmlNode findChild(XmlNode parent, String name) {
        // Compares each direct child's full name string, so the prefix must match exactly and the
        // namespace URI is not consulted. Returns the first match. The parent must not be null.
        if (parent.hasChildNodes()) {
            for (XmlNode node : parent.getChildNodes()) {
                if (StringHelper.equals(node.getName(), name)) {
                    return node;
                }
            }
        }

        return null;
    }
}
