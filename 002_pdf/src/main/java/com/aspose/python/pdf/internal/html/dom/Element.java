/*
 * Models a namespaced DOM element that keeps its name parts, an interned tag, an attribute map, a
 * style container and a keyed data store. Attribute reads and writes go to static NamedNodeMap
 * helpers that act on this element; setAttribute first validates the name and lowercases it, while
 * setAttributeNS splits a qualified name through ElementName. Child navigation, text content and
 * inner markup work as they do for a document fragment, and lookups build filtered collections or
 * call the selector engine. A shadow root can be attached once, and disposal releases the
 * attributes and any disposable stored data.
 */
package com.aspose.python.pdf.internal.html.dom;

import com.aspose.python.pdf.internal.cascade.ComputedStyle;
import com.aspose.python.pdf.internal.cascade.ElementStyleContainer;
import com.aspose.python.pdf.internal.encoding.TextBuilder2;
import com.aspose.python.pdf.internal.errors.DOMErrors;
import com.aspose.python.pdf.internal.html.HtmlContext;
import com.aspose.python.pdf.internal.html.InternedName;
import com.aspose.python.pdf.internal.html.collections.FilteredElementCollection;
import com.aspose.python.pdf.internal.html.collections.HTMLCollection;
import com.aspose.python.pdf.internal.html.collections.NamedNodeMap;
import com.aspose.python.pdf.internal.html.collections.NodeList;
import com.aspose.python.pdf.internal.html.dom.attributes.DOMInitDictParameterAttribute;
import com.aspose.python.pdf.internal.html.dom.attributes.DOMNameAttribute;
import com.aspose.python.pdf.internal.html.dom.attributes.DOMNullableAttribute;
import com.aspose.python.pdf.internal.html.dom.attributes.DOMObjectAttribute;
import com.aspose.python.pdf.internal.html.dom.names.Namespaces;
import com.aspose.python.pdf.internal.html.dom.names.TagNames;
import com.aspose.python.pdf.internal.html.dom.traversal.ITreeWalker;
import com.aspose.python.pdf.internal.html.dom.traversal.filters.ChildElementFilter;
import com.aspose.python.pdf.internal.html.dom.traversal.filters.ChildNodeFilter;
import com.aspose.python.pdf.internal.html.dom.traversal.filters.ClassNameFilter;
import com.aspose.python.pdf.internal.html.dom.traversal.filters.NamespaceTagNameFilter;
import com.aspose.python.pdf.internal.html.dom.traversal.filters.TagNameFilter;
import com.aspose.python.pdf.internal.html.services.HtmlSerializerService;
import com.aspose.python.pdf.internal.helpers.TypeHelper;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.HashDictionary;
import com.aspose.python.pdf.internal.ms.System.Disposable;
import com.aspose.python.pdf.internal.ms.System.ObjectHelper;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.xml.NameValidator;

import java.util.Iterator;

@DOMObjectAttribute
@DOMNameAttribute(name = "Element")
public class Element extends Node implements IChildNode, IParentNode {
    /**
     * These are the only tags attachShadow accepts; they are matched against _Tag, the interned
     * local name, so a prefix makes no difference.
     */
    private static final GenericList<InternedName> ShadowSupportedElements = new GenericList<>();

    static {
        ShadowSupportedElements.addItem(TagNames.Article);
        ShadowSupportedElements.addItem(TagNames.Aside);
        ShadowSupportedElements.addItem(TagNames.Blockquote);
        ShadowSupportedElements.addItem(TagNames.Body);
        ShadowSupportedElements.addItem(TagNames.Div);
        ShadowSupportedElements.addItem(TagNames.Footer);
        ShadowSupportedElements.addItem(TagNames.H1);
        ShadowSupportedElements.addItem(TagNames.H2);
        ShadowSupportedElements.addItem(TagNames.H3);
        ShadowSupportedElements.addItem(TagNames.H4);
        ShadowSupportedElements.addItem(TagNames.H5);
        ShadowSupportedElements.addItem(TagNames.H6);
        ShadowSupportedElements.addItem(TagNames.Header);
        ShadowSupportedElements.addItem(TagNames.Main);
        ShadowSupportedElements.addItem(TagNames.Nav);
        ShadowSupportedElements.addItem(TagNames.P);
        ShadowSupportedElements.addItem(TagNames.Section);
        ShadowSupportedElements.addItem(TagNames.Span);
    }


