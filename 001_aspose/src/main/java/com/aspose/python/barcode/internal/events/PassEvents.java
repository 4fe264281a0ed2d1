package com.aspose.python.barcode.internal.events;

import com.aspose.python.barcode.internal.arrays.AsyncOperation;
import com.aspose.python.barcode.internal.events.EventSource.DispatchArgsOne;
import com.aspose.python.barcode.internal.util3.NamedItemList;

/**
 * Handlers subscribed to one event; handler relays an event to each of them in list order.
 */
class PassEvents extends NamedItemList<AsyncOperation<DispatchArgsOne>> {
	final AsyncOperation<DispatchArgsOne> handler = new ForwardingHandlerOne(this);
}
