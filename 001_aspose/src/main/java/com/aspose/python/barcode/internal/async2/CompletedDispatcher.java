/*
 * Passes one completion report to every handler in the owning list, in list order, with the same
 * sender and args.
 */
package com.aspose.python.barcode.internal.async2;

import com.aspose.python.barcode.internal.util3.NamedItemList;

class CompletedDispatcher extends ResultCompletedHandler {
	final NamedItemList<ResultCompletedHandler> owner;

	CompletedDispatcher(NamedItemList<ResultCompletedHandler> owner) {
		this.owner = owner;
	}

	/** {@inheritDoc} */
	@Override
	public void report(Object sender, ResultCompletedArgs args) {
		// The owner's items are read at each call, so handlers added later are reached; a throwing
		// handler stops the rest.
		for (ResultCompletedHandler target : owner.items) {
			target.report(sender, args);
		}
	}
}
