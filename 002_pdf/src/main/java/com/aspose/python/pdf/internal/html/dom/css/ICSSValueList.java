/*
 * Indexed sequence of CSSValue items, exposed to scripts as CSSValueList with length and
 * positional item access. Unlike the rule and style lists, it does not also extend GenericList2.
 */
package com.aspose.python.pdf.internal.html.dom.css;

import com.aspose.python.pdf.internal.html.collections.IDOMCollectionIndexer;
import com.aspose.python.pdf.internal.html.dom.attributes.DOMIndexerAttribute;
import com.aspose.python.pdf.internal.html.dom.attributes.DOMNameAttribute;
import com.aspose.python.pdf.internal.html.dom.attributes.DOMObjectAttribute;

@DOMObjectAttribute
@DOMNameAttribute(name = "CSSValueList")
@DOMIndexerAttribute(indexerType = "CSSValue")
public interface ICSSValueList extends IDOMCollectionIndexer<CSSValue> {
	
	@DOMNameAttribute(name = "length")
    int getLength();
	
	@DOMNameAttribute(name = "item")
    CSSValue get_Item(int index);
}
