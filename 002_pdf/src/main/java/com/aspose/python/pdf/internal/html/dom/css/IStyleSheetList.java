/*
 * List of style sheets, exposed as StyleSheetList. Its script indexer and item yield
 * ICSSStyleSheet, while its generic list view is typed by the wider IStyleSheet.
 */
package com.aspose.python.pdf.internal.html.dom.css;

import com.aspose.python.pdf.internal.html.collections.IDOMCollectionIndexer;
import com.aspose.python.pdf.internal.html.dom.attributes.DOMIndexerAttribute;
import com.aspose.python.pdf.internal.html.dom.attributes.DOMNameAttribute;
import com.aspose.python.pdf.internal.html.dom.attributes.DOMObjectAttribute;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList2;

@DOMObjectAttribute
@DOMNameAttribute(name = "StyleSheetList")
@DOMIndexerAttribute(indexerType = "ICSSStyleSheet")
public interface IStyleSheetList extends IDOMCollectionIndexer<ICSSStyleSheet>, GenericList2<IStyleSheet> {
    @DOMNameAttribute(name = "length")
    int getLength();

    /**
     * Returns the CSS sheet type, so callers of item need no cast even though the generic list
     * holds IStyleSheet.
     */
    @DOMNameAttribute(name = "item")
    ICSSStyleSheet get_Item(int index);
}
