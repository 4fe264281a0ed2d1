/*
 * Fans a page call out to every PrintPageHandler in the owning event's invocation list, in list
 * order, passing the same sender and page state.
 */
package com.aspose.python.pdf.internal.imaging.internal.printing;

class PrintPageDispatcher extends PrintPageHandler {
	final PrintPageEvent owner;
	
	PrintPageDispatcher(PrintPageEvent owner) { 
		this.owner = owner;
    }
	
	@Override
	public void onPage(Object sender, PrintPageState pageInfo) {
        for (PrintPageHandler handler : owner.invocationList) {
            handler.onPage(sender, pageInfo);
        }
    }
	
}