    /**
     * Set in the constructor from the local name through InternedName.lookup; the shadow root
     * check, equals(InternedName) and getTag all read it.
     */
    public InternedName _Tag;
    private final String tagName;
    private ShadowRoot shadowRoot;
    private NamedNodeMap attributes;
    private ElementStyleContainer styleContainer;
    private String localName;
    private String namespaceURI;
    private String prefix;
    /**
     * String-keyed slots for extra data; any value that is Disposable is disposed together with
     * this element.
     */
    private HashDictionary<String, Object> store = new HashDictionary<>();

    public Element(ElementName name, Document doc) {
        super(doc);
        this.localName = name.getLocalName();
        this.namespaceURI = name.getNamespaceURI();
        this.prefix = name.getPrefix();
        // tagName holds the qualified name, which carries the prefix when there is one, whereas
        // localName keeps only the bare name.
        this.tagName = name.getQualifiedName();
        this._Tag = InternedName.lookup(name.getLocalName());
        // The attribute map and the style container both receive this element when they are
        // created, and the constructor builds each of them once.
        this.attributes = new NamedNodeMap(this);
        this.styleContainer = new ElementStyleContainer(this);
    }

    @Override
    public NamedNodeMap getAttributes() {

        return attributes;
    }

    @Override
    public boolean hasAttributes() {

        // True only when at least one attribute is present.
        return attributes.getLength() > 0;
    }

    @Override
    public String getLocalName() {

        return localName;
    }


    @Override
    @DOMNameAttribute(name = "namespaceURI")
    @DOMNullableAttribute
    public String getNamespaceURI() {
        return namespaceURI;
    }


    @Override
    @DOMNameAttribute(name = "prefix")
    @DOMNullableAttribute
    public String getPrefix() {

        return prefix;
    }

    @Override
    public String getNodeName() {

        return getTagName();
    }

    @Override
    public int getNodeType() {

        // 1 is the standard DOM node type code for an element.
        return 1;
    }


    @DOMNameAttribute(name = "tagName")
    public String getTagName() {
        return tagName;
    }


    @DOMNameAttribute(name = "id")
    public String getId() {

        String ident = getAttribute("id");
        // A missing id attribute reads as an empty string here, while getAttribute itself returns
        // null for it.
        return ident == null ? StringHelper.Empty : ident;
    }

    @DOMNameAttribute(name = "id")
    public void setId(String value) {
        // Going through setAttribute means the name is validated and, on HTML elements,
        // lowercased.
        setAttribute("id", value);
    }


    @DOMNameAttribute(name = "className")
    public String getClassName() {
        String name = getAttribute("class");
        return name == null ? StringHelper.Empty : name;
    }

    @DOMNameAttribute(name = "className")
    public void setClassName(String value) {
        setAttribute("class", value);
    }


    @Override
    public String getTextContent() {

        // 4: walk text nodes only
        ITreeWalker walker = nodeDocument.createTreeWalker(this, 4L, null);
        try {
            TextBuilder2 result = new TextBuilder2();
            while (walker.nextNode() != null)
                result.append(walker.getCurrentNode());
            return result.toString();
        } finally {
            if (walker != null)
                walker.dispose();
        }
    }

    @Override
    public void setTextContent(String value) {


        Text text = null;
        if (!StringHelper.isNullOrEmpty(value))
            text = new Text(value, nodeDocument);

        replaceAll(text, this);
    }


    @DOMNameAttribute(name = "getAttribute")
    @DOMNullableAttribute
    public String getAttribute(String name) {

        // An absent attribute gives null, not an empty string, which is the contrast with getId
        // and getClassName.
        Attr attribute = NamedNodeMap.getAttribute(name, this);
        if (attribute == null)
            return null;

        return attribute.getValue();
    }


