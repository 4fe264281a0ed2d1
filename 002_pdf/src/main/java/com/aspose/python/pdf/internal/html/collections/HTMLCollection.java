/*
 * Defines the shape of an element collection: subclasses supply positional access, length and
 * enumeration, and namedItem searches by key using only get_Item and getLength.
 */
package com.aspose.python.pdf.internal.html.collections;

import com.aspose.python.pdf.internal.html.dom.DOMObject;
import com.aspose.python.pdf.internal.html.dom.Element;
import com.aspose.python.pdf.internal.html.dom.attributes.DOMIndexerAttribute;
import com.aspose.python.pdf.internal.html.dom.attributes.DOMNameAttribute;
import com.aspose.python.pdf.internal.html.dom.attributes.DOMNullableAttribute;
import com.aspose.python.pdf.internal.html.dom.attributes.DOMObjectAttribute;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.Enumerator;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.IEnumerable;
import com.aspose.python.pdf.internal.ms.System.StringHelper;

/**
 * An ordered collection of elements, reachable by position or by id/name.
 */
@DOMObjectAttribute
@DOMNameAttribute(name = "HTMLCollection")
@DOMIndexerAttribute(indexerType = "Element")
public abstract class HTMLCollection extends DOMObject implements IDOMCollectionIndexer<Element>, IEnumerable<Element> {

    @DOMNameAttribute(name = "item")
    @DOMNullableAttribute
    public abstract Element get_Item(int index);

    @DOMNameAttribute(name = "length")
    public abstract int getLength();

    public abstract Enumerator<Element> iterator();

    /**
     * The first element whose id, or else whose name attribute, equals the key; null when none
     * does or the key is empty.
     */
    @DOMNameAttribute(name = "namedItem")
    @DOMNullableAttribute
    public Element namedItem(String name) {
        if (StringHelper.isNullOrEmpty(name))
            return null;
        // The length is read once and shared by both passes.
        int length = getLength();
        // All ids are checked before any name attribute, so for items [name="a"], [id="a"] the key
        // "a" returns the second item, not the first.
        for (int i = 0; i < length; i++) {
            Element element = get_Item(i);
            // The null check keeps an item that a subclass returns as null from ending the search
            // early.
            if (element != null && StringHelper.equals(name, element.getAttribute("id")))
                return element;
        }
        for (int i = 0; i < length; i++) {
            Element element = get_Item(i);
            if (element != null && StringHelper.equals(name, element.getAttribute("name")))
                return element;
        }
        return null;
    }
}
