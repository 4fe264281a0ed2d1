/*
 * Event behind PrintDocument.pagePrinting; its constructor installs a dispatcher as the document's
 * pagePrintingHandler.
 */
package com.aspose.python.pdf.internal.imaging.internal.printing;

import com.aspose.python.pdf.internal.html.dom.events.Event;

class PrintPageEvent extends Event<PrintPageHandler> {
	final PrintDocument document;
	
	PrintPageEvent(PrintDocument document) {
		this.document = document;
		this.document.pagePrintingHandler = new PrintPageDispatcher(this);
	}
}
