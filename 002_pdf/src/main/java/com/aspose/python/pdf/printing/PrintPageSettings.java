package com.aspose.python.pdf.printing;

import com.aspose.python.pdf.internal.printing.PrinterResolution;
import com.aspose.python.pdf.internal.printing.PageSettings;

import java.awt.Rectangle;

/**
 * <p>Specifies the settings that apply to a single, printed page.</p>
 */
public class PrintPageSettings {
    private PageSettings pageSettings;

    public PageSettings getPageSettings() {
        return pageSettings;
    }

    /**
     * Initializes a new instance of the PrintPageSettings class.
     */
    public PrintPageSettings() {
        // The default constructor replaces the initial resolution with 150 x 150 dpi of kind 0,
        // which PdfPrinterResolutionKind calls Custom.
        pageSettings = new PageSettings();

        PrinterResolution resolution = new PrinterResolution();
        resolution.setX(150);
        resolution.setY(150);
        resolution.setKind(0);
        pageSettings.setPrinterResolution(resolution);
    }

    /**
     * Initializes a new instance of the PrintPageSettings class.
     *
     * @param settings The printer settings to use.
     */
    public PrintPageSettings(PdfPrinterSettings settings) {
        // The page settings are bound to the wrapper's internal printer settings, so settings must
        // not be null. Its selected pages are not used.
        pageSettings = new PageSettings(settings.getPrinterSettings());
    }

    /**
     * Initializes a new instance of the PrintPageSettings class.
     */
    PrintPageSettings(PageSettings pageSettings) {
        // The given object is stored without copying, so this wrapper and its source share state.
        this.pageSettings = pageSettings;
    }

    /**
     * Gets the rectangle that represents the size of the page.
     *
     * @return A rectangle that represents the bounds of the page.
     */
    public Rectangle getBounds() {
        // Converts the internal bounds to an integer java.awt.Rectangle.
        return pageSettings.getBounds().toRectangle();
    }

    /**
     * Gets or sets a value indicating whether the page is printed in color.
     *
     * @return <strong>true</strong> if the page is printed in color; otherwise, <strong>false</strong>.
     */
    public boolean isColor() {
        return pageSettings.isColor();
    }

    /**
     * Sets or sets a value indicating whether the page is printed in color.
     *
     * @param value <strong>true</strong> if the page is printed in color; otherwise, <strong>false</strong>.
     */
    public void setColor(boolean value) {
        pageSettings.setColor(value);
    }

    /**
     * Gets the horizontal offset that the PrintPageSettings.Bounds has from the PrintPageSettings.PrintableArea.
     *
     * @return Gets the horizontal offset that the PrintPageSettings.Bounds has from the PrintPageSettings.PrintableArea.
     */
    public float getHardMarginX() {
        return pageSettings.getHardMarginX();
    }

    /**
     * Gets the vertical offset that the PrintPageSettings.Bounds has from the PrintPageSettings.PrintableArea.
     *
     * @return Gets the vertical offset that the PrintPageSettings.Bounds has from the PrintPageSettings.PrintableArea.
     */
    public float getHardMarginY() {
        return pageSettings.getHardMarginY();
    }

    /**
     * Gets or sets a value indicating whether the page is printed in landscape orientation.
     *
     * @return <strong>true</strong> if the page is printed in landscape orientation; otherwise false.
     */
    public boolean isLandscape() {
        return pageSettings.isLandscape();
    }

    /**
     * Sets or sets a value indicating whether the page is printed in landscape orientation.
     *
     * @param value <strong>true</strong> if the page is printed in landscape orientation; otherwise false.
     */
    public void setLandscape(boolean value) {
        pageSettings.setLandscape(value);
    }

    /**
     * Gets or sets the margins for this page.
     *
     * @return A PrinterMargins that represents the margins for this page.
     */
    public PrinterMargins getMargins() {
        // A new wrapper is built on every call around the margins returned by the internal
        // settings.
        return new PrinterMargins(pageSettings.getMargins());
    }

    /**
     * Sets or sets the margins for this page.
     *
     * @param value A PrinterMargins that represents the margins for this page.
     */
    public void setMargins(PrinterMargins value) {
        // Setters like this one unwrap the argument before storing it, so value must not be null.
        pageSettings.setMargins(value.getMargins());
    }

    /**
     * Gets or sets the paper size for this page.
     *
     * @return A PrintPaperSize that represents the paper size for this page.
     */
    public PrintPaperSize getPaperSize() {
        return new PrintPaperSize(pageSettings.getPaperSize());
    }

    /**
     * Sets or sets the paper size for this page.
     *
     * @param value A PrintPaperSize that represents the paper size for this page.
     */
    public void setPaperSize(PrintPaperSize value) {
        pageSettings.setPaperSize(value.getPaperSize());
    }

    /**
     * Gets or sets the paper source for this page.
     *
     * @return A PrintPaperSource that represents the paper source for this page.
     */
    public PrintPaperSource getPaperSource() {
        return new PrintPaperSource(pageSettings.getPaperSource());
    }

    /**
     * Sets or sets the paper source for this page.
     *
     * @param value A PrintPaperSource that represents the paper source for this page.
     */
    public void setPaperSource(PrintPaperSource value) {
        pageSettings.setPaperSource(value.getPaperSource());
    }

    /**
     * Gets the rectangle that represents the printable area of the page.
     *
     * @return A rectangle that represents the printable area of the page.
     */
    public Rectangle getPrintableArea() {
        // The int casts truncate toward zero, so a width of 826.9 becomes 826.
        return new Rectangle((int) pageSettings.getPrintableArea().getX(), (int) pageSettings.getPrintableArea().getY(),
                (int) pageSettings.getPrintableArea().getWidth(),
                (int) pageSettings.getPrintableArea().getHeight());
    }

    /**
     * Gets or sets the printer resolution for the page.
     *
     * @return The printer resolution for this page.
     */
    public PdfPrinterResolution getPrinterResolution() {
        // A new wrapper is built on every call around the internal resolution.
        return new PdfPrinterResolution(pageSettings.getPrinterResolution());
    }

    /**
     * Sets or sets the printer resolution for the page.
     *
     * @param value The printer resolution for this page.
     */
    public void setPrinterResolution(PdfPrinterResolution value) {
        // Hands over the object held by the wrapper, so value must not be null.
        pageSettings.setPrinterResolution(value.getResolution());
    }

    /**
     * Gets or sets the printer settings for this page.
     *
     * @return The printer settings associated with this page.
     */
    public PdfPrinterSettings getPrinterSettings() {
        // The returned wrapper carries no selected pages, because only the internal settings exist
        // at this level.
        return new PdfPrinterSettings(pageSettings.getPrinterSettings());
    }

    /**
     * Sets or sets the printer settings for this page.
     *
     * @param value The printer settings associated with this page.
     */
    public void setPrinterSettings(PdfPrinterSettings value) {
        // Only the internal settings of value are stored, and its selected pages are dropped.
        pageSettings.setPrinterSettings(value.getPrinterSettings());
    }
}
