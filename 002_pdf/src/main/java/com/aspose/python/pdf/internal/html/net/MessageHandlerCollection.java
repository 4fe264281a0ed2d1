/*
 * Ordered chain of message handlers that runs the first handler whose filters accept the context.
 * Adding or replacing an item records this collection as that handler's owner. That lets a
 * handler's next call resume the search just after its own position.
 */
package com.aspose.python.pdf.internal.html.net;

import com.aspose.python.pdf.internal.collections.ItemCollection;
import com.aspose.python.pdf.internal.helpers.TypeHelper;
import com.aspose.python.pdf.internal.ms.System.Disposable;

import java.util.Iterator;

public class MessageHandlerCollection extends ItemCollection<MessageHandler> {
    @Override
    protected void setItem(int index, MessageHandler item) {
        item.set(this);
        super.setItem(index, item);
    }

    @Override
    public void insertItem(int index, MessageHandler item) {
        item.set(this);
        super.insertItem(index, item);
    }

    public void invoke(INetworkOperationContext context) {
        this.next(context, null);
    }

    /**
     * A null parent starts the search at index 0. Otherwise it begins just after the parent, and a
     * parent that is not in this list ends the walk with nothing invoked. Example: handlers
     * [A,B,C], where all of B's filters reject; A calling next skips B and invokes C if C matches.
     */
    public void next(INetworkOperationContext context, MessageHandler parent) {
        int startIndex = 0;
        if (parent != null) {
            startIndex = this.indexOfItem(parent);
            if (startIndex == -1) {
                return;
            }
            ++startIndex;
        }

        for(int index = startIndex; index < this.size(); ++index) {
            MessageHandler handler = this.get_Item(index);
            boolean passedFilters = true;
            // A handler with no filters always matches; otherwise any single matching filter is
            // enough.
            if (handler.getFilters().size() != 0) {
                passedFilters = false;

                Iterator iterator = handler.getFilters().iterator();
                try {
                    while (iterator.hasNext()) {
                        if (((MessageFilter)iterator.next()).match(context)) {
                            passedFilters = true;
                            break;
                        }
                    }
                } finally {
                    if (TypeHelper.isInstanceOf(iterator, Disposable.class)) {
                        ((Disposable)iterator).dispose();
                    }
                }
            }

            if (passedFilters) {
                // Only one handler runs per walk; continuing further is up to that handler calling
                // next.
                handler.invoke(context);
                return;
            }
        }

    }
}
