/*
 * Controller that renders each page into an in-memory bitmap and keeps every page in a list that
 * getPages returns. It reports preview support, so PrintController routes its jobs to the preview
 * destination. It refuses to begin when the printer settings report that no printer is installed.
 * createPage sizes and clears a bitmap, records it as a PrintPage, and returns a graphics context
 * that endPage disposes.
 */
package com.aspose.python.pdf.internal.imaging.internal.printing;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.Drawing.Printing.InvalidPrinterException;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.SystemArray;
import com.aspose.python.pdf.internal.imaging.internal.collections.ArrayList2;
import com.aspose.python.pdf.internal.imaging.internal.stroking.Bitmap;
import com.aspose.python.pdf.internal.imaging.internal.stroking.GraphicsContext;
import com.aspose.python.pdf.internal.brushes.Color2;
import com.aspose.python.pdf.internal.imaging.internal.bmp2.ColorBrush;
import com.aspose.python.pdf.internal.imaging.internal.stroking.IntPoint;
import com.aspose.python.pdf.internal.imaging.internal.stroking.RectI;
import com.aspose.python.pdf.internal.imaging.internal.stroking.FormSource;

public class PrintPreviewController extends PrintController {
	private final ArrayList2 pageList = new ArrayList2();
	private boolean previewing;
	private GraphicsContext currentPage;
	
	@Override
	public boolean supportsPreview() {
        return true;
    }
	
	@Override
	public void beginDocument(PrintDocument document, PrintEventArgs args) {
		super.beginDocument(document, args);
		// super runs first so the printer field is set. The throw escapes printDocument before the
		// page loop, so onFinished and endDocument are not called.
		if (!document.getDefaultSettings().isPrinterInstalled())
			throw new InvalidPrinterException(document.getDefaultSettings());
	}
	
	@Override
	public GraphicsContext createPage(PrintDocument document, PrintPageState state) {
		super.createPage(document, state);
        this.printer = document.getDefaultSettings().createController(state.getSettings());
        FormSource pageSize = state.getPageArea().getSize();
        // Integer division by 100, then multiplied by the resolution. For example, width 850 with
        // margins of 100 and 100 gives 650/100 = 6 cells, and 6 x 300 = 1800 pixels; height 1100
        // likewise gives 9 x 300 = 2700.
        int cellWidth = (pageSize.getWidth() - (state.getSettings().getMargins().getLeft() + state.getSettings().getMargins().getRight())) / 100;
        int cellHeight = (pageSize.getHeight() - (state.getSettings().getMargins().getBottom() + state.getSettings().getMargins().getTop())) / 100;
        int xResolution = state.getSettings().getResolution().getX();
        int yResolution = state.getSettings().getResolution().getY();
        FormSource bitmapSize = new FormSource(cellWidth * xResolution, cellHeight * yResolution);


        Bitmap bitmap;
        // Landscape passes the computed width and height as they are; otherwise they are passed
        // swapped.
        if (state.getSettings().isLandscape()) {
            bitmap = new Bitmap(bitmapSize.getWidth(), bitmapSize.getHeight());
        }
        else {
            bitmap = new Bitmap(bitmapSize.getHeight(), bitmapSize.getWidth());
        }

        PrintPage page = new PrintPage(bitmap, pageSize);


        // The page is listed before drawing, and pageList is never cleared here, so pages from
        // repeated runs of this controller accumulate.
        pageList.add(page);
        currentPage = GraphicsContext.create(bitmap);

        // clear the whole page bitmap before drawing
        currentPage.fillShape(new ColorBrush(Color2.getColors().getWhite()), new RectI(new IntPoint(0, 0), new FormSource(bitmap.getWidth(), bitmap.getHeight())));
        // hasMargins reads the default printer margins, but the scale arguments come from the
        // print settings' left and top margins.
        if (document.hasMargins())
            currentPage.scaleFloat(document.getPrintSettings().getMargins().getLeft(), document.getPrintSettings().getMargins().getTop());


        if (getPreviewing()) {
            currentPage.setCompositeMode(4);
            currentPage.setTextMode(4);
        }

        return currentPage;
	}
	
	@Override
	public void endPage(PrintDocument document, PrintPageState state) {
		// Disposes the context made in createPage and drops the reference before the base hook
		// runs.
		currentPage.dispose();
        currentPage = null;
        super.endPage(document, state);
	}
	
	@Override
	public void endDocument(PrintDocument document, PrintEventArgs args) {
		super.endDocument(document, args);
	}

	public boolean getPreviewing() {
		return previewing;
	}

	public void setPreviewing(boolean previewing) {
		this.previewing = previewing;
	}
	
	/**
	 * Returns a new array sized to the list at the time of the call.
	 */
	public PrintPage[] getPages() {
		PrintPage[] pages = new PrintPage[pageList.size()];
		pageList.copyTo(SystemArray.asArray((Object) pages));
        return pages;
	}
}
