package com.aspose.python.pdf.internal.html.dom;

import com.aspose.python.pdf.internal.html.HtmlContext;
import com.aspose.python.pdf.internal.html.MimeType;
import com.aspose.python.pdf.internal.html.Url;
import com.aspose.python.pdf.internal.html.collections.FilteredElementCollection;
import com.aspose.python.pdf.internal.html.collections.HTMLCollection;
import com.aspose.python.pdf.internal.html.collections.NodeList;
import com.aspose.python.pdf.internal.html.collections.StyleSheetList;
import com.aspose.python.pdf.internal.html.dom.attributes.DOMNameAttribute;
import com.aspose.python.pdf.internal.html.dom.attributes.DOMNullableAttribute;
import com.aspose.python.pdf.internal.html.dom.attributes.DOMObjectAttribute;
import com.aspose.python.pdf.internal.html.dom.css.ICSSStyleDeclaration;
import com.aspose.python.pdf.internal.html.dom.css.IStyleSheetList;
import com.aspose.python.pdf.internal.html.dom.events.Event;
import com.aspose.python.pdf.internal.html.dom.names.Namespaces;
import com.aspose.python.pdf.internal.html.dom.traversal.INodeFilter;
import com.aspose.python.pdf.internal.html.dom.traversal.INodeIterator;
import com.aspose.python.pdf.internal.html.dom.traversal.ITreeWalker;
import com.aspose.python.pdf.internal.html.dom.traversal.NodeIteratorImpl;
import com.aspose.python.pdf.internal.html.dom.traversal.TreeWalkerImpl;
import com.aspose.python.pdf.internal.html.dom.traversal.filters.ChildElementFilter;
import com.aspose.python.pdf.internal.html.dom.traversal.filters.ClassNameFilter;
import com.aspose.python.pdf.internal.html.dom.traversal.filters.NamespaceTagNameFilter;
import com.aspose.python.pdf.internal.html.dom.traversal.filters.TagNameFilter;
import com.aspose.python.pdf.internal.html.net.RequestMessage;
import com.aspose.python.pdf.internal.html.rendering.RenderingDevice;
import com.aspose.python.pdf.internal.html.window.Location;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.HashDictionary;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.xml.NameValidator;

/**
 * The root of a DOM tree. It creates the nodes of its tree, owns the name table that interns
 * their names, and is bound to the browsing context (HtmlContext) that loaded it. A document
 * created with a request loads its content through the context while it is constructed.
 */
@DOMObjectAttribute
@DOMNameAttribute(name = "Document")
public class Document extends Node implements INonElementParentNode, IParentNode {
    public final String strTextName = "#text";
    public final String strCommentName = "#comment";
    public final String strCDataSectionName = "#cdata-section";
    public final String strDocumentFragmentName = "#document-fragment";
    public final String strDocumentName = "#document";

    private final HtmlContext context;
    private final NameTable nameTable = new NameTable();
    private final NodeIteratorImpl.NodeIteratorRegistry iterators = new NodeIteratorImpl.NodeIteratorRegistry();
    private final DOMImplementation implementation;
    private String documentURI = "about:blank";
    private String contentType = "application/xml";
    private String characterSet = "UTF-8";
    private byte flags;
    private StyleSheetList styleSheets;

    public Document(HtmlContext context) {
        super(null);
        this.context = context;
        this.implementation = new DOMImplementation(this);
        // the first document of a context is its active document
        if (context.getActiveDocument() == null)
            context.setActiveDocument(this);
    }

    /**
     * Creates the document and, when the options carry a request, loads its content through the
     * context: the response body is parsed into this document's tree.
     */
    public Document(HtmlContext context, CreationOptions options) {
        this(context);
        this.flags = options.getFlags();
        if (options.getEventTypes() != null)
            EventMap.register(options.getEventTypes());
        if (options.getRequest() != null)
            context.load(this, options.getRequest());
    }

    @Override
    public int getNodeType() {
        return DOCUMENT_NODE;
    }

