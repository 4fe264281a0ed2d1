/*
 * Runs one print job for a PrintDocument and is the base that concrete processors override.
 * execute fires begin-print, calls begin to create the settings handle, loops over pages in
 * printPages, then fires end-print and calls end, which clears the handle; a counter cancelled
 * after begin-print or after begin skips the remaining steps. Each page is prepared by querying
 * the document for a region, building page arguments from it and the handle, asking createSurface
 * for a graphics surface, firing the page event and calling endPage. The base hooks do nothing or
 * return null or false, so subclasses supply the actual surface.
 */
package com.aspose.python.barcode.internal.printing;

import com.aspose.python.barcode.internal.graphics.Graphics2;
import com.aspose.python.barcode.internal.graphics.IntRect;
import com.aspose.python.barcode.internal.printsupport.SettingsInfo;

public abstract class PrintProcessor
{
    /**
     * Created by begin and cleared by end; buildPageArgs reads it, so pages can only be built
     * between those calls.
     */
    SettingsInfo handle;
    
    protected PrintProcessor() { super(); }
    
    /**
     * The content rectangle starts at the left and top margins and is the bounds shrunk by both
     * margins on each axis: bounds 850 by 1100 with margins of 100 give a rectangle at (100, 100)
     * sized 650 by 900.
     */
    private PrintSettingsState buildPageArgs(PageSettings settings)
    {
        final IntRect bounds = settings.getBoundsFor(this.handle);
        return new PrintSettingsState(null, new IntRect(settings.getMargins().getLeft(), settings.getMargins().getTop(),
                        bounds.getWidth() - (settings.getMargins().getLeft() + settings.getMargins().getRight()),
                        bounds.getHeight() - (settings.getMargins().getTop() + settings.getMargins().getBottom())), bounds, settings);
    }
    
    public void endPage(PrintDocument pd, PrintSettingsState psp)
    {
    }
    
    /**
     * Subclasses that override end need to call super so the handle is dropped.
     */
    public void end(PrintDocument pd, PageCounter console)
    {
        this.handle = null;
    }
    
    /**
     * The base processor draws nowhere: this null is what printPages stores on the page arguments.
     */
    public Graphics2 createSurface(PrintDocument pd, PrintSettingsState psp)
    {
        return null;
    }
    
    /**
     * Builds the handle from the document's current printer and page settings; overriding begin
     * without calling super leaves handle null for buildPageArgs.
     */
    public void begin(PrintDocument pd, PageCounter console)
    {
        this.handle = pd.getPrinterSettings().createSettingsInfo(pd.getPageSettings());
    }
    
    
    void execute(PrintDocument pd)
    {
        // destination is a PrintDestination value
        final int destination = this.requiresPreview() ? 1 : (pd.getPrinterSettings().getFileOutput() ? 0 : 2);
        
        // Preview processors get code 1, others 0 when the printer writes to a file and 2
        // otherwise; the counter carries this code to the begin-print and end-print handlers.
        final PageCounter counter = new PageCounter(destination);
        pd.fireBeginPrint(counter);
        // A handler that cancels during begin-print still gets end-print, but begin and end are
        // never called.
        if (counter.isCancelled())
        {
            pd.fireEndPrint(counter);
        }
        else
        {
            begin(pd, counter);
            // begin may have cancelled the counter; end still runs to clear the handle, after
            // end-print.
            if (counter.isCancelled())
            {
                pd.fireEndPrint(counter);
                end(pd, counter);
            }
            else
            {
                // Starts true so that if printPages throws, the finally block still marks the
                // counter cancelled before the exception leaves.
                boolean caught = true;
                try
                {
                    caught = this.printPages(pd);
                }
                finally
                {
                    try
                    {
                        pd.fireEndPrint(counter);
                        // printPages returns true when it stopped early, which becomes
                        // cancellation here; false leaves the counter as the handlers set it.
                        counter.setCancelled(caught | counter.isCancelled());
                    }
                    finally
                    {
                        // The nested finally makes end run even when an end-print handler throws.
                        end(pd, counter);
                    }
                }
            }
        }
    }
    
    boolean printPages(PrintDocument pd)
    {
        // The region is built once and reused for every page of the loop.
        final PrinterRegion region = new PrinterRegion((PageSettings) pd.getPageSettings().deepClone());
        PrintSettingsState psp;
        do
        {
            pd.fireQuery(region);
            // A done region ends the run with true, which execute treats as cancelled.
            if (region.isDone())
            {
                return true;
            }
            psp = this.buildPageArgs(region.getRegion());
            // createSurface runs after buildPageArgs so it can read the page's group and bounds;
            // the base version yields null.
            psp.setPrinter(this.createSurface(pd, psp));
            
            try
            {
                pd.firePage(psp);
                this.endPage(pd, psp);
            }
            finally
            {
                // flush runs even if a page handler or endPage throws.
                psp.flush();
            }
            
            // An enabled result stops after this page and also reports true; otherwise the loop
            // repeats only while getCollate is true and then returns false.
            if (psp.getEnabled())
            {
                return true;
            }
        }
        while (psp.getCollate());
        
        return false;
    }
    
    /**
     * True makes execute choose destination code 1 regardless of file output.
     */
    public boolean requiresPreview()
    {
        return false;
    }
}