    @DOMNameAttribute(name = "getAttributeNS")
    @DOMNullableAttribute
    public String getAttributeNS(String namespaceURI, String localName) {

        Attr attribute = NamedNodeMap.getAttribute(namespaceURI, localName, this);

        if (attribute != null)
            return attribute.getValue();

        return null;
    }


    @DOMNameAttribute(name = "setAttribute")
    public void setAttribute(String name, String value) {

        // The name check comes first, so an invalid name throws before the map is touched.
        if (!NameValidator.isValidName(name))
            throw DOMErrors.invalidCharacterError();

        // Attribute names of HTML elements are lowercased
        if (StringHelper.equals(Namespaces.Html, getNamespaceURI()))
            name = StringHelper.toLower(name);

        // The lookup runs after lowercasing, so "ID" on an HTML element finds and changes an
        // existing "id" attribute.
        Attr attribute = NamedNodeMap.getAttribute(name, this);

        if (attribute == null) {
            // A new attribute has no namespace and no prefix, and it gets its value before it is
            // appended; an existing attribute is updated through Attr.change instead.
            attribute = new Attr(ElementName.create(name, null, null, nodeDocument), nodeDocument);
            Attr.setValue(this, attribute, value);
            NamedNodeMap.append(attribute, this);
        } else
            Attr.change(attribute, this, value);
    }


    @DOMNameAttribute(name = "setAttributeNS")
    public void setAttributeNS(String namespaceURI, String qualifiedName, String value) {

        String localName = null;
        String prefix = null;
        // These one-slot arrays act as out parameters. validateAndExtract writes the resolved
        // namespace, local name and prefix into slot 0, and those values replace the local
        // variables.
        String[] namespaceTemp = new String[]{namespaceURI};
        String[] localTemp = new String[]{localName};
        String[] prefixTemp = new String[]{prefix};
        ElementName.validateAndExtract(qualifiedName, namespaceTemp, localTemp, prefixTemp, nodeDocument);
        namespaceURI = namespaceTemp[0];
        localName = localTemp[0];
        prefix = prefixTemp[0];
        // The helper takes its arguments in the order prefix, value, local name, namespace.
        NamedNodeMap.setAttribute(this, prefix, value, localName, namespaceURI);
    }


    @DOMNameAttribute(name = "removeAttribute")
    public void removeAttribute(String name) {

        NamedNodeMap.removeAttribute(name, this);
    }


    @DOMNameAttribute(name = "removeAttributeNS")
    public void removeAttributeNS(String namespaceURI, String localName) {

        NamedNodeMap.removeAttribute(namespaceURI, localName, this);
    }


    @DOMNameAttribute(name = "hasAttribute")
    public boolean hasAttribute(String name) {

        return NamedNodeMap.getAttribute(name, this) != null;
    }


    @DOMNameAttribute(name = "hasAttributeNS")
    public boolean hasAttributeNS(String namespaceURI, String localName) {

        return NamedNodeMap.getAttribute(namespaceURI, localName, this) != null;
    }


    @DOMNameAttribute(name = "getAttributeNode")
    public Attr getAttributeNode(String name) {

        return NamedNodeMap.getAttribute(name, this);
    }


    @DOMNameAttribute(name = "setAttributeNode")
    public Attr setAttributeNode(Attr newAttr) {

        return NamedNodeMap.setAttribute(newAttr, this);
    }


    @DOMNameAttribute(name = "removeAttributeNode")
    public Attr removeAttributeNode(Attr oldAttr) {

        // An attribute that this element does not hold raises a not-found error before anything is
        // removed; otherwise the same node is returned.
        if (!NamedNodeMap.contains(this, oldAttr))
            throw DOMErrors.notFoundError();

        NamedNodeMap.remove(oldAttr, this);
        return oldAttr;
    }


    @DOMNameAttribute(name = "getAttributeNodeNS")
    public Attr getAttributeNodeNS(String namespaceURI, String localName) {

        return NamedNodeMap.getAttribute(namespaceURI, localName, this);
    }


    @DOMNameAttribute(name = "setAttributeNodeNS")
    public Attr setAttributeNodeNS(Attr newAttr) {

        return NamedNodeMap.setAttribute(newAttr, this);
    }


