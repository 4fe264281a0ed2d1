/*
 * Provides a DOM list of SVGNumber items whose deep copy clones every item.
 */
package com.aspose.python.pdf.internal.html.dom.svg.datatypes;

import com.aspose.python.pdf.internal.html.dom.attributes.DOMIndexerAttribute;
import com.aspose.python.pdf.internal.html.dom.attributes.DOMNameAttribute;
import com.aspose.python.pdf.internal.html.dom.attributes.DOMObjectAttribute;
import com.aspose.python.pdf.internal.html.dom.svg.collections.SVGListBase;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList2;

import java.util.Iterator;

@DOMObjectAttribute
@DOMNameAttribute(name = "SVGNumberList")
@DOMIndexerAttribute(indexerType = "SVGNumber")
public class SVGNumberList extends SVGListBase<SVGNumber> {

    public SVGNumberList() {
    }

    /**
     * Starts the list from the given items through the base list constructor.
     */
    public SVGNumberList(GenericList2<SVGNumber> enumerable) {
        super(enumerable);
    }

    @Override
    public Object deepClone() {
        SVGNumberList list = new SVGNumberList();
        Iterator iterator = iterator();
        while (iterator.hasNext()) {
            // Each item is cloned before it is appended, so the copy shares no SVGNumber with the
            // source and keeps the iteration order.
            list.appendItem((SVGNumber) ((SVGNumber) iterator.next()).deepClone());
        }
        return list;
    }
}