    @Override
    public String getNodeName() {
        return strDocumentName;
    }

    public HtmlContext getContext() {
        return context;
    }

    /**
     * The browsing context that holds this document; the same object as getContext.
     */
    public HtmlContext getBrowsingContext() {
        return context;
    }

    public NameTable getNameTable() {
        return nameTable;
    }

    /**
     * The live node iterators of this document, moved off nodes before they are removed.
     */
    public NodeIteratorImpl.NodeIteratorRegistry getIterators() {
        return iterators;
    }

    /**
     * The creation flags (1 for a document loaded from a caller's request, 3 for one loaded from
     * content the caller passed).
     */
    public byte getCreationFlags() {
        return flags;
    }

    @DOMNameAttribute(name = "implementation")
    public IDOMImplementation getImplementation() {
        return implementation;
    }

    @DOMNameAttribute(name = "documentURI")
    public String getDocumentURI() {
        return documentURI;
    }

    public void setDocumentURI(String value) {
        documentURI = value;
    }

    @DOMNameAttribute(name = "URL")
    public String getURL() {
        return documentURI;
    }

    @Override
    public String getBaseURI() {
        return documentURI;
    }

    @DOMNameAttribute(name = "location")
    public Location getLocation() {
        return new Location(new Url(documentURI));
    }

    @DOMNameAttribute(name = "contentType")
    public String getContentType() {
        return contentType;
    }

    public MimeType getMimeType() {
        return MimeType.to_MimeType(contentType);
    }

    public void setContentType(String value) {
        contentType = value;
    }

    @DOMNameAttribute(name = "characterSet")
    public String getCharacterSet() {
        return characterSet;
    }

    public void setCharacterSet(String value) {
        characterSet = value;
    }

    @DOMNameAttribute(name = "inputEncoding")
    public String getInputEncoding() {
        return characterSet;
    }

    @DOMNameAttribute(name = "doctype")
    @DOMNullableAttribute
    public DocumentType getDoctype() {
        for (Node node = getFirstChild(); node != null; node = node.getNextSibling()) {
            if (node.getNodeType() == DOCUMENT_TYPE_NODE)
                return (DocumentType) node;
        }
        return null;
    }

    @DOMNameAttribute(name = "documentElement")
    @DOMNullableAttribute
    public Element getDocumentElement() {
        for (Node node = getFirstChild(); node != null; node = node.getNextSibling()) {
            if (node.getNodeType() == ELEMENT_NODE)
                return (Element) node;
        }
        return null;
    }

    @Override
    public String getTextContent() {
        return null;
    }

    @Override
    public void setTextContent(String value) {
    }

    // #region Node factories

    /**
     * Creates an element in the namespace of the document element (the HTML namespace for an
     * HTML document); the local name must be a valid XML name.
     */
    @DOMNameAttribute(name = "createElement")
    public Element createElement(String localName) {
        if (!NameValidator.isValidName(localName))
            throw new DOMException(DOMException.INVALID_CHARACTER_ERR, "InvalidCharacterError", "The string contains invalid characters.");
        Element root = getDocumentElement();
        String namespaceURI = root != null ? root.getNamespaceURI() : getDefaultNamespace();
        if (StringHelper.equals(Namespaces.Html, namespaceURI))
            localName = StringHelper.toLower(localName);
        return createElement(ElementName.create(localName, null, namespaceURI, this));
    }

    @DOMNameAttribute(name = "createElementNS")
    public Element createElementNS(@DOMNullableAttribute String namespaceURI, String qualifiedName) {
        String[] namespace = new String[]{namespaceURI};
        String[] localName = new String[1];
        String[] prefix = new String[1];
        ElementName.validateAndExtract(qualifiedName, namespace, localName, prefix, this);
        return createElement(ElementName.create(localName[0], prefix[0], namespace[0], this));
    }

    /**
     * Creates the element class registered for the name's namespace and local name (the SVG
     * element classes for the SVG namespace), or a plain element for any other name.
     */
    public Element createElement(ElementName name) {
        return ElementFactory.create(name, this);
    }

