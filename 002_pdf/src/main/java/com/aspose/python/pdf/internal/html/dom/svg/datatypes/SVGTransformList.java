/*
 * Holds a DOM-visible list of SVGTransform items. Cloning copies each item through its own
 * deepClone. asReadOnly also locks every item and its matrix, where the base version flags only
 * the outer copy.
 */
package com.aspose.python.pdf.internal.html.dom.svg.datatypes;

import com.aspose.python.pdf.internal.html.dom.Node;
import com.aspose.python.pdf.internal.html.dom.attributes.DOMIndexerAttribute;
import com.aspose.python.pdf.internal.html.dom.attributes.DOMNameAttribute;
import com.aspose.python.pdf.internal.html.dom.attributes.DOMObjectAttribute;
import com.aspose.python.pdf.internal.html.dom.svg.collections.SVGListBase;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.IEnumerable;

@DOMObjectAttribute
@DOMNameAttribute(name = "SVGTransformList")
@DOMIndexerAttribute(indexerType = "SVGTransform")
public class SVGTransformList extends SVGListBase<SVGTransform> {
    @Override
    public Object deepClone() {
        SVGTransformList transformList = new SVGTransformList();
        for (SVGTransform t : this) {
            // Each transform is rebuilt from its type and arguments through its setters, so the
            // new list holds new transform and matrix objects.
            transformList.appendItem((SVGTransform)t.deepClone());
        }
        return transformList;
    }

    @Override
    public SVGValueType asReadOnly() {
        // This list and its own items stay writable; only the clone is locked.
        SVGTransformList transformList = (SVGTransformList) deepClone();
        transformList.flags.set(Node.NodeFlags.NODE_READ_ONLY, true);
        for (SVGTransform t : transformList) {
            // The matrix has its own flags, so it is locked separately; otherwise getMatrix() on a
            // read-only transform would return a matrix whose isReadOnly is false.
            t.flags.set(Node.NodeFlags.NODE_READ_ONLY, true);
            t.getMatrix().flags.set(Node.NodeFlags.NODE_READ_ONLY, true);
        }

        return transformList;
    }

    public SVGTransformList() {
    }

    public SVGTransformList(IEnumerable<SVGTransform> t) {
        super(t);
    }
}
