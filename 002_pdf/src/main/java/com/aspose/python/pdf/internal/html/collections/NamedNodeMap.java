/*
 * Keeps an element's attributes as an ordered list and implements the lookups and changes of that
 * list as static methods taking the element, used both by the instance DOM methods here and by
 * Element. Every change goes through append, replace or remove, which report it in one order:
 * first to the current HtmlContext with old and new value, then the list and the attribute's owner
 * are updated, then a property change is fired under the attribute's name, and last the owning
 * document's context is told the new value (null on removal).
 */
package com.aspose.python.pdf.internal.html.collections;

import com.aspose.python.pdf.internal.html.HtmlContext;
import com.aspose.python.pdf.internal.html.dom.Attr;
import com.aspose.python.pdf.internal.html.dom.DOMException;
import com.aspose.python.pdf.internal.html.dom.DOMObject;
import com.aspose.python.pdf.internal.html.dom.Element;
import com.aspose.python.pdf.internal.html.dom.ElementName;
import com.aspose.python.pdf.internal.html.dom.attributes.DOMIndexerAttribute;
import com.aspose.python.pdf.internal.html.dom.attributes.DOMNameAttribute;
import com.aspose.python.pdf.internal.html.dom.attributes.DOMNullableAttribute;
import com.aspose.python.pdf.internal.html.dom.attributes.DOMObjectAttribute;
import com.aspose.python.pdf.internal.html.dom.names.Namespaces;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.Enumerator;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.IEnumerable;
import com.aspose.python.pdf.internal.ms.System.Disposable;
import com.aspose.python.pdf.internal.ms.System.StringHelper;

/**
 * The attribute list of an element, in the order the attributes were added. The static methods
 * are the DOM "attribute" algorithms (get, set, append, remove an attribute) that Element calls;
 * they report each change to the document's context.
 */
@DOMObjectAttribute
@DOMNameAttribute(name = "NamedNodeMap")
@DOMIndexerAttribute(indexerType = "Attr")
public class NamedNodeMap extends DOMObject implements IDOMCollectionIndexer<Attr>, IEnumerable<Attr>, Disposable {
    private final Element owner;
    /**
     * Insertion order is kept, and replace writes the new attribute into the old one's slot, so
     * replacing never moves an attribute.
     */
    private final GenericList<Attr> attributes = new GenericList<Attr>();

    public NamedNodeMap(Element owner) {
        this.owner = owner;
    }

    @DOMNameAttribute(name = "length")
    public int getLength() {
        return attributes.size();
    }

    @DOMNameAttribute(name = "item")
    @DOMNullableAttribute
    public Attr get_Item(int index) {
        // Out-of-range indices give null rather than an exception.
        if (index < 0 || index >= attributes.size())
            return null;
        return attributes.get_Item(index);
    }

    @DOMNameAttribute(name = "getNamedItem")
    @DOMNullableAttribute
    public Attr getNamedItem(String name) {
        return getAttribute(name, owner);
    }

    @DOMNameAttribute(name = "getNamedItemNS")
    @DOMNullableAttribute
    public Attr getNamedItemNS(String namespaceURI, String localName) {
        return getAttribute(namespaceURI, localName, owner);
    }

    @DOMNameAttribute(name = "setNamedItem")
    @DOMNullableAttribute
    public Attr setNamedItem(Attr attr) {
        return setAttribute(attr, owner);
    }

    @DOMNameAttribute(name = "setNamedItemNS")
    @DOMNullableAttribute
    public Attr setNamedItemNS(Attr attr) {
        // Same path as setNamedItem: the match is by the given attribute's namespace and local
        // name.
        return setAttribute(attr, owner);
    }

    @DOMNameAttribute(name = "removeNamedItem")
    public Attr removeNamedItem(String name) {
        Attr attr = getAttribute(name, owner);
        // Unlike removeAttribute, which ignores a missing name, the removeNamedItem methods raise
        // NotFoundError.
        if (attr == null)
            throw notFound();
        remove(attr, owner);
        return attr;
    }

    @DOMNameAttribute(name = "removeNamedItemNS")
    public Attr removeNamedItemNS(String namespaceURI, String localName) {
        Attr attr = getAttribute(namespaceURI, localName, owner);
        if (attr == null)
            throw notFound();
        remove(attr, owner);
        return attr;
    }

    @Override
    public Enumerator<Attr> iterator() {
        return attributes.iterator();
    }

    /**
     * Tells the document's context that the value of one of the attributes was set.
     */
    public void notifyAttributeChanged(Attr attr) {
        fireNotifyPropertyChanged(attr.getName());
    }

    @Override
    public void dispose() {
        // Clearing each owner lets the attribute be set on another element later without the
        // InUseAttributeError check rejecting it.
        for (int i = 0; i < attributes.size(); i++) {
            attributes.get_Item(i).setOwnerElement(null);
        }
        attributes.clear();
    }

    /**
     * The first attribute whose qualified name equals the name; on an HTML element of an HTML
     * document the name is lowercased first.
     */
    public static Attr getAttribute(String name, Element element) {
        if (name == null)
            return null;
        // Lowercasing applies to any element in the HTML namespace, so getAttribute("ID") finds an
        // attribute named "id" there; on other elements the match is case-sensitive.
        if (StringHelper.equals(Namespaces.Html, element.getNamespaceURI()))
            name = StringHelper.toLower(name);
        // The static methods read the private list of the element's own map directly.
        GenericList<Attr> list = element.getAttributes().attributes;
        for (int i = 0; i < list.size(); i++) {
            Attr attr = list.get_Item(i);
            if (StringHelper.equals(attr.getName(), name))
                return attr;
        }
        return null;
    }

