/*
 * A named list of end-print actions whose constructor installs an EndPrintDispatcher over itself
 * as the document's endPrintHandler, so items added here run on fireEndPrint.
 */
package com.aspose.python.barcode.internal.printing;

import com.aspose.python.barcode.internal.util3.NamedItemList;

class EndPrintList extends NamedItemList<PrintTaskAction>
{
    final PrintDocument document;

    
    EndPrintList(PrintDocument document)
    {
        super();
        this.document = document;
        this.document.endPrintHandler = new EndPrintDispatcher(this);
    }
}
