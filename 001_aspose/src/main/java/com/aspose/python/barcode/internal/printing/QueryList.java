/*
 * A named list of PrintHandler items whose constructor installs a ChainedPrintHandler over itself
 * as the document's queryHandler, which fireQuery calls.
 */
package com.aspose.python.barcode.internal.printing;

import com.aspose.python.barcode.internal.util3.NamedItemList;

class QueryList extends NamedItemList<PrintHandler>
{
    final PrintDocument document;

    
    QueryList(PrintDocument document)
    {
        super();
        this.document = document;
        this.document.queryHandler = new ChainedPrintHandler(this);
    }
}
