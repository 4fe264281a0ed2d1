package com.aspose.python.pdf.internal.html;

import com.aspose.python.pdf.internal.html.collections.IDOMCollectionIndexer;
import com.aspose.python.pdf.internal.html.dom.Element;
import com.aspose.python.pdf.internal.html.dom.attributes.DOMIndexerAttribute;
import com.aspose.python.pdf.internal.html.dom.attributes.DOMNameAttribute;
import com.aspose.python.pdf.internal.html.dom.attributes.DOMObjectAttribute;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList2;

/**
 * Describes an options collection.
 */
@DOMObjectAttribute
@DOMNameAttribute(name = "HTMLOptionsCollection")
@DOMIndexerAttribute(indexerType = "Element")
public interface IHTMLOptionsCollection extends
        IDOMCollectionIndexer<Element>,
        GenericList2<Element> {
    /**
     * Gets the first element with the given name.
     *
     * @param name The name of the element.
     * @return The named element (if any).
     */
    Element get_Item(String name);

    /**
     * Gets the element at the given index.
     *
     * @param index The index of the element.
     * @return The indexed element (if any).
     */
    @DOMNameAttribute(name = "item")
    Element get_Item(int index);

    /**
     * Gets the number of items in the collection.
     */
    @DOMNameAttribute(name = "length")
    int getLength();

    /**
     * Gets the first element with the given name.
     *
     * @param name The name of the element.
     * @return The named element (if any).
     */
    @DOMNameAttribute(name = "namedItem")
    Element namedItem(String name);
}
