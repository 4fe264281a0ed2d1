package com.aspose.python.pdf.internal.colorcommands;

import com.aspose.python.pdf.internal.dashing.PdfNumber;

/** Sets a CMYK colour for stroking operations (K). */
public class SetCMYKColorStrokeCommand extends ColorCommand {
    public SetCMYKColorStrokeCommand() {
        super("K");
    }

    public SetCMYKColorStrokeCommand(double c, double m, double y, double k) {
        super("K", new double[]{c, m, y, k}, null);
    }

    @Override
    protected int getParameterCount() {
        return 4;
    }
}
