/*
 * Printer exception whose message is built either from printer settings or from a caller string.
 */
package com.aspose.python.pdf.internal.imaging.internal.Exceptions.Drawing.Printing;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.SystemException;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.imaging.internal.printing.PrinterSettings;
import com.aspose.python.pdf.internal.annotations.MarkerAnnotation;

@MarkerAnnotation
public class InvalidPrinterException extends SystemException {
    public InvalidPrinterException(PrinterSettings settings) {
        // describeSettings is static because no instance method may run before the parent
        // constructor; null settings fail there with NullPointerException.
        super(describeSettings(settings));
    }

    public InvalidPrinterException(String message) {
        super(StringHelper.format(message, new Object[0]));
    }

    private static String describeSettings(PrinterSettings settings) {
        // A null or empty printer name yields "No Printers Installed"; otherwise the name is
        // quoted, e.g. 'Office' gives "Tried to access printer 'Office' with invalid settings."
        return settings.getPrinterName() != null && !StringHelper.equals(settings.getPrinterName(), StringHelper.Empty) ? StringHelper.format("Tried to access printer '{0}' with invalid settings.", new Object[]{settings.getPrinterName()}) : "No Printers Installed";
    }
}
