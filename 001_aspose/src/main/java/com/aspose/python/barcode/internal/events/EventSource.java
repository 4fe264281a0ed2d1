package com.aspose.python.barcode.internal.events;

import com.aspose.python.barcode.internal.arrays.DefaultMarker;

/**
 * The event argument kinds that the forwarding handlers relay: one per event list
 * (PassEvents, DataEvents, ScanEvents).
 */
public final class EventSource {
	private EventSource() {
	}

	public static class DispatchArgsOne extends DefaultMarker {
	}

	public static class DispatchArgsTwo extends DefaultMarker {
	}

	public static class DispatchArgsThree extends DefaultMarker {
	}
}
