/*
 * Drives a Java PrinterJob through the PrintProcessor page cycle. begin picks the print service by
 * printer name, builds the request attributes and gives the job a Pageable view of the page list.
 * Each createSurface adds a white vector or bitmap image with its PageFormat and returns a drawing
 * context for it; endPage releases that context, and end submits the job. When the job prints,
 * PrintablePages replays each stored image, scaled onto its page. A shared failed flag carries
 * service or print errors through to PrintFailedException.
 */
package com.aspose.python.barcode.internal.printing;

import com.aspose.python.barcode.internal.arrays.LocaleHelper;
import com.aspose.python.barcode.internal.attributes.PrintAttributeBuilder;
import com.aspose.python.barcode.internal.collections2.GenericList;
import com.aspose.python.barcode.internal.exceptions.NoPrintersInstalledException;
import com.aspose.python.barcode.internal.exceptions.PrintFailedException;
import com.aspose.python.barcode.internal.graphics.Bitmap;
import com.aspose.python.barcode.internal.graphics.Color;
import com.aspose.python.barcode.internal.graphics.GraphicsContext;
import com.aspose.python.barcode.internal.graphics.Image;
import com.aspose.python.barcode.internal.graphics.IntPoint;
import com.aspose.python.barcode.internal.graphics.IntRect;
import com.aspose.python.barcode.internal.graphics.IntSize;
import com.aspose.python.barcode.internal.graphics.SolidBrush;
import com.aspose.python.barcode.internal.imaging.VectorImage;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.awt.print.PageFormat;
import java.awt.print.Pageable;
import java.awt.print.Paper;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;

import javax.print.PrintService;
import javax.print.PrintServiceLookup;
import javax.print.attribute.PrintRequestAttributeSet;
import javax.print.attribute.standard.JobName;
import javax.print.attribute.standard.Media;
import javax.print.attribute.standard.MediaPrintableArea;
import javax.print.attribute.standard.MediaSize;
import javax.print.attribute.standard.MediaSizeName;
import javax.print.attribute.standard.OrientationRequested;
import javax.print.event.PrintJobEvent;
import javax.print.event.PrintJobListener;

public class PrintRenderer extends PrintProcessor {

    public boolean getRasterMode() {
        return rasterMode;
    }

    public void setRasterMode(boolean value) {
        rasterMode = value;
    }

    /**
     * False records pages as vector images and true draws them into bitmaps; createSurface reads
     * it, so a change only affects pages created afterwards.
     */
    private boolean rasterMode = false;
    /**
     * Built from the printer in begin; createSurface then applies each page's settings to it.
     */
    private PrintAttributeBuilder settings;

    @Override
    public void begin(PrintDocument printDocument, PageCounter counter) {
        super.begin(printDocument, counter);
        // Printing stops before any job is created when the printer's isDuplexSupported check
        // fails.
        if (!printDocument.getPrinterSettings().isDuplexSupported()) {
            throw new NoPrintersInstalledException(printDocument.getPrinterSettings());
        }
        if (printDocument.getPrinterSettings().getFileOutput()) {
        }

        Printer printerModel = printDocument.getPrinterSettings();
        String printerName = printerModel.getPrinterName();

        printerJob = PrinterJob.getPrinterJob();
        // The Pageable reads the outer pages list, which is still empty here; pages that
        // createSurface adds later reach the job through it.
        PrintablePages pages = new PrintablePages();
        printerJob.setPageable(pages);

        settings = new PrintAttributeBuilder(printerModel);
        // The attribute set is built once per job and also carries the job name; end prints with
        // it.
        attributes = settings.build().getAttributeSet();
        applyJobName(attributes, printDocument);

        // Falls back to the default service when no installed service has this exact name.
        PrintService selectedService = findPrintService(printerName);
        try {
            printerJob.setPrintService(selectedService);
        } catch (PrinterException ex) {
            // A service that cannot be set marks the job as failed. The counter is then cancelled,
            // so end skips printing and endPage throws PrintFailedException.
            failed = true;
        }

        if (failed) {
            counter.setCancelled(true);
        }
    }

