package com.aspose.python.pdf.internal.colorcommands;

import com.aspose.python.pdf.internal.dashing.PdfNumber;

/** Sets a CMYK colour for nonstroking operations (k). */
public class SetCMYKColorCommand extends ColorCommand {
    public SetCMYKColorCommand() {
        super("k");
    }

    public SetCMYKColorCommand(double c, double m, double y, double k) {
        super("k", new double[]{c, m, y, k}, null);
    }

    @Override
    protected int getParameterCount() {
        return 4;
    }
}