    @DOMNameAttribute(name = "getElementsByTagName")
    public HTMLCollection getElementsByTagName(String name) {

        return new FilteredElementCollection(this, new TagNameFilter(name));
    }


    @DOMNameAttribute(name = "getElementsByTagNameNS")
    public HTMLCollection getElementsByTagNameNS(String namespaceURI, String localName) {

        // The "*" string is added to the document's name table and handed to the filter together
        // with the namespace and local name.
        return new FilteredElementCollection(this, new NamespaceTagNameFilter(namespaceURI, localName, nodeDocument.getNameTable().add("*")));
    }

    @Override
    public void remove() {

        // Calling this on a detached element does nothing.
        if (getParentNode() != null)
            getParentNode().removeChild(this);
    }

    @Override
    public Element getFirstElementChild() {

        // 1: walk element nodes only
        ITreeWalker walker = nodeDocument.createTreeWalker(this, 1L, null);
        try {
            // The walker shows only elements, so text children are skipped; null comes back when
            // there is no element child.
            return TypeHelper.safeCast(walker.firstChild(), Element.class);
        } finally {
            if (walker != null)
                walker.dispose();
        }
    }

    @Override
    public Element getLastElementChild() {

        ITreeWalker walker = nodeDocument.createTreeWalker(this, 1L, null);
        try {
            return TypeHelper.safeCast(walker.lastChild(), Element.class);
        } finally {
            if (walker != null)
                walker.dispose();
        }
    }

    @Override
    public Element getPreviousElementSibling() {

        // This scans the element's own siblings and returns the nearest one whose node type is 1.
        Node current = getPreviousSibling();
        while (current != null) {
            if (current.getNodeType() == 1)
                return (Element) current;

            current = current.getPreviousSibling();
        }
        return null;
    }

    @Override
    public Element getNextElementSibling() {

        Node current = getNextSibling();
        while (current != null) {
            if (current.getNodeType() == 1)
                return (Element) current;

            current = current.getNextSibling();
        }
        return null;
    }

    @Override
    public int getChildElementCount() {

        // Each call builds a new filtered collection only to read its length.
        return getChildren().getLength();
    }

    @Override
    public HTMLCollection getChildren() {

        return new FilteredElementCollection(this,
                new ChildElementFilter(this));
    }

    @Override
    public NodeList querySelectorAll(String selector) {

        // The query runs with this element as the root of the search.
        return nodeDocument.getBrowsingContext().getSelectorEngine().querySelectorAll(selector, (Node) this);
    }

    @Override
    public Element querySelector(String selector) {

        return nodeDocument.getBrowsingContext().getSelectorEngine().querySelector(selector, (Node) this);
    }


    @DOMNameAttribute(name = "schemaTypeInfo")
    public TypeInfo getSchemaTypeInfo() {

        // Each call returns a new TypeInfo bound to this element.
        return new TypeInfo(this);
    }


    @DOMNameAttribute(name = "setIdAttribute")
    public void setIdAttribute(String name, boolean isId) {

        // When no attribute has that name, the flag is silently not set.
        Attr attribute = getAttributeNode(name);

        if (attribute != null)
            attribute.setId(isId);
    }


    @DOMNameAttribute(name = "setIdAttributeNS")
    public void setIdAttributeNS(String namespaceURI, String localName, boolean isId) {

        Attr attribute = getAttributeNodeNS(namespaceURI, localName);

        if (attribute != null)
            attribute.setId(isId);
    }


    @DOMNameAttribute(name = "setIdAttributeNode")
    public void setIdAttributeNode(Attr idAttr, boolean isId) {

        // The lookup is by idAttr's name, so the flag goes on this element's attribute with that
        // name, which need not be the passed node; nothing happens when none exists.
        Attr attribute = getAttributeNode(idAttr.getName());

        if (attribute != null)
            attribute.setId(isId);
    }


    @DOMNameAttribute(name = "innerHTML")
    public String getInnerHTML() {

        return nodeDocument.getContext().getService(HtmlSerializerService.class).getSerializer().serialize(this, new ChildNodeFilter(this), true);
    }


