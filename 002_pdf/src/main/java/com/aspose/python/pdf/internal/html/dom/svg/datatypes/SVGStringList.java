/*
 * A list of strings, built on SVGListBase and exposed to the DOM as SVGStringList with string
 * indexing.
 */
package com.aspose.python.pdf.internal.html.dom.svg.datatypes;

import com.aspose.python.pdf.internal.html.dom.attributes.DOMIndexerAttribute;
import com.aspose.python.pdf.internal.html.dom.attributes.DOMNameAttribute;
import com.aspose.python.pdf.internal.html.dom.attributes.DOMObjectAttribute;
import com.aspose.python.pdf.internal.html.dom.svg.collections.SVGListBase;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.IEnumerable;

@DOMObjectAttribute
@DOMNameAttribute(name = "SVGStringList")
@DOMIndexerAttribute(indexerType = "string")
public class SVGStringList extends SVGListBase<String> {
    public SVGStringList() {
    }

    public SVGStringList(IEnumerable<String> t) {
        super(t);
    }

    @Override
    public Object deepClone() {
        SVGStringList stringList = new SVGStringList();
        // Strings are immutable, so appending the same references in iteration order yields an
        // independent list. An empty list clones to an empty list, and the clone starts with new
        // flags.
        for (String t : this) {
            stringList.appendItem(t);
        }
        return stringList;
    }
}