    @Override
    public GraphicsContext createSurface(PrintDocument document, PrintSettingsState state) {
        super.createSurface(document, state);

        PageSettings settings = state.getGroup();
        handle = document.getPrinterSettings().createSettingsInfo(settings);

        // The page size comes from the state's right axis, and the margins come from the state's
        // page group.
        IntSize defaultSize = state.getRightAxis().getSize();
        this.settings.applyPageSettings(settings);

        // The margins are taken off the page size and the rest is scaled by 96/72. For example, a
        // page 612 wide with 36 on each side leaves 540, which becomes an image 720 wide.
        float width = defaultSize.getWidth() - (state.getGroup().getMargins().getLeft() + state.getGroup().getMargins().getRight());
        float height = defaultSize.getHeight() - (state.getGroup().getMargins().getBottom() + state.getGroup().getMargins().getTop());
        IntSize size = new IntSize((int) (width * 96 / 72), (int) (height * 96 / 72));

        Image image;

        // When rasterMode is false, the page is recorded as a VectorImage and replayed at print
        // time. Otherwise it is drawn into a Bitmap.
        if (!rasterMode) {
            image = new VectorImage(size.getWidth(), size.getHeight(), true, (String) null);
        }else {
            image = new Bitmap(size.getWidth(), size.getHeight());
        }

        // Each page gets its own PageFormat, resolved from the job's attribute set at this moment.
        PageFormat format = resolvePageFormat(attributes);
        pages.add3(new PageEntry(image, format));

        graphics = GraphicsContext.forImage(image);
        graphics.setMode(1);
        IntRect bounds = new IntRect(new IntPoint(0, 0), new IntSize(image.getWidth2(), image.getHeight2()));
        // The whole image is filled white first, so areas the caller leaves undrawn come out
        // white.
        SolidBrush background = new SolidBrush(Color.white().toAwt());
        graphics.fill(background, bounds);

        // These margin offsets come from the document's own page settings, not from the state's
        // page group used for sizing above.
        if (document.isUseMargins()) {
            graphics.translate(document.getPageSettings().getMargins().getLeft(), document.getPageSettings().getMargins().getTop());
        }

        return graphics;
    }

    /**
     * createSurface fills this list and PrintablePages reads it when the job prints; each entry is
     * one page.
     */
    private GenericList<PageEntry> pages = new GenericList<PageEntry>();
    /**
     * The context of the page being drawn; endPage disposes it and sets it to null.
     */
    private GraphicsContext graphics;
    /**
     * Set when the service cannot be selected or printing throws; endPage and end turn it into
     * PrintFailedException.
     */
    private boolean failed;

    private PrinterJob printerJob;
    private PrintRequestAttributeSet attributes;

    private PageFormat defaultPageFormat() {
        PageFormat pf = printerJob.defaultPage();
        PageFormat pf2 = (PageFormat)pf.clone();
        Paper paper = pf.getPaper();

        paper.setImageableArea(0, 0, pf.getWidth(), pf.getHeight());
        pf2.setPaper(paper);

        pf2 = printerJob.validatePage(pf2);
        return pf2;
    }

