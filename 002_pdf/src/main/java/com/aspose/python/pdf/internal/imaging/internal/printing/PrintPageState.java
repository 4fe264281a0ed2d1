/*
 * Per-page event data passed to page handlers: the drawing context, the page and printable
 * rectangles, and the page settings. A handler sets stopped to end the job, or needsRepaint to
 * make PrintController.printPages run another page. The controller reads both flags after each
 * page and then disposes the page context.
 */
package com.aspose.python.pdf.internal.imaging.internal.printing;

import com.aspose.python.pdf.internal.ms.System.EventArgs;
import com.aspose.python.pdf.internal.imaging.internal.stroking.GraphicsContext;
import com.aspose.python.pdf.internal.imaging.internal.stroking.RectI;

public class PrintPageState extends EventArgs {
	private boolean stopped;
	private GraphicsContext page;
	private boolean needsRepaint;
	private final RectI printableArea = new RectI();
    private final RectI pageArea = new RectI();

    private final PageSettings settings;

    public PrintPageState(GraphicsContext image, RectI printAreaBounds, RectI pageBounds, PageSettings settings) {
        this.page = image;
        printAreaBounds.copyTo(this.printableArea);
        pageBounds.copyTo(this.pageArea);
        this.settings = settings;
    }
    
    public boolean isStopped()
    {
        return this.stopped;
    }
    
    public void setStopped(boolean stopped)
    {
        this.stopped = stopped;
    }
    
    public GraphicsContext getPage()
    {
        return this.page;
    }
    
    public boolean isNeedsRepaint()
    {
        return this.needsRepaint;
    }
    
    public void setNeedsRepaint(boolean needsRepaint)
    {
        this.needsRepaint = needsRepaint;
    }
    
    /**
     * Returns the internal rectangle itself, so a caller that changes it changes this state's
     * printable area.
     */
    public RectI getPrintableArea()
    {
    	return printableArea;
    }
    
    public RectI getPageArea()
    {
    	return pageArea;
    }
    
    public PageSettings getSettings()
    {
        return this.settings;
    }

	void setPage(GraphicsContext canvas) {
		this.page = canvas;
	}
	
	void disposePage() {
		page.dispose();
	}
}
