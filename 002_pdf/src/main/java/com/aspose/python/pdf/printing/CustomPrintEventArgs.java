/*
 * Bundles a print job's file name, printer settings and page settings, fixed once built, with a
 * cancel flag for the print event.
 */
package com.aspose.python.pdf.printing;

import com.aspose.python.pdf.internal.ms.System.EventArgs;

public class CustomPrintEventArgs extends EventArgs {
    public final String FileName;
    public final PdfPrinterSettings PrinterSettings;
    public final PrintPageSettings PageSettings;
    /**
     * Starts false; only same-package code can read or change it, because its accessors are
     * package-private.
     */
    private boolean cancelled;

    public CustomPrintEventArgs(String fileName, PdfPrinterSettings printerSettings, PrintPageSettings pageSettings) {
        super();
        FileName = fileName;
        PrinterSettings = printerSettings;
        PageSettings = pageSettings;
    }

    final boolean isCancelled() {
        return cancelled;
    }

    final void setCancelled(boolean value) {
        cancelled = value;
    }
}