    /**
     * Starts from the job's default page. It returns that page unchanged when there is no service,
     * no attributes, or no media, printable area or orientation among them.
     */
    public PageFormat resolvePageFormat(PrintRequestAttributeSet attrs){
        PrintService service = printerJob.getPrintService();
        PageFormat pageFormat = printerJob.defaultPage();
        if (service == null || attrs == null) return pageFormat;

        Paper paper = pageFormat.getPaper();
        PrintRequestAttributeSet attributes = attrs;

        Media media = (Media) attributes.get(Media.class);
        MediaPrintableArea mpa = (MediaPrintableArea) attributes.get(MediaPrintableArea.class);
        OrientationRequested orientation = (OrientationRequested) attributes.get(OrientationRequested.class);

        if (media != null || mpa != null || orientation != null){

            // When there is a media but no printable area, the first printable area the service
            // supports for these attributes is used.
            if (mpa == null && media != null){
                if (service.isAttributeCategorySupported(MediaPrintableArea.class)){
                    Object val = service.getSupportedAttributeValues(MediaPrintableArea.class, null, attributes);
                    if (val instanceof MediaPrintableArea[] && ((MediaPrintableArea[])val).length > 0){
                        mpa = ((MediaPrintableArea[])val)[0];
                    }
                }
            }

            if (media != null && service.isAttributeValueSupported(media, null, attributes)){
                if (media instanceof MediaSizeName){
                    MediaSize mediaSize = MediaSize.getMediaSizeForName((MediaSizeName)media);
                    if (mediaSize != null){
                        // MediaSize reports inches with the 25400 unit, and 72 turns inches into
                        // points. A4, at about 8.27 x 11.69 inches, becomes about 595 x 842, with
                        // a 5-point inset on each side as the imageable area.
                        double inch = 72.0;
                        double w = mediaSize.getX(25400) * inch;
                        double h = mediaSize.getY(25400) * inch;
                        paper.setSize(w, h);

                        paper.setImageableArea(5,5,w-10,h-10);
                    }
                }
            }

            // A supported printable area replaces that inset, converted from inches to points.
            if (mpa != null && service.isAttributeValueSupported(mpa, null, attributes)){
                float [] dim = mpa.getPrintableArea(MediaPrintableArea.INCH);
                for (int i=0; i<dim.length; i++) dim[i] *= 72;
                paper.setImageableArea(dim[0], dim[1], dim[2], dim[3]);
            }

            if (orientation != null && service.isAttributeValueSupported(orientation, null, attributes)){
                int pfOrientation;
                // Any orientation other than the two landscape values maps to portrait.
                if (orientation.equals(OrientationRequested.REVERSE_LANDSCAPE)){
                    pfOrientation = PageFormat.REVERSE_LANDSCAPE;
                } else if (orientation.equals(OrientationRequested.LANDSCAPE)){
                    pfOrientation = PageFormat.LANDSCAPE;
                }else{
                    pfOrientation = PageFormat.PORTRAIT;
                }

                pageFormat.setOrientation(pfOrientation);
            }

            // getPaper returns a copy, so the changes only take effect once the paper is set back.
            pageFormat.setPaper(paper);
        }

        return pageFormat;
    }

    @Override
    public void endPage(PrintDocument document, PrintSettingsState state) {
        // The context is disposed and cleared even when the failure is thrown; super.endPage runs
        // only when nothing was thrown.
        try {
            if (failed) {
                throw new PrintFailedException();
            }
        } finally {
            graphics.dispose();
            graphics = null;
        }
        super.endPage(document, state);
    }

    @Override
    public void end(PrintDocument document, PageCounter counter) {

        // A cancelled counter, including one cancelled in begin, skips both printing and
        // super.end.
        if (counter.isCancelled()) return;

        // Any exception from print is recorded in failed, super.end still runs afterwards, and
        // then PrintFailedException is thrown.
        try {
            printerJob.print(attributes);
        } catch (Exception e) {
            failed = true;
        }

        super.end(document, counter);
        if (failed) {
            throw new PrintFailedException();
        }
    }

    private void applyJobName(PrintRequestAttributeSet attrs, PrintDocument document){
        // The job name is the document name, tagged with the current locale.
        String jobName = document.getDocumentName();
        attrs.add(new JobName(jobName, LocaleHelper.getCurrentLocale()));
    }

    private PrintService findPrintService(String printerName){
        // Names are compared exactly, case included, and the first match wins.
        PrintService [] printServices = PrintServiceLookup.lookupPrintServices(null, null);
        for (PrintService serv: printServices){
            if (serv.getName().equals(printerName)) return serv;
        }
        return PrintServiceLookup.lookupDefaultPrintService();
    }

