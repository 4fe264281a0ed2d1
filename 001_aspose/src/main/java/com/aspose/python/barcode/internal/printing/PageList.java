/*
 * A named list of page actions whose constructor installs a PageDispatcher over itself as the
 * document's pageHandler, so items added here run on firePage.
 */
package com.aspose.python.barcode.internal.printing;

import com.aspose.python.barcode.internal.util3.NamedItemList;

class PageList extends NamedItemList<PrintSettingsAction>
{
    final PrintDocument document;

    
    PageList(PrintDocument document)
    {
        super();
        this.document = document;
        this.document.pageHandler = new PageDispatcher(this);
    }
}
