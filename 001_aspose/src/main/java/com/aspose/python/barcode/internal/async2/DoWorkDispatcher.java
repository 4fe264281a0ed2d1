package com.aspose.python.barcode.internal.async2;

import com.aspose.python.barcode.internal.util3.NamedItemList;

/**
 * Runs every DoWork handler in the owning list one after another on the worker thread started by
 * BackgroundWorker.
 */
class DoWorkDispatcher extends DoWorkHandler {
	final NamedItemList<DoWorkHandler> owner;

	DoWorkDispatcher(NamedItemList<DoWorkHandler> owner) {
		this.owner = owner;
	}

	/** {@inheritDoc} */
	@Override
	public void run(Object sender, DoWorkArgs args) {
		// All handlers share one DoWorkArgs, so a later handler sees the result and cancel flag
		// set by earlier ones.
		for (DoWorkHandler target : owner.items) {
			target.run(sender, args);
		}
	}
}
