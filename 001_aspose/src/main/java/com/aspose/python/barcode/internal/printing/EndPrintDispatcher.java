/*
 * Fans one end-print call out to each PrintTaskAction in the owning EndPrintList, passing the same
 * sender and PageCounter to each in the list's iteration order.
 */
package com.aspose.python.barcode.internal.printing;

import java.util.Iterator;

class EndPrintDispatcher extends PrintTaskAction
{
    final EndPrintList owner;

    
    EndPrintDispatcher(EndPrintList owner)
    {
        super();
        this.owner = owner;
    }
    
    @Override
    public void execute(Object sender, PageCounter console)
    {
        // The owner's items are read on every call, so actions added after this dispatcher was
        // built still run.
        for (Iterator iterator = this.owner.items.iterator(); iterator.hasNext();)
        {
            final PrintTaskAction task = (PrintTaskAction) iterator.next();
            task.execute(sender, console);
        }
    }
}