    private class JobStatusListener implements PrintJobListener{
        @Override
        public void printDataTransferCompleted(PrintJobEvent pje) {

        }
        @Override
        public void printJobCompleted(PrintJobEvent pje) {
        }
        @Override
        public void printJobFailed(PrintJobEvent pje) {
            failed = true;
        }
        @Override
        public void printJobCanceled(PrintJobEvent pje) {

        }
        @Override
        public void printJobNoMoreEvents(PrintJobEvent pje) {

        }
        @Override
        public void printJobRequiresAttention(PrintJobEvent pje) {
            failed = true;
        }
    }

    public class PrintablePages implements Pageable, Printable{
        @Override
        public int print(Graphics graphics, PageFormat pageFormat, int pageIndex) throws PrinterException {
            // The job calls this for each index until it gets NO_SUCH_PAGE, so any index past the
            // stored pages ends the job.
            if (pageIndex >= pages.size()) return NO_SUCH_PAGE;

            // Drawing starts at the imageable area's origin, truncated to whole units.
            graphics.translate((int)pageFormat.getImageableX(), (int)pageFormat.getImageableY());

            Image image = pages.get_Item(pageIndex).getImage();
            applyRenderHints((Graphics2D)graphics);

            // The scale is the larger of the two page-to-image ratios, so the image spans the page.
            // For example, a 612 x 792 page and an 816 x 1056 image give 0.75.
            double scale = Math.max(pageFormat.getHeight()/image.getHeight2(), pageFormat.getWidth()/image.getWidth2());
            ((Graphics2D)graphics).scale(scale, scale);

            // Vector pages replay their recorded drawing into the printer graphics, and bitmaps
            // are drawn as one image at the origin.
            if (image instanceof VectorImage) {
                ((VectorImage) image).drawTo(GraphicsContext.wrapGraphics((Graphics2D) graphics), null);
            } else {

                BufferedImage bufferedImage = toImage((Bitmap)image, pageFormat);
                graphics.drawImage(bufferedImage, 0, 0, null);
            }

            return PAGE_EXISTS;
        }

        private void applyRenderHints(Graphics2D graphics){
            graphics.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BICUBIC);
            graphics.setRenderingHint(RenderingHints.KEY_COLOR_RENDERING, RenderingHints.VALUE_COLOR_RENDER_QUALITY);
            graphics.setRenderingHint(RenderingHints.KEY_ALPHA_INTERPOLATION, RenderingHints.VALUE_ALPHA_INTERPOLATION_QUALITY);
            // Anti-aliasing is off for both shapes and text, while the other hints ask for
            // quality.
            graphics.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_OFF);
            graphics.setRenderingHint(RenderingHints.KEY_RENDERING, RenderingHints.VALUE_RENDER_QUALITY);
            graphics.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_OFF);
            graphics.setRenderingHint(RenderingHints.KEY_FRACTIONALMETRICS, RenderingHints.VALUE_FRACTIONALMETRICS_ON);
        }

        private BufferedImage toImage(Bitmap image, PageFormat pageFormat){
            return image.getSupportedFrameTypes();
        }

        @Override
        public int getNumberOfPages() {
            // Pages are counted as they are created, so the total is final once createSurface
            // stops being called before end.
            return pages.size();
        }

        @Override
        public PageFormat getPageFormat(int pageIndex) throws IndexOutOfBoundsException {
            // Returns the format that createSurface resolved for that page.
            return pages.get_Item(pageIndex).getFormat();
        }

        @Override
        public Printable getPrintable(int pageIndex) throws IndexOutOfBoundsException {
            // One object serves every page, and print selects the image by index.
            return this;
        }
    }

    /**
     * Pairs a recorded page image with the PageFormat it will be printed on.
     */
    private class PageEntry{
        private Image image;
        private PageFormat format;

        public PageEntry(Image image, PageFormat format){
            this.image = image;
            this.format = format;
        }

        public Image getImage() {
            return image;
        }

        public PageFormat getFormat() {
            return format;
        }
    }
}
