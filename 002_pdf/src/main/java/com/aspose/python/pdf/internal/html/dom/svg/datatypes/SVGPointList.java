/*
 * Provides a DOM list of SVGPoint items that has only the default constructor and whose deep copy
 * clones every item.
 */
package com.aspose.python.pdf.internal.html.dom.svg.datatypes;

import com.aspose.python.pdf.internal.html.dom.attributes.DOMIndexerAttribute;
import com.aspose.python.pdf.internal.html.dom.attributes.DOMNameAttribute;
import com.aspose.python.pdf.internal.html.dom.attributes.DOMObjectAttribute;
import com.aspose.python.pdf.internal.html.dom.svg.collections.SVGListBase;

import java.util.Iterator;

@DOMObjectAttribute
@DOMNameAttribute(name = "SVGPointList")
@DOMIndexerAttribute(indexerType = "SVGPoint")
public class SVGPointList extends SVGListBase<SVGPoint> {
    @Override
    public Object deepClone() {
        SVGPointList list = new SVGPointList();
        Iterator iterator = iterator();
        while (iterator.hasNext()) {
            // Each point is cloned before it is appended, so moving a point in the copy does not
            // move the original.
            list.appendItem((SVGPoint) ((SVGPoint) iterator.next()).deepClone());
        }
        return list;
    }
}
