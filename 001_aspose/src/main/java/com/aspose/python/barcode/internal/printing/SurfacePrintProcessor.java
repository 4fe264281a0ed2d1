/*
 * Renders each page into an in-memory bitmap instead of sending it to a printer, and keeps every
 * page's image with its size so getSurfaces can return them after a run. Because requiresPreview
 * is true, execute reports destination code 1. For each page, createSurface sizes a bitmap from
 * the page size, margins and printer resolution, paints it white, applies margin translation and
 * multipage spacing and returns its Graphics2, which endPage then disposes. begin refuses to start
 * when the printer settings report no duplex support.
 */
package com.aspose.python.barcode.internal.printing;

import com.aspose.python.barcode.internal.arrays.SystemArray;
import com.aspose.python.barcode.internal.collections2.ObjectList;
import com.aspose.python.barcode.internal.exceptions.NoPrintersInstalledException;
import com.aspose.python.barcode.internal.graphics.Color2;
import com.aspose.python.barcode.internal.graphics.Graphics2;
import com.aspose.python.barcode.internal.graphics.IntPoint;
import com.aspose.python.barcode.internal.graphics.IntRect;
import com.aspose.python.barcode.internal.graphics.IntSize;
import com.aspose.python.barcode.internal.graphics.RasterBitmap;
import com.aspose.python.barcode.internal.graphics.SolidBrush;

public class SurfacePrintProcessor extends PrintProcessor
{
    private boolean multiPage;
    /**
     * Grows by one PrintSurface per page and is never cleared in this class, so a second run on
     * the same processor appends to the first run's pages.
     */
    private ObjectList surfaces;
    /**
     * Set by createSurface and cleared by endPage, so the two must alternate; endPage without a
     * prior createSurface throws NullPointerException.
     */
    private Graphics2 currentPage;
    
    public SurfacePrintProcessor()
    {
        super();
        this.surfaces = new ObjectList();
    }
    
	@Override
	public boolean requiresPreview()
	{
		return true;
	}
    
    @Override
    public void begin(PrintDocument pd, PageCounter console)
    {
        // super.begin runs first, so the handle is already built when the check below throws.
        super.begin(pd, console);
        
        if ((!pd.getPrinterSettings().isDuplexSupported()))
        {
            // execute calls begin outside its try block, so this exception leaves execute without
            // end-print being fired or end being called.
            throw new NoPrintersInstalledException(pd.getPrinterSettings());
        }
    }
    
    @Override
    public Graphics2 createSurface(PrintDocument pd, PrintSettingsState psp)
    {
        // The base result is null and is discarded.
        super.createSurface(pd, psp);
        // Rebuilds the handle for this page's group, replacing the one begin made.
        this.handle = pd.getPrinterSettings().createSettingsInfo(psp.getGroup());
        final IntSize sz = psp.getRightAxis().getSize();
        // Integer division by 100 truncates: a page 850 wide with margins 25 and 25 gives (850 -
        // 50) / 100 = 8, and at a horizontal resolution of 300 the bitmap side is 8 * 300 = 2400.
        final int width = (sz.getWidth() - (psp.getGroup().getMargins().getLeft() + psp.getGroup().getMargins().getRight())) / 100;
        final int height = (sz.getHeight() - (psp.getGroup().getMargins().getBottom() + psp.getGroup().getMargins().getTop())) / 100;
        final int xres = psp.getGroup().getPrinterResolution().getX();
        final int yres = psp.getGroup().getPrinterResolution().getY();
        final IntSize imprintableArea = new IntSize(width * xres, height * yres);
        RasterBitmap image = null;
        
        // Landscape passes the computed sizes in order; otherwise the two arguments are swapped,
        // so computed sizes of 2400 and 3300 are passed as 3300 and 2400.
        if (psp.getGroup().isLandscape())
        {
            image = new RasterBitmap(imprintableArea.getWidth(), imprintableArea.getHeight());
        }
        else
        {
            image = new RasterBitmap(imprintableArea.getHeight(), imprintableArea.getWidth());
        }
        
        // The PrintSurface records the full page size sz, not the margin-reduced area used for the
        // bitmap.
        final PrintSurface ps = new PrintSurface(image, sz);
        this.surfaces.add(ps);
        this.currentPage = Graphics2.fromImage(image);
        // Paints the whole bitmap white so every page starts blank.
        this.currentPage.fillRect(new SolidBrush(Color2.getWhite().toAwt()), new IntRect(new IntPoint(0, 0), new IntSize(image.getWidth(), image.getHeight())));
        
        // isUseMargins can turn true by itself when the printer's page range has top or left
        // margins, and the shift uses the document's page settings margins, not the group's.
        if (pd.isUseMargins())
        {
            this.currentPage.translate(pd.getPageSettings().getMargins().getLeft(), pd.getPageSettings().getMargins().getTop());
        }
        
        if (this.isMultiPage())
        {
            // Padding and spacing of 4 apply only to pages created while multiPage is set.
            this.currentPage.setPadding(4);
            this.currentPage.setSpacing(4);
        }
        
        return this.currentPage;
    }
    
    @Override
    public void endPage(PrintDocument pd, PrintSettingsState psp)
    {
        // Releases the page's graphics; the bitmap stays reachable through its PrintSurface.
        this.currentPage.dispose();
        this.currentPage = null;
        super.endPage(pd, psp);
    }
    
    @Override
    public void end(PrintDocument pd, PageCounter console)
    {
        // Only clears the handle through super; the collected surfaces remain for getSurfaces.
        super.end(pd, console);
    }
    
    public boolean isMultiPage()
    {
        return this.multiPage;
    }
    
    public void setMultiPage(boolean value)
    {
        this.multiPage = value;
    }
    
    public PrintSurface[] getSurfaces()
    {
        // Each call returns a new array sized to the current page count; the PrintSurface objects
        // in it are the ones held in the list.
        final PrintSurface[] retVal = new PrintSurface[this.surfaces.size()];
        this.surfaces.copyTo(SystemArray.wrap((Object) retVal));
        return retVal;
    }
}
