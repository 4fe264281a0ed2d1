/*
 * Passes a single notification on to every operation in the owning PendingOperations list, in list
 * order, with the sender and state unchanged.
 */
package com.aspose.python.barcode.internal.async;

import com.aspose.python.barcode.internal.arrays.AsyncOperation;
import com.aspose.python.barcode.internal.arrays.DefaultMarker;

class ForwardingListener extends AsyncOperation {
    final PendingOperations owner;

    ForwardingListener(PendingOperations _PendingOperations) {
        this.owner = _PendingOperations;
    }

    @Override
    public void applyValue(Object sender, DefaultMarker state) {
        for (AsyncOperation ao : this.owner.items) {
            ao.applyValue(sender, state);
        }
    }
}
