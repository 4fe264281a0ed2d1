/*
 * Base print pipeline: printDocument raises the document's starting event, calls beginDocument,
 * runs the page loop in printPages, then raises finished and calls endDocument. Each page gets a
 * PrintPageState whose printable area is the page bounds minus the margins. Subclasses supply the
 * drawing surface in createPage and clean up in endPage. The printer field is set by beginDocument
 * and cleared by endDocument, so it holds a value only during a run. A cancel from the starting
 * event or from beginDocument skips the page loop entirely.
 */
package com.aspose.python.pdf.internal.imaging.internal.printing;

import com.aspose.python.pdf.internal.imaging.internal.devices.PrinterContext;
import com.aspose.python.pdf.internal.imaging.internal.stroking.GraphicsContext;
import com.aspose.python.pdf.internal.imaging.internal.stroking.RectI;

public abstract class PrintController {
	PrinterContext printer;
	
	protected PrintController() {}
	
	/**
	 * The printable area starts at the left and top margins and shrinks by both opposite margins;
	 * for example, 850x1100 bounds with 100 on every side give (100, 100, 650, 900). The page
	 * context starts null, and the caller fills it from createPage.
	 */
	private PrintPageState createPageInfo(PageSettings settings) {

        RectI bounds = settings.getBounds(printer);
        return new PrintPageState(null,
                new RectI(settings.getMargins().getLeft(), settings.getMargins().getTop(),
                        bounds.getWidth() - (settings.getMargins().getLeft() + settings.getMargins().getRight()),
                        bounds.getHeight() - (settings.getMargins().getTop() + settings.getMargins().getBottom())),
                bounds, settings);

    }
	
	public void endPage(PrintDocument document, PrintPageState state) {

    }

    public void endDocument(PrintDocument document, PrintEventArgs args) {
        this.printer = null;
    }
    
    public GraphicsContext createPage(PrintDocument document, PrintPageState state) {
        return null;
    }
    
    public void beginDocument(PrintDocument document, PrintEventArgs args) {
        this.printer = document.getDefaultSettings().createController(document.getPrintSettings());
    }
    
    void printDocument(PrintDocument document) {
    	// previewing controllers always target the preview destination
    	int printType = supportsPreview() ? PrintDestination.PREVIEW : (document.getDefaultSettings().isPrintToFile() ? PrintDestination.FILE : PrintDestination.PRINTER);
    	PrintEventArgs args = new PrintEventArgs(printType);
        document.onStarting(args);
        if (args.isCancel()) {
        	document.onFinished(args);
            return;
        }
        beginDocument(document, args);
        if (args.isCancel()) {
        	document.onFinished(args);
            endDocument(document, args);
        } else {
        	// Starts true so that, if printPages throws, endDocument sees the job as cancelled.
        	// onFinished runs before the page result is merged in, so finished handlers see only
        	// earlier cancels.
        	boolean cancelled = true;
            try {
            	cancelled = printPages(document);
            } finally {
                try {
                	document.onFinished(args);
                	args.setCancel(cancelled | args.isCancel());
                } finally {
                    endDocument(document, args);
                }
            }
        }
    }
    
    boolean printPages(PrintDocument document) {
        EventArgs eventArgs = new EventArgs((PageSettings)document.getPrintSettings().deepClone());
        // One eventArgs object is reused for every page, so a cancel or settings change made by a
        // printError handler carries over. The loop repeats only while the page handler sets
        // needsRepaint, and a stop returns true just as a cancel does.
        while (true) {
            document.onPrintError(eventArgs);
            if (eventArgs.isCancel()) {
                return true;
            }
            PrintPageState state = createPageInfo(eventArgs.getPageSettings());
            state.setPage(createPage(document, state));
            try {
            	document.onPrintPage(state);
                endPage(document, state);
            } finally {
                state.disposePage();
            }
            if (state.isStopped()) {
                return true;
            }
            if (!state.isNeedsRepaint()) {
                break;
            }
        }
        return false;
    }
    
    public boolean supportsPreview() {
        return false;
    }
}
