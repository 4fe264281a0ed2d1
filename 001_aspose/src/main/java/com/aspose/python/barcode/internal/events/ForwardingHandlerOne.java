/*
 * Relays each DispatchArgsOne event to every handler in the owning PassEvents' items, with the
 * same sender and arguments.
 */
package com.aspose.python.barcode.internal.events;

import com.aspose.python.barcode.internal.arrays.AsyncOperation;
import com.aspose.python.barcode.internal.events.EventSource.DispatchArgsOne;

class ForwardingHandlerOne extends AsyncOperation<DispatchArgsOne> {
	ForwardingHandlerOne(PassEvents o) {
		this.owner = o;
	}

	final PassEvents owner;

	@Override
	public void applyValue(Object sender, DispatchArgsOne t) {
		// Handlers run in items' iteration order, and a thrown exception skips the remaining ones.
		for (AsyncOperation<DispatchArgsOne> h : this.owner.items) {
			h.applyValue(sender, t);
		}
	}
}
