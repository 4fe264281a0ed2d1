/*
 * A named list of begin-print actions whose constructor installs a BeginPrintDispatcher over
 * itself as the document's beginPrintHandler, so items added here run on fireBeginPrint.
 */
package com.aspose.python.barcode.internal.printing;

import com.aspose.python.barcode.internal.util3.NamedItemList;

class BeginPrintList extends NamedItemList<PrintTaskAction>
{
    final PrintDocument document;

    
    BeginPrintList(PrintDocument document)
    {
        super();
        this.document = document;
        this.document.beginPrintHandler = new BeginPrintDispatcher(this);
    }
}
