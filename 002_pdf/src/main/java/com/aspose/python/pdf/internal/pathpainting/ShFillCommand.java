package com.aspose.python.pdf.internal.pathpainting;

import com.aspose.python.pdf.internal.annotations.Command;
import com.aspose.python.pdf.internal.dashing.PdfName2;
import com.aspose.python.pdf.internal.dashing.PdfName;

/** Paints a shading over the clipping area (sh). */
public class ShFillCommand extends Command {
    public ShFillCommand() {
        super("sh");
    }

    public ShFillCommand(String name) {
        super("sh", new PdfName2(name));
    }

    public PdfName getName() {
        return name(0);
    }

    @Override
    protected int getParameterCount() {
        return 1;
    }
}
