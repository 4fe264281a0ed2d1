package com.aspose.python.barcode.internal.async2;

import com.aspose.python.barcode.internal.util3.NamedItemList;

/**
 * Forwards each message from a MessageSource's handler field to every handler subscribed in its
 * messageEvent list.
 */
class MessageDispatcher extends MessageHandler {
	final NamedItemList<MessageHandler> owner;

	MessageDispatcher(NamedItemList<MessageHandler> owner) {
		this.owner = owner;
	}

	/** {@inheritDoc} */
	@Override
	public void handle(Object sender, MessageArgs args) {
		// Handlers run in list order on the caller's thread; an exception skips the remaining
		// ones.
		for (MessageHandler target : owner.items) {
			target.handle(sender, args);
		}
	}
}