    /**
     * The attribute with the namespace (null for none) and local name.
     */
    public static Attr getAttribute(String namespaceURI, String localName, Element element) {
        // An empty namespace is turned into null, so "" and null look up the same attributes.
        if (StringHelper.isNullOrEmpty(namespaceURI))
            namespaceURI = null;
        GenericList<Attr> list = element.getAttributes().attributes;
        for (int i = 0; i < list.size(); i++) {
            Attr attr = list.get_Item(i);
            if (StringHelper.equals(attr.getNamespaceURI(), namespaceURI) && StringHelper.equals(attr.getLocalName(), localName))
                return attr;
        }
        return null;
    }

    /**
     * Sets the value of the attribute with the namespace and local name, creating it (with the
     * prefix) when the element lacks it.
     */
    public static void setAttribute(Element element, String prefix, String value, String localName, String namespaceURI) {
        Attr attr = getAttribute(namespaceURI, localName, element);
        if (attr == null) {
            attr = new Attr(ElementName.create(localName, prefix, namespaceURI, element.getOwnerDocument()), element.getOwnerDocument());
            // The value is set before append, so the notifications that append sends already carry
            // it.
            Attr.setValue(element, attr, value);
            append(attr, element);
        } else {
            // An existing attribute stays in its slot and only its value changes; the prefix
            // argument is used only when creating.
            Attr.change(attr, element, value);
        }
    }

    /**
     * Puts the attribute on the element in place of the one with its namespace and local name,
     * and returns the replaced one (null if none). An attribute owned by another element raises
     * InUseAttributeError.
     */
    public static Attr setAttribute(Attr attr, Element element) {
        // An attribute with no owner, or already owned by this element, may be set; one owned
        // elsewhere is refused.
        if (attr.getOwnerElement() != null && attr.getOwnerElement() != element)
            throw new DOMException(DOMException.INUSE_ATTRIBUTE_ERR, "InUseAttributeError", "The attribute is in use by another element.");
        Attr oldAttr = getAttribute(attr.getNamespaceURI(), attr.getLocalName(), element);
        // Setting an attribute the element already holds returns it and sends no notifications.
        if (oldAttr == attr)
            return attr;
        if (oldAttr != null) {
            replace(oldAttr, attr, element);
        } else {
            append(attr, element);
        }
        // Null when the attribute was appended instead of replacing one.
        return oldAttr;
    }

    public static void append(Attr attr, Element element) {
        NamedNodeMap map = element.getAttributes();
        // The context hears of the change before the list is modified, with null as the old value.
        HtmlContext.current().onAttributeChanged(element, attr.getLocalName(), null, attr.getValue(), attr.getNamespaceURI());
        map.attributes.addItem(attr);
        attr.setOwnerElement(element);
        map.notifyAttributeChanged(attr);
        element.getOwnerDocument().getContext().onAttributeValueSet(element, attr.getLocalName(), attr.getValue());
    }

    private static void replace(Attr oldAttr, Attr newAttr, Element element) {
        NamedNodeMap map = element.getAttributes();
        HtmlContext.current().onAttributeChanged(element, oldAttr.getLocalName(), oldAttr.getValue(), newAttr.getValue(), oldAttr.getNamespaceURI());
        // The old attribute's slot is found by search; setAttribute calls this only with an
        // attribute it found in this list.
        int index = map.attributes.indexOfItem(oldAttr);
        map.attributes.set_Item(index, newAttr);
        // The replaced attribute loses its owner so it can be set on another element.
        oldAttr.setOwnerElement(null);
        newAttr.setOwnerElement(element);
        map.notifyAttributeChanged(newAttr);
        element.getOwnerDocument().getContext().onAttributeValueSet(element, newAttr.getLocalName(), newAttr.getValue());
    }

    public static void remove(Attr attr, Element element) {
        NamedNodeMap map = element.getAttributes();
        // Reported with null as the new value before the attribute leaves the list.
        HtmlContext.current().onAttributeChanged(element, attr.getLocalName(), attr.getValue(), null, attr.getNamespaceURI());
        map.attributes.removeItem(attr);
        attr.setOwnerElement(null);
        map.notifyAttributeChanged(attr);
        element.getOwnerDocument().getContext().onAttributeValueSet(element, attr.getLocalName(), null);
    }

    public static void removeAttribute(String name, Element element) {
        Attr attr = getAttribute(name, element);
        if (attr != null)
            remove(attr, element);
    }

    public static void removeAttribute(String namespaceURI, String localName, Element element) {
        Attr attr = getAttribute(namespaceURI, localName, element);
        if (attr != null)
            remove(attr, element);
    }

    /**
     * Tests whether this attribute object is in the element's list, not whether one of the same
     * name is.
     */
    public static boolean contains(Element element, Attr attr) {
        return element.getAttributes().attributes.containsItem(attr);
    }

    private static DOMException notFound() {
        return new DOMException(DOMException.NOT_FOUND_ERR, "NotFoundError", "The attribute was not found.");
    }
}
