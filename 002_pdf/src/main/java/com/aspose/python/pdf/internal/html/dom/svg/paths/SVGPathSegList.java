/*
 * Holds an ordered list of path segments on top of SVGListBase and adds a deep copy that clones
 * each segment in turn.
 */
package com.aspose.python.pdf.internal.html.dom.svg.paths;

import com.aspose.python.pdf.internal.html.dom.attributes.DOMNameAttribute;
import com.aspose.python.pdf.internal.html.dom.attributes.DOMObjectAttribute;
import com.aspose.python.pdf.internal.html.dom.svg.collections.SVGListBase;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList2;

import java.util.Iterator;

@DOMObjectAttribute
@DOMNameAttribute(name = "SVGPathSegList")
public class SVGPathSegList extends SVGListBase<SVGPathSeg> {
    public SVGPathSegList() {
    }

    public SVGPathSegList(GenericList2<SVGPathSeg> enumerable) {
        super(enumerable);
    }

    @Override
    public Object deepClone() {
        SVGPathSegList list = new SVGPathSegList();
        Iterator<SVGPathSeg> iterator = iterator();
        while (iterator.hasNext()) {
            // Each segment is cloned and then appended in iteration order, so the copy keeps the
            // original order. The cast is needed because deepClone returns Object.
            list.appendItem((SVGPathSeg) iterator.next().deepClone());
        }
        return list;
    }
}