    /**
     * The namespace of elements created by createElement in a document without a document
     * element.
     */
    protected String getDefaultNamespace() {
        return null;
    }

    @DOMNameAttribute(name = "createDocumentFragment")
    public DocumentFragment createDocumentFragment() {
        return new DocumentFragment(this);
    }

    @DOMNameAttribute(name = "createTextNode")
    public Text createTextNode(String data) {
        return new Text(data, this);
    }

    @DOMNameAttribute(name = "createComment")
    public Comment createComment(String data) {
        return new Comment(data, this);
    }

    @DOMNameAttribute(name = "createCDATASection")
    public CDATASection createCDATASection(String data) {
        return new CDATASection(data, this);
    }

    @DOMNameAttribute(name = "createProcessingInstruction")
    public ProcessingInstruction createProcessingInstruction(String target, String data) {
        if (!NameValidator.isValidName(target))
            throw new DOMException(DOMException.INVALID_CHARACTER_ERR, "InvalidCharacterError", "The string contains invalid characters.");
        return new ProcessingInstruction(target, data, this);
    }

    @DOMNameAttribute(name = "createAttribute")
    public Attr createAttribute(String localName) {
        if (!NameValidator.isValidName(localName))
            throw new DOMException(DOMException.INVALID_CHARACTER_ERR, "InvalidCharacterError", "The string contains invalid characters.");
        return new Attr(ElementName.create(localName, null, null, this), this);
    }

    @DOMNameAttribute(name = "createAttributeNS")
    public Attr createAttributeNS(@DOMNullableAttribute String namespaceURI, String qualifiedName) {
        String[] namespace = new String[]{namespaceURI};
        String[] localName = new String[1];
        String[] prefix = new String[1];
        ElementName.validateAndExtract(qualifiedName, namespace, localName, prefix, this);
        return new Attr(ElementName.create(localName[0], prefix[0], namespace[0], this), this);
    }

    public DocumentType createDocumentType(String name, String publicId, String systemId, String internalSubset) {
        return new DocumentType(name, publicId, systemId, internalSubset, this);
    }

    @DOMNameAttribute(name = "createEvent")
    public Event createEvent(String eventType) {
        return Event.createEventByType(eventType);
    }

    @DOMNameAttribute(name = "createTreeWalker")
    public ITreeWalker createTreeWalker(Node root, long whatToShow, INodeFilter filter) {
        return new TreeWalkerImpl(root, whatToShow, filter);
    }

    public ITreeWalker createTreeWalker(Node root) {
        return createTreeWalker(root, 0xFFFFFFFFL, null);
    }

    @DOMNameAttribute(name = "createNodeIterator")
    public INodeIterator createNodeIterator(Node root, long whatToShow, INodeFilter filter) {
        NodeIteratorImpl iterator = new NodeIteratorImpl(root, whatToShow, filter);
        iterators.addItem(iterator);
        return iterator;
    }

    // #endregion

    /**
     * Copies a node of another document into this one; the copy has no parent.
     */
    @DOMNameAttribute(name = "importNode")
    public Node importNode(Node node, boolean deep) {
        if (node.getNodeType() == DOCUMENT_NODE)
            throw new DOMException(DOMException.NOT_SUPPORTED_ERR, "NotSupportedError", "A document can not be imported.");
        return Node.deepClone(node, this, deep);
    }

    /**
     * Moves a node (with its subtree) from its document into this one, detaching it from its
     * parent.
     */
    @DOMNameAttribute(name = "adoptNode")
    public Node adoptNode(Node node) {
        if (node.getNodeType() == DOCUMENT_NODE)
            throw new DOMException(DOMException.NOT_SUPPORTED_ERR, "NotSupportedError", "A document can not be adopted.");
        Node.adoptNode(node, this);
        return node;
    }

