package com.aspose.python.pdf.printing;

import com.aspose.python.pdf.ImageType;
import com.aspose.python.pdf.exceptions.InternalHelper;
import com.aspose.python.pdf.internal.apsconvert.LoggerFactory;
import com.aspose.python.pdf.internal.drawing2.RasterImage;
import com.aspose.python.pdf.internal.imaging.internal.printing.PrinterSettings;
import com.aspose.python.pdf.internal.printing.PrinterNotFoundException;
import com.aspose.python.pdf.internal.ms.System.Array;
import com.aspose.python.pdf.internal.ms.System.ArgumentNullException2;

import java.awt.Graphics2D;
import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Wraps an internal PrinterSettings and adds a list of selected pages. That list lives only in
 * this wrapper and is never passed to the wrapped settings.
 */
public class PdfPrinterSettings {
    private static final Logger logger = LoggerFactory.getLogger(PdfPrinterSettings.class.getName());
    PrinterSettings settings;
    /**
     * A null value means no selection was made, and getSelectedPages returns null until
     * setSelectedPages is called.
     */
    private int[] pageList = null;

    public PrinterSettings getPrinterSettings() {
        return settings;
    }

    /**
     * Initializes a new instance of the PdfPrinterSettings class.
     */
    public PdfPrinterSettings() {
        // Creating the internal settings depends on the printers installed. ArgumentNullException2
        // and PrinterNotFoundException become a PdfException asking for a default printer to be
        // set. Any other exception is logged and rethrown as a PdfException.
        try {
            settings = new PrinterSettings();
        } catch (Exception e) {
            // Logging happens before the type check, so both rethrown cases appear in the log at
            // INFO level.
            logger.log(Level.INFO, "Exception occur", e);
            if (e instanceof ArgumentNullException2 || e instanceof PrinterNotFoundException) {
                throw InternalHelper.newPdfException("Printers were not found. Please, set default printer.", e);
            }
            throw InternalHelper.newPdfException(e.getMessage(), e);
        }
    }

    /**
     * Initializes a new instance of the PdfPrinterSettings class.
     */
    PdfPrinterSettings(PrinterSettings settings) {
        // The given settings are stored without copying. Wrappers built this way by deepClone and
        // PrintPageSettings.getPrinterSettings start with no selected pages.
        this.settings = settings;
    }

    /**
     * Gets a value indicating whether output can be duplexed.
     *
     * @return <strong>true</strong> if the printer supports duplex printing; otherwise, <strong>false</strong>.
     */
    public boolean canDuplex() {
        return settings.canDuplex();
    }

    /**
     * Gets or sets the duplex mode.
     *
     * @return One of the Duplex values.
     */
    public int getDuplex() {
        return settings.getDuplex();
    }

    /**
     * Sets or sets the duplex mode.
     *
     * @param value One of the Duplex values.
     */
    public void setDuplex(int value) {
        settings.setDuplex(value);
    }

    /**
     * Creates a Graphics for measuring text using the printer's device context.
     *
     * @return A Graphics object.
     */
    public Graphics2D createMeasurementGraphics() {
        // Each overload converts the internal graphics with toGraphics2D. The overloads that take
        // a PrintPageSettings call getPageSettings on it, so that argument must not be null.
        return settings.createMeasurementGraphics().toGraphics2D();
    }

    /**
     * Creates a Graphics for measuring text, with an option to simulate the printer's margins.
     *
     * @param honorOriginAtMargins <strong>true</strong> to simulate the printer's margins by setting the new Graphics origin to the top-left corner of the printable area;
     *                             otherwise, <strong>false</strong> to set the origin at the top-left corner.
     * @return A Graphics2D object that measures text for the printer.
     */
    public Graphics2D createMeasurementGraphics(boolean honorOriginAtMargins) {
        return settings.createMeasurementGraphics(honorOriginAtMargins).toGraphics2D();
    }

    /**
     * Creates a Graphics for measuring text by using the specified PrintPageSettings.
     *
     * @param pageSettings A PrintPageSettings to base this Graphics on.
     * @return A Graphics object.
     */
    public Graphics2D createMeasurementGraphics(PrintPageSettings pageSettings) {
        return settings.createMeasurementGraphics(pageSettings.getPageSettings()).toGraphics2D();
    }

    /**
     * Creates a Graphics for measuring text by using the specified PrintPageSettings, with an option to simulate the printer's margins.
     *
     * @param pageSettings         A PrintPageSettings to base this Graphics on.
     * @param honorOriginAtMargins <strong>true</strong> to simulate the printer's margins by setting the new Graphics origin to the top-left corner of the printable area;
     *                             otherwise, <strong>false</strong> to set the origin at the top-left corner.
     * @return A Graphics2D object that measures text according to the settings.
     */
    public Graphics2D createMeasurementGraphics(PrintPageSettings pageSettings, boolean honorOriginAtMargins) {
        return settings.createMeasurementGraphics(pageSettings.getPageSettings(), honorOriginAtMargins).toGraphics2D();
    }