    @DOMNameAttribute(name = "innerHTML")
    public void setInnerHTML(String value) {

        // Children are removed one at a time, with the next sibling read before each removal.
        Node current = getFirstChild();
        while (current != null) {
            Node nextChild = current.getNextSibling();
            removeChild(current);

            current = nextChild;
        }

        nodeDocument.getContext().parseFragment(this, value);
    }


    @DOMNameAttribute(name = "outerHTML")
    public String getOuterHTML() {

        return nodeDocument.getContext().getService(HtmlSerializerService.class).getSerializer().serialize(this, true);
    }


    @DOMNameAttribute(name = "outerHTML")
    public void setOuterHTML(String value) {

    }


    @DOMNameAttribute(name = "attachShadow")
    @DOMInitDictParameterAttribute(name = "mode", optional = false)
    public ShadowRoot attachShadow(int mode) {

        // The checks run in order. A non-HTML namespace or an unlisted tag throws not-supported,
        // and a second call on the same div throws invalid-state.
        if (!StringHelper.equals(getNamespaceURI(), Namespaces.Html))
            throw DOMErrors.notSupportedError();

        if (!ShadowSupportedElements.containsItem(_Tag))
            throw DOMErrors.notSupportedError();

        if (shadowRoot != null)
            throw DOMErrors.invalidStateError();

        // The new root is stored in the field and returned, and the mode is kept exactly as it was
        // passed in.
        return shadowRoot = new ShadowRoot(nodeDocument, mode, this);
    }


    @DOMNameAttribute(name = "shadowRoot")
    public ShadowRoot getShadowRoot() {

        // Null is returned both when no root is attached and when the root's mode is 1, even
        // though attachShadow stored that root.
        if (shadowRoot != null && shadowRoot.getMode() != 1)
            return shadowRoot;

        return null;
    }


    @DOMNameAttribute(name = "getElementsByClassName")
    public HTMLCollection getElementsByClassName(String classNames) {

        // The classNames string goes to the filter unchanged.
        return new FilteredElementCollection(this, new ClassNameFilter(classNames));
    }

    public ElementStyleContainer getStyleContainer() {
        return styleContainer;
    }

    public ComputedStyle getComputedStyle() {
        // Both computed style getters delegate to the single style container created in the
        // constructor.
        return styleContainer.getComputedStyle();
    }

    public ComputedStyle getComputedStyle(String pseudoElement) {
        return styleContainer.getComputedStyle(pseudoElement);
    }

    public void setData(String slotName, Object data) {
        // Setting a slot that already exists overwrites its previous value.
        store.set_Item(slotName, data);
    }

    public Object getData(String slotName) {
        // A missing slot returns null, which looks the same as a slot explicitly set to null.
        if (store.containsKey(slotName)) return store.get_Item(slotName);

        return null;
    }

    /**
     * The parameter type is InternedName, so this overloads Object.equals rather than overriding
     * it and compares only the tag; a null argument gives false.
     */
    public boolean equals(InternedName other) {

        if (ObjectHelper.areEqual(null, other))
            return false;

        return ObjectHelper.areEqual(_Tag, other);
    }

    @Override
    protected void dispose(boolean disposing) {

        // Base disposal runs first, and only when disposing is true are the attributes and stored
        // values released.
        super.dispose(disposing);

        if (disposing) {
            attributes.dispose();

            Iterator iterator = store.getValues().iterator();
            try {
                while (iterator.hasNext()) {
                    // Stored values that are not Disposable are skipped.
                    Disposable disposable = TypeHelper.safeCast(iterator.next(), Disposable.class);
                    if (disposable != null) {
                        disposable.dispose();
                    }
                }
            } finally {
                // The enumerator itself may hold resources
                if (TypeHelper.isInstanceOf(iterator, Disposable.class)) {
                    ((Disposable) iterator).dispose();
                }
            }
            // The store is cleared only after every value has been visited, so no entry remains
            // after disposal.
            store.clear();
        }
    }

    public InternedName getTag() {
        return _Tag;
    }
}
