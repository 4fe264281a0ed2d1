/*
 * Event behind PrintDocument.printStarting; its constructor installs a dispatcher over its
 * invocation list as printStartingHandler.
 */
package com.aspose.python.pdf.internal.imaging.internal.printing;

import com.aspose.python.pdf.internal.html.dom.events.Event;

class PrintStartingEvent extends Event<PrintEventHandler> {
	final PrintDocument document;
	
	PrintStartingEvent(PrintDocument document) {
		this.document = document;
		this.document.printStartingHandler = new PrintStartingDispatcher(this);
	}
}
