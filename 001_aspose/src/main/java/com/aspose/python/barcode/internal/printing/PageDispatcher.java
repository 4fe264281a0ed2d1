/*
 * Fans one page call out to each PrintSettingsAction in the owning PageList, passing the same
 * sender and page arguments to each in the list's iteration order.
 */
package com.aspose.python.barcode.internal.printing;

import java.util.Iterator;

class PageDispatcher extends PrintSettingsAction
{
    final PageList owner;

    
    PageDispatcher(PageList owner)
    {
        super();
        this.owner = owner;
    }
    
    @Override
    public void execute(Object sender, PrintSettingsState psp)
    {
        // The owner's items are read on every call, so actions added after this dispatcher was
        // built still run.
        for (Iterator iterator = this.owner.items.iterator(); iterator.hasNext();)
        {
            final PrintSettingsAction task = (PrintSettingsAction) iterator.next();
            task.execute(sender, psp);
        }
    }
}
