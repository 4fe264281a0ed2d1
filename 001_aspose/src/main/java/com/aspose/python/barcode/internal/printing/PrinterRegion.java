package com.aspose.python.barcode.internal.printing;

/**
 * Provides data for print operation handling.
 */
public class PrinterRegion extends PageCounter {
    /**
     * Page settings for printing.
     */
    private PageSettings region;

    /**
     * Creates new instance.
     *
     * @param region Page settings for printing.
     */
    public PrinterRegion(PageSettings region) { this.region = region; }

    /**
     * Gets page settings for printing.
     *
     * @return Page settings for printing.
     */
    public PageSettings getRegion() { return region; }

    /**
     * Sets page settings for printing.
     *
     * @param value Page settings for printing.
     */
    public void setRegion(PageSettings value) { region = value; }
}
