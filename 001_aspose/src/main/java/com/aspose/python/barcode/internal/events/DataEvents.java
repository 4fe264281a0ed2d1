package com.aspose.python.barcode.internal.events;

import com.aspose.python.barcode.internal.arrays.AsyncOperation;
import com.aspose.python.barcode.internal.events.EventSource.DispatchArgsTwo;
import com.aspose.python.barcode.internal.util3.NamedItemList;

/**
 * Handlers subscribed to one event; handler relays an event to each of them in list order.
 */
class DataEvents extends NamedItemList<AsyncOperation<DispatchArgsTwo>> {
	final AsyncOperation<DispatchArgsTwo> handler = new ForwardingHandlerTwo(this);
}
