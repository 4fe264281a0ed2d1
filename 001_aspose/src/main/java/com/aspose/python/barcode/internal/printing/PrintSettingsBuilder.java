/*
 * Builds a PageSettings for a Printer from what the printer model and a Java PrintService report.
 * build makes fresh settings on each call and fills them in a fixed order: paper size and
 * printable area, then orientation, resolution, margins and paper source. getSettings returns null
 * until build has run. The paper comes from the model's list, while the orientation and printable
 * area come from the service.
 */
package com.aspose.python.barcode.internal.printing;

import com.aspose.python.barcode.internal.graphics.RectF;
import com.aspose.python.barcode.internal.media.PaperMediaMapper;
import com.aspose.python.barcode.internal.util.CollectionUtils;

import java.util.Iterator;

import javax.print.PrintService;
import javax.print.attribute.HashPrintRequestAttributeSet;
import javax.print.attribute.PrintRequestAttributeSet;
import javax.print.attribute.standard.MediaPrintableArea;
import javax.print.attribute.standard.OrientationRequested;

public class PrintSettingsBuilder {

    public static PrintSettingsBuilder create(Printer printer, PrintService printService) {
        return new PrintSettingsBuilder(printer, printService);
    }

    private PrintSettingsBuilder(Printer printer, PrintService printService) {
        model = printer;
        this.printService = printService;
    }

    private Printer model;
    private PrintService printService;
    private PageSettings settings;

    public PrintSettingsBuilder build() {
        // Each build starts again from the printer's own page range and discards what an earlier
        // build produced.
        settings = new PageSettings(model);
        applyPaperSize();
        applyOrientation();
        applyPlaceholder();
        applyResolution();
        applyMargins();
        applyColorSettings();
        return this;
    }

    private void applyColorSettings() {
        // Uses the first paper source the model lists; when it lists none, the source from the
        // printer's page range stays.
        Printer.PaperSourceList sources = model.getPaperSources();
        if (CollectionUtils.hasElements(sources)) {
            settings.setPaperSource(sources.getAt(0));
        }
    }

    public PageSettings getSettings() {
        return settings;
    }

    private void applyMargins() {
        settings.setMargins(model.getReverse());
    }

    private void applyResolution() {
        Printer.ResolutionList resolutions = model.getResolutions();
        // The 200 x 200 default is used only when the model lists no resolutions; otherwise the
        // first listed one is used.
        PrinterResolution resolution = new PrinterResolution(PrintConstants.DEFAULT_DPI_X, PrintConstants.DEFAULT_DPI_Y, PrintConstants.DEFAULT_RESOLUTION_TYPE);
        if (resolutions != null && resolutions.size() > 0) {
            resolution = resolutions.getAt(0);
        }
        settings.setPrinterResolution(resolution);
    }

    private void applyPlaceholder() {
    }

    private void applyOrientation()
    {
        // The service must report at least one orientation. Only the first is used, and anything
        // other than portrait means landscape.
        OrientationRequested[] orientations = (OrientationRequested[]) printService.getSupportedAttributeValues(OrientationRequested.class, null, null);
        OrientationRequested orientation = orientations[0];

        if (OrientationRequested.PORTRAIT.equals(orientation)) {
            settings.setLandscape(false);
        } else {
            settings.setLandscape(true);
        }
    }

    private void applyPaperSize() {
        PaperSize size = selectPaper(model.getPaperSizes());
        settings.setPaperSize(size);
        // The printable area is looked up for the same paper that was just chosen.
        settings.setPrintableArea(toPrintableArea(size));
    }

    private PaperSize selectPaper(Printer.PaperSizeList sizes) {
        // When there are no paper sizes, an A4 default is used.
        if (sizes == null || sizes.size() < 1) {
            return new PaperSize(PrintConstants.DEFAULT_PAPER_NAME, PrintConstants.A4_WIDTH, PrintConstants.A4_HEIGHT, PrintConstants.A4_PAPER_CODE, true);
        }

        PaperSize optimal = sizes.getAt(0);

        Iterator iterator = sizes.enumerator();
        while (iterator.hasNext()) {
            PaperSize size = (PaperSize) iterator.next();
            // The first landscape paper in list order is returned at once; until one appears, the
            // smallest area seen so far is kept.
            if (size.isLandscape()) {
                return size;
            }

            // The strict comparison keeps the earlier paper on ties. For 827 x 1169 (966763) and
            // 850 x 1100 (935000), the second one is kept.
            final boolean isSmaller = size.getWidth() * size.getHeight() < optimal.getWidth() * optimal.getHeight();
            if (isSmaller) {
                optimal = size;
            }
        }

        return optimal;
    }

    private RectF toPrintableArea(PaperSize size) {
        PrintRequestAttributeSet attrs = new HashPrintRequestAttributeSet();
        // The paper name is mapped to a media size, so the service reports printable areas for
        // that medium.
        attrs.add(PaperMediaMapper.fromPaperName(size.getName()).getMediaSizeName());
        MediaPrintableArea[] area_arr = (MediaPrintableArea[]) printService.getSupportedAttributeValues(MediaPrintableArea.class, null, attrs);
        // Only the first reported area is used. Its x, y, width and height in inches are scaled by
        // 100, so 0.25 inch becomes 25.
        float[] area = area_arr[0].getPrintableArea(MediaPrintableArea.INCH);
        return new RectF(area[0] * 100, area[1] * 100, area[2] * 100, area[3] * 100);
    }
}
