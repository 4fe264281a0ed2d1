package com.aspose.python.barcode.internal.async2;

import com.aspose.python.barcode.internal.util3.NamedItemList;

/**
 * Sends each BackgroundWorker progress report to every subscribed handler, in the owning list's
 * order.
 */
class ProgressDispatcher extends ProgressHandler {
	final NamedItemList<ProgressHandler> owner;

	ProgressDispatcher(NamedItemList<ProgressHandler> owner) {
		this.owner = owner;
	}

	/** {@inheritDoc} */
	@Override
	public void report(Object sender, ProgressArgs args) {
		// Called directly when no operation is running, otherwise through the operation's post on
		// its thread context.
		for (ProgressHandler target : owner.items) {
			target.report(sender, args);
		}
	}
}
