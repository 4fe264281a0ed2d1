/*
 * Relays each DispatchArgsThree event to every handler in the owning ScanEvents' items, with the
 * same sender and arguments.
 */
package com.aspose.python.barcode.internal.events;

import com.aspose.python.barcode.internal.arrays.AsyncOperation;
import com.aspose.python.barcode.internal.events.EventSource.DispatchArgsThree;

class ForwardingHandlerThree extends AsyncOperation<DispatchArgsThree> {
	ForwardingHandlerThree(ScanEvents o) {
		this.owner = o;
	}

	final ScanEvents owner;

	@Override
	public void applyValue(Object sender, DispatchArgsThree t) {
		// When items is empty nothing runs; otherwise handlers run in iteration order.
		for (AsyncOperation<DispatchArgsThree> h : this.owner.items) {
			h.applyValue(sender, t);
		}
	}
}
