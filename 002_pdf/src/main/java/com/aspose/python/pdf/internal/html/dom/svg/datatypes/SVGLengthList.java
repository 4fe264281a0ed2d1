/*
 * Provides a DOM list of SVGLength items whose deep copy clones every item.
 */
package com.aspose.python.pdf.internal.html.dom.svg.datatypes;

import com.aspose.python.pdf.internal.html.dom.attributes.DOMIndexerAttribute;
import com.aspose.python.pdf.internal.html.dom.attributes.DOMNameAttribute;
import com.aspose.python.pdf.internal.html.dom.attributes.DOMObjectAttribute;
import com.aspose.python.pdf.internal.html.dom.svg.collections.SVGListBase;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList2;

import java.util.Iterator;

@DOMObjectAttribute
@DOMNameAttribute(name = "SVGLengthList")
@DOMIndexerAttribute(indexerType = "SVGLength")
public class SVGLengthList extends SVGListBase<SVGLength> {

    public SVGLengthList() {
    }

    /**
     * Starts the list from the given items through the base list constructor.
     */
    public SVGLengthList(GenericList2<SVGLength> enumerable) {
        super(enumerable);
    }

    @Override
    public Object deepClone() {
        SVGLengthList list = new SVGLengthList();
        Iterator iterator = iterator();
        while (iterator.hasNext()) {
            // Each item is cloned before it is appended, so the copy shares no SVGLength with the
            // source and keeps the iteration order.
            list.appendItem((SVGLength) ((SVGLength) iterator.next()).deepClone());
        }
        return list;
    }
}
