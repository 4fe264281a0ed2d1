/*
 * Holds the operations a ConnectionPool notifies, and on construction installs a
 * ForwardingListener on that pool so one listener call reaches every item in this list.
 */
package com.aspose.python.barcode.internal.async;

import com.aspose.python.barcode.internal.arrays.AsyncOperation;
import com.aspose.python.barcode.internal.util3.NamedItemList;

class PendingOperations extends NamedItemList<AsyncOperation> {
    final ConnectionPool outer;

    PendingOperations(ConnectionPool _ConnectionPool) {
        super();
        this.outer = _ConnectionPool;
        this.outer.listener = new ForwardingListener(this);
    }

}