    /**
     * Creates a deep copy of this object.
     *
     * @return A deep copy of this object.
     */
    public PdfPrinterSettings deepClone() {
        // Only the internal settings are cloned. pageList is not carried over, so getSelectedPages
        // on the copy returns null.
        return new PdfPrinterSettings((PrinterSettings) settings.deepClone());
    }

    /**
     * Gets or sets a value indicating whether the printed document is collated.
     *
     * @return <strong>true</strong> if the printed document is collated; otherwise, <strong>false</strong>.
     */
    public boolean isCollate() {
        return settings.isCollate();
    }

    /**
     * Sets or sets a value indicating whether the printed document is collated.
     *
     * @param value <strong>true</strong> if the printed document is collated; otherwise, <strong>false</strong>.
     */
    public void setCollate(boolean value) {
        settings.setCollate(value);
    }

    /**
     * Gets or sets the number of copies of the document to print.
     *
     * @return The number of copies to print.
     */
    public short getCopies() {
        return settings.getCopies();
    }

    /**
     * Sets or sets the number of copies of the document to print.
     *
     * @param value The number of copies to print.
     */
    public void setCopies(short value) {
        settings.setCopies(value);
    }

    /**
     * Gets the default page settings for this printer.
     *
     * @return A PageSettings object for the printer.
     */
    public PrintPageSettings getDefaultPageSettings() {
        // A new wrapper is built on every call, so two calls never return the same object.
        return new PrintPageSettings(settings.getDefaultPageSettings());
    }

    /**
     * Gets or sets the number that denotes the first printed page in a range of pages.
     *
     * @return The first page number printed on the page.
     */
    public int getFromPage() {
        return settings.getFromPage();
    }

    /**
     * Returns the angle of rotation for landscape printing.
     *
     * @return An int containing the angle of rotation for landscape printing.
     */
    public int getLandscapeAngle() {
        return settings.getLandscapeAngle();
    }

    /**
     * Get the maximum number of copies allowed by the printer.
     *
     * @return Get the maximum number of copies allowed by the printer.
     */
    public int getMaximumCopies() {
        return settings.getMaximumCopies();
    }

    /**
     * Gets or sets the maximum number that can be selected in the page range.
     *
     * @return The maximum page number allowed.
     */
    public int getMaximumPage() {
        return settings.getMaximumPage();
    }

    /**
     * Gets or sets the minimum number that can be selected in the page range.
     *
     * @return The minimum page number allowed.
     */
    public int getMinimumPage() {
        return settings.getMinimumPage();
    }

    /**
     * Gets the paper sizes that are supported by this printer.
     *
     * @return A list that contains the available paper sizes for this printer.
     */
    public ArrayList<PrintPaperSize> getPaperSizes() {
        // Builds a fresh list on every call, reading the internal paper sizes twice per pass.
        // Adding or removing entries in the returned list does not change the printer's own list.
        ArrayList<PrintPaperSize> source = new ArrayList<>();
        for (int counter = 0; counter < settings.getPaperSizes().size(); counter++) {
            source.add(new PrintPaperSize(settings.getPaperSizes().getItem(counter)));
        }
        return source;
    }

    /**
     * Gets the paper sources that are available on this printer.
     *
     * @return A list of the paper sources available on this printer.
     */
    public ArrayList<PrintPaperSource> getPaperSources() {
        // Works like getPaperSizes: a fresh list each call, and changing its membership does not
        // affect the printer's paper sources.
        ArrayList<PrintPaperSource> source = new ArrayList<>();
        for (int counter = 0; counter < settings.getPaperSources().size(); counter++) {
            source.add(new PrintPaperSource(settings.getPaperSources().getItem(counter)));
        }
        return source;
    }

    /**
     * Gets or sets the name of the printer to use.
     *
     * @return The name of the printer to use.
     */
    public String getPrinterName() {
        return settings.getPrinterName();
    }

    /**
     * Gets the printer resolutions that are supported by this printer.
     *
     * @return A collection of the printer resolutions supported by this printer.
     */
    public PrinterSettings.PrinterResolutionCollection getPrinterResolutions() {
        return settings.getPrinterResolutions();
    }

    /**
     * Gets or sets the name of the output file when printing to file.
     *
     * @return A string that represents the name of the file when the print to file setting is <strong>true</strong>.
     * The default is an empty string ("").
     */
    public String getPrintFileName() {
        return settings.getPrintFileName();
    }

    /**
     * Gets or sets a value indicating the range of pages to be printed.
     *
     * @return A PdfPrintRange value that indicates which set of pages are printed out of a document. The default is All.
     */
    public int getPrintRange() {
        return settings.getPrintRange();
    }

    /**
     * Gets or sets a value indicating whether the print output will be sent to a file rather than to a port.
     *
     * @return <strong>true</strong> if the printed output is routed to a file; otherwise, <strong>false</strong>.
     */
    public boolean isPrintToFile() {
        return settings.isPrintToFile();
    }

    /**
     * Sets or sets a value indicating whether the print output will be sent to a file rather than to a port.
     *
     * @param value <strong>true</strong> if the printed output is routed to a file; otherwise, <strong>false</strong>.
     */
    public void setPrintToFile(boolean value) {
        settings.setPrintToFile(value);
    }

