/*
 * Event behind PrintDocument.printFinished; its constructor installs a dispatcher over its
 * invocation list as printFinishedHandler.
 */
package com.aspose.python.pdf.internal.imaging.internal.printing;

import com.aspose.python.pdf.internal.html.dom.events.Event;

class PrintFinishedEvent extends Event<PrintEventHandler> {
	final PrintDocument document;
	
	PrintFinishedEvent(PrintDocument document) {
		this.document = document;
		this.document.printFinishedHandler = new PrintFinishedDispatcher(this);
	} 
}