    @DOMNameAttribute(name = "getElementById")
    @Override
    public Element getElementById(String elementId) {
        if (StringHelper.isNullOrEmpty(elementId))
            return null;
        ITreeWalker walker = createTreeWalker(this, 1L, null);
        try {
            Node node;
            while ((node = walker.nextNode()) != null) {
                if (StringHelper.equals(elementId, ((Element) node).getAttribute("id")))
                    return (Element) node;
            }
        } finally {
            walker.dispose();
        }
        return null;
    }

    @DOMNameAttribute(name = "getElementsByTagName")
    public HTMLCollection getElementsByTagName(String name) {
        return new FilteredElementCollection(this, new TagNameFilter(name));
    }

    @DOMNameAttribute(name = "getElementsByTagNameNS")
    public HTMLCollection getElementsByTagNameNS(String namespaceURI, String localName) {
        return new FilteredElementCollection(this, new NamespaceTagNameFilter(namespaceURI, localName, nameTable.add("*")));
    }

    @DOMNameAttribute(name = "getElementsByClassName")
    public HTMLCollection getElementsByClassName(String classNames) {
        return new FilteredElementCollection(this, new ClassNameFilter(classNames));
    }

    @Override
    public HTMLCollection getChildren() {
        return new FilteredElementCollection(this, new ChildElementFilter(this));
    }

    @Override
    public Element getFirstElementChild() {
        return getDocumentElement();
    }

    @Override
    public Element getLastElementChild() {
        for (Node node = getLastChild(); node != null; node = node.getPreviousSibling()) {
            if (node.getNodeType() == ELEMENT_NODE)
                return (Element) node;
        }
        return null;
    }

    /**
     * A document has no siblings.
     */
    @Override
    public Element getPreviousElementSibling() {
        return null;
    }

    @Override
    public Element getNextElementSibling() {
        return null;
    }

    @Override
    public int getChildElementCount() {
        return getChildren().getLength();
    }

    @Override
    public Element querySelector(String selectors) {
        return context.getSelectorEngine().querySelector(selectors, this);
    }

    @Override
    public NodeList querySelectorAll(String selectors) {
        return context.getSelectorEngine().querySelectorAll(selectors, this);
    }

    /**
     * Renders the document to the device. The base document has no renderer of its own;
     * SVGDocument supplies one.
     */
    public void renderTo(RenderingDevice device) {
        throw new DOMException(DOMException.NOT_SUPPORTED_ERR, "NotSupportedError", "The document type can not be rendered.");
    }

    /**
     * The style sheets of the document, in the order they were added (by style and link elements).
     */
    @DOMNameAttribute(name = "styleSheets")
    public IStyleSheetList getStyleSheets() {
        if (styleSheets == null)
            styleSheets = new StyleSheetList(this);
        return styleSheets;
    }

    /**
     * The override style declaration of the element (the style engine's, which holds the
     * properties set through the DOM).
     */
    public ICSSStyleDeclaration getOverrideStyle(Element element, String pseudoElement) {
        return context.getStyleEngine().getOverrideStyle(element, pseudoElement);
    }

    /**
     * The options of a document being created: event types to register, the request to load, and
     * the creation flags.
     */
    public static class CreationOptions {
        private String[] eventTypes;
        private RequestMessage request;
        private byte flags;

        public void setEventTypes(String[] value) {
            eventTypes = value;
        }

        public String[] getEventTypes() {
            return eventTypes;
        }

        public void setRequest(RequestMessage value) {
            request = value;
        }

        public RequestMessage getRequest() {
            return request;
        }

        public void setFlags(byte value) {
            flags = value;
        }

        public byte getFlags() {
            return flags;
        }
    }

    /**
     * Interns the names of a document's nodes, so equal names share one string.
     */
    public static class NameTable {
        private final HashDictionary<String, String> names = new HashDictionary<String, String>();

        public String add(String name) {
            if (name == null)
                return null;
            if (names.containsKey(name))
                return names.get_Item(name);
            names.set_Item(name, name);
            return name;
        }

        public String get(String name) {
            return name != null && names.containsKey(name) ? names.get_Item(name) : null;
        }
    }
}
