package com.aspose.python.barcode.internal.async2;

import com.aspose.python.barcode.internal.util3.NamedItemList;

/**
 * This message source base class provides an implementer with a standard way
 * to publish and allow observers to subscribe to the message notifications.
 *
 */
public abstract class MessageSource {
	/**
	 * The message handler.
	 *
	 * @value The handler to publish.
	 */
	protected MessageHandler handler;

	/**
	 * The initializer block runs as this field is set. From construction on, handler is therefore
	 * a dispatcher over this list.
	 */
	public final NamedItemList<MessageHandler> messageEvent = new NamedItemList<MessageHandler>() {
		{
			handler = new MessageDispatcher(this);
		}
	};
}
