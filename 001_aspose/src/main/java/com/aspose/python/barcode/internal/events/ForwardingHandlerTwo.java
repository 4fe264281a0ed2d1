/*
 * Relays each DispatchArgsTwo event to every handler in the owning DataEvents' items, with the
 * same sender and arguments.
 */
package com.aspose.python.barcode.internal.events;

import com.aspose.python.barcode.internal.arrays.AsyncOperation;
import com.aspose.python.barcode.internal.events.EventSource.DispatchArgsTwo;

class ForwardingHandlerTwo extends AsyncOperation<DispatchArgsTwo> {
	ForwardingHandlerTwo(DataEvents o) {
		this.owner = o;
	}

	final DataEvents owner;

	@Override
	public void applyValue(Object sender, DispatchArgsTwo t) {
		// Reads owner.items on every call, so the handlers reached are those present at dispatch
		// time.
		for (AsyncOperation<DispatchArgsTwo> h : this.owner.items) {
			h.applyValue(sender, t);
		}
	}
}
