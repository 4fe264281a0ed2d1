/*
 * Acts as a print controller that captures each page drawn by a print job as a bitmap and collects
 * the bitmaps into a new PDF document, which is saved to getFileName when printing ends.
 * onStartPrint checks the file name and creates the document, onStartPage creates a white bitmap
 * sized to the page and hands out graphics for it, onEndPage turns that bitmap into a PNG
 * background image on a new page, and onEndPrint writes the file. The calls must come in that
 * order, since later steps use the document and bitmap that earlier ones create.
 */
package com.aspose.python.pdf;

import java.awt.Graphics2D;

/**
 * Collects printed pages into a document that is saved to a file.
 */
public final class PrintController extends com.aspose.python.pdf.internal.printing.StandardPrintController
        implements com.aspose.python.pdf.internal.ms.System.Disposable {
    /**
     * This property is used for getting/setting path of the file where the result
     * of the printing is saved.
     * 
     * @return
     */
    public final String getFileName() {
        return this.fileName;
    }

    /**
     * This property is used for getting/setting path of the file where the result
     * of the printing is saved.
     * 
     * @param value
     */
    public final void setFileName(String value) {
        this.fileName = value;
    }

    private String fileName;

    /**
     * Returns the same drawing surface as onStartPage, converted to a java.awt Graphics2D.
     */
    public Graphics2D onStartPagePublic(com.aspose.python.pdf.internal.printing.PrintDocument document,
            com.aspose.python.pdf.internal.printing.PrintPageEventArgs pageEvent) {
        return com.aspose.python.pdf.internal.drawing2.Graphics2.getGraphics2D(this.onStartPage(document, pageEvent));
    }

    @Override
    public com.aspose.python.pdf.internal.drawing2.Graphics2 onStartPage(
            com.aspose.python.pdf.internal.printing.PrintDocument document,
            com.aspose.python.pdf.internal.printing.PrintPageEventArgs pageEvent) {
        // A new bitmap replaces the field on every page, so onEndPage saves the page drawn last.
        this.renderer = new com.aspose.python.pdf.internal.drawing2.BitmapImage(pageEvent.getPageBounds().getWidth(),
                pageEvent.getPageBounds().getHeight());
        com.aspose.python.pdf.internal.drawing2.Graphics2 g = com.aspose.python.pdf.internal.drawing2.Graphics2
                .create(this.renderer);
        // Clearing to white fills every area the print job does not draw on.
        g.clear(com.aspose.python.pdf.internal.brushes.Color2.getWhite().toColor());
        return g;
    }

    @Override
    public void onStartPrint(com.aspose.python.pdf.internal.printing.PrintDocument document,
            com.aspose.python.pdf.internal.printing.PrintEventArgs printEvent) {
        // Only null is rejected here; an empty string passes this check.
        if (this.getFileName() == null) {
            throw new com.aspose.python.pdf.internal.ms.System.SystemException2("File name is empty");
        }
        // A fresh document for each print job, so pages from an earlier job are not carried over.
        this.document = new Document();
        super.onStartPrint(document, printEvent);
    }

    @Override
    public void onEndPage(com.aspose.python.pdf.internal.printing.PrintDocument document,
            com.aspose.python.pdf.internal.printing.PrintPageEventArgs pageEvent) {
        Page dstPage = this.document.getPages().add();
        dstPage.getPageInfo().setHeight(pageEvent.getPageBounds().getHeight());
        dstPage.getPageInfo().setWidth(pageEvent.getPageBounds().getWidth());

        com.aspose.python.pdf.internal.printing.Margins margins = pageEvent.getPageSettings().getMargins();
        // Margins are passed in left, bottom, right, top order.
        dstPage.getPageInfo().setMargin(new MarginInfo(margins.getLeft(), margins.getBottom(), margins.getRight(), margins.getTop()));

        com.aspose.python.pdf.internal.ms.System.IO.MemoryStream pageMemStream = new com.aspose.python.pdf.internal.ms.System.IO.MemoryStream();
        // The page bitmap is encoded as PNG into memory and then attached as the page background,
        // not as page content.
        this.renderer.save(pageMemStream, com.aspose.python.pdf.internal.imaging4.ImageFormat2.getPng());
        Image image = new Image();
        image.setStream(pageMemStream);
        dstPage.setBackgroundImage(image);
        this.pagesPrinted++;
        super.onEndPage(document, pageEvent);
    }

    @Override
    public void onEndPrint(com.aspose.python.pdf.internal.printing.PrintDocument document,
            com.aspose.python.pdf.internal.printing.PrintEventArgs printEvent) {
        // Needs onStartPrint to have run first; otherwise the document field is null.
        this.document.save(this.getFileName());
        super.onEndPrint(document, printEvent);
    }

    private Document document;
    private com.aspose.python.pdf.internal.drawing2.RasterImage renderer;
    private int pagesPrinted = 0;

    /**
     * Disposes printing resources
     */
    @Override
    public final void dispose() {
        this.disposeInternal(true);
        com.aspose.python.pdf.internal.ms.System.GC.suppressFinalize(this);
    }

    private boolean disposed;

    private void disposeInternal(boolean disposing) {
        // The disposed flag makes every dispose call after the first do nothing.
        if (!this.disposed) {
            if (disposing) {
                // Dispose managed resources.
                if (this.renderer != null) {
                    this.renderer.dispose();
                }
            }

            // Note disposing has been done.
            this.disposed = true;
        }
    }

}
