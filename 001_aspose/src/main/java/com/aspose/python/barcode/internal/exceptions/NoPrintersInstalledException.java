/*
 * Printer error whose message names the printer when it has one; the text is built once, in the
 * constructor, through buildMessage.
 */
package com.aspose.python.barcode.internal.exceptions;

import com.aspose.python.barcode.internal.arrays.Immutable;
import com.aspose.python.barcode.internal.arrays.StringHelper;
import com.aspose.python.barcode.internal.printing.Printer;

@Immutable
public class NoPrintersInstalledException extends SystemException {
    public NoPrintersInstalledException(Printer printer) {
        super(buildMessage(printer));
    }

    public NoPrintersInstalledException(String message) {
        super(StringHelper.format(message));
    }

    /**
     * A null printer name, or one equal to StringHelper.EMPTY, keeps "No Printers Installed". A
     * name such as "Label1" gives "Tried to access printer 'Label1' with invalid settings.". A
     * null printer throws NullPointerException.
     */
    private static String buildMessage(Printer printer) {
        String t = "No Printers Installed";
        if ((printer.getPrinterName() != null) && !StringHelper.equalsString(printer.getPrinterName(), StringHelper.EMPTY)) {
            t = StringHelper.format("Tried to access printer '{0}' with invalid settings.", printer.getPrinterName());
        }

        return t;
    }
}