    /**
     * Gets a value indicating whether the printer supports color printing.
     *
     * @return <strong>true</strong> if the printer supports color printing; otherwise, <strong>false</strong>.
     */
    public boolean isSupportsColor() {
        return settings.isSupportsColor();
    }

    /**
     * Gets or sets the number that indicates the last printed page in a range of pages.
     *
     * @return The last page number printed on the paper.
     */
    public int getToPage() {
        return settings.getToPage();
    }

    /**
     * Gets a collection containing all valid printers for this computer.
     *
     * @return A collection containing all valid printers for this computer.
     */
    public static ArrayList<String> getInstalledPrinters() {
        // This method is static and queries the installed printers twice per pass. It returns an
        // empty list when the internal collection is empty.
        ArrayList<String> installedPrinters = new ArrayList<>();
        for (int counter = 0; counter < PrinterSettings.getInstalledPrinters().size(); counter++) {
            installedPrinters.add(PrinterSettings.getInstalledPrinters().getItem(counter));
        }
        return installedPrinters;
    }

    /**
     * Gets a value indicating whether the printer is the default printer.
     *
     * @return <strong>true</strong> if the printer is the default printer; otherwise, <strong>false</strong>.
     */
    public boolean isDefaultPrinter() {
        return settings.isDefaultPrinter();
    }

    /**
     * Retrieves whether the printer can print based on the image type.
     *
     * @param fileName The full path to the image.
     * @return <strong>true</strong> if the printer can print the image type; otherwise, <strong>false</strong>.
     */
    public boolean isDirectPrintingSupported(String fileName) {
        // Opens the file as a raster image to decide, so fileName must name an image that
        // RasterImage can open.
        return settings.isDirectPrintingSupported(RasterImage.openFile(fileName));
    }

    /**
     * Retrieves whether the printer can print based on the image type.
     *
     * @param imageType The image type.
     * @return <strong>true</strong> if the printer supports the image type; otherwise, <strong>false</strong>.
     */
    public boolean isDirectPrintingSupported(ImageType imageType) {
        // The public ImageType is converted to the internal image type before the printer is
        // asked.
        return settings.isDirectPrintingSupported(com.aspose.python.pdf.InternalHelper.convertImageType(imageType));
    }

    /**
     * Retrieves whether the printer is a plotter.
     *
     * @return <strong>true</strong> if the printer is a plotter; otherwise, <strong>false</strong>.
     */
    public boolean isPlotter() {
        return settings.isPlotter();
    }

    /**
     * Retrieves if this object points to a valid, installed printer.
     *
     * @return <strong>true</strong> if the printer name points to a printer known to the system; otherwise, <strong>false</strong>.
     */
    public boolean isValid() {
        return settings.isValid();
    }

    /**
     * Sets or sets the number that denotes the first printed page in a range of pages.
     *
     * @param value The first page number printed on the page.
     */
    public void setFromPage(int value) {
        settings.setFromPage(value);
    }

    /**
     * Sets or sets the maximum number that can be selected in the page range.
     *
     * @param value The maximum page number allowed.
     */
    public void setMaximumPage(int value) {
        settings.setMaximumPage(value);
    }

    /**
     * Sets or sets the minimum number that can be selected in the page range.
     *
     * @param value The minimum page number allowed.
     */
    public void setMinimumPage(int value) {
        settings.setMinimumPage(value);
    }

    /**
     * Sets or sets the name of the printer to use.
     *
     * @param value The name of the printer to use.
     */
    public void setPrinterName(String value) {
        settings.setPrinterName(value);
    }

    /**
     * Sets or sets the name of the output file when printing to file.
     *
     * @param value A string that represents the name of the file when the print to file setting is <strong>true</strong>.
     *              The default is an empty string ("").
     */
    public void setPrintFileName(String value) {
        settings.setPrintFileName(value);
    }

    /**
     * Sets or sets a value indicating the range of pages to be printed.
     *
     * @param value A PdfPrintRange value that indicates which set of pages are printed out of a document. The default is All.
     */
    public void setPrintRange(int value) {
        // The value is expected to be one of the PdfPrintRange constants, for example SomePages =
        // 2.
        settings.setPrintRange(value);
    }

    /**
     * Sets or sets the number that indicates the last printed page in a range of pages.
     *
     * @param value The last page number printed on the paper.
     */
    public void setToPage(int value) {
        settings.setToPage(value);
    }

    /**
     * Sets the specific pages to print.
     *
     * @param value an array of integers with page numbers
     */
    public void setSelectedPages(int[] value) {
        // Sorts the caller's array in place and keeps that same array, so {5, 1, 3} becomes {1, 3,
        // 5} in the caller's hands too. Later edits by the caller change the selection. Duplicates
        // are not removed.
        Array.sort(value);
        pageList = value;
    }

    public int[] getSelectedPages() {
        // Returns the stored array itself, not a copy, or null if no pages were selected.
        return pageList;
    }
}
