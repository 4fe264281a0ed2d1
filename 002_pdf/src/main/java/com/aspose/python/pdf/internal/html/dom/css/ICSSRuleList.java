/*
 * Ordered list of CSS rules. It is both a script-visible indexer and a generic list of ICSSRule,
 * and it exposes length and item under DOM names.
 */
package com.aspose.python.pdf.internal.html.dom.css;

import com.aspose.python.pdf.internal.html.collections.IDOMCollectionIndexer;
import com.aspose.python.pdf.internal.html.dom.attributes.DOMIndexerAttribute;
import com.aspose.python.pdf.internal.html.dom.attributes.DOMNameAttribute;
import com.aspose.python.pdf.internal.html.dom.attributes.DOMNullableAttribute;
import com.aspose.python.pdf.internal.html.dom.attributes.DOMObjectAttribute;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList2;

@DOMObjectAttribute
@DOMNameAttribute(name = "CSSRuleList")
@DOMIndexerAttribute(indexerType = "ICSSRule")
public interface ICSSRuleList extends IDOMCollectionIndexer<ICSSRule>, GenericList2<ICSSRule> {
	
	@DOMNameAttribute(name = "length")
    int getLength();
	
	/**
	 * Marked nullable, so the exposed item may be null; callers should check the result before
	 * using it.
	 */
	@DOMNameAttribute(name = "item")
    @DOMNullableAttribute
    ICSSRule get_Item(int index);
}
