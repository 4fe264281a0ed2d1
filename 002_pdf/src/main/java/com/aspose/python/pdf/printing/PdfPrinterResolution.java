package com.aspose.python.pdf.printing;

import com.aspose.python.pdf.internal.imaging.internal.printing.PrinterResolution;

/**
 * This is a thin wrapper. Every getter and setter reads or writes the wrapped PrinterResolution
 * directly, and no state is kept in this class.
 */
public class PdfPrinterResolution {
    PrinterResolution resolution;

    /**
     * This is package-private so that PrintPageSettings can hand the wrapped object to
     * PageSettings.setPrinterResolution.
     */
    PrinterResolution getResolution() {
        return resolution;
    }

    /**
     * Initializes a new instance of the PdfPrinterResolution class.
     */
    public PdfPrinterResolution() {
        resolution = new PrinterResolution();
    }

    /**
     * The given object is stored without copying, so writes through this wrapper change that
     * object in place.
     */
    PdfPrinterResolution(PrinterResolution value) {
        resolution = value;
    }

    /**
     * Gets the printer resolution kind.
     *
     * @return One of the PdfPrinterResolutionKind values.
     */
    public int getKind() {
        return resolution.getKind();
    }

    /**
     * Sets the printer resolution kind.
     *
     * @param value One of the PdfPrinterResolutionKind values.
     */
    public void setKind(int value) {
        resolution.setKind(value);
    }

    /**
     * Gets the resolution for the x-coordinate of a printer, in dots per inch.
     *
     * @return The resolution for the x-coordinate of a printer, in dots per inch.
     */
    public int getX() {
        return resolution.getX();
    }

    /**
     * Sets the resolution for the x-coordinate of a printer, in dots per inch.
     *
     * @param value The resolution for the x-coordinate of a printer, in dots per inch.
     */
    public void setX(int value) {
        resolution.setX(value);
    }

    /**
     * Gets the resolution for the y-coordinate of a printer, in dots per inch.
     *
     * @return The resolution for the y-coordinate of a printer, in dots per inch.
     */
    public int getY() {
        return resolution.getY();
    }

    /**
     * Sets the resolution for the y-coordinate of a printer, in dots per inch.
     *
     * @param value The resolution for the y-coordinate of a printer, in dots per inch.
     */
    public void setY(int value) {
        resolution.setY(value);
    }
}
