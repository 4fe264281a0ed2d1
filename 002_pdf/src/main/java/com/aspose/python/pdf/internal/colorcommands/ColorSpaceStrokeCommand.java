package com.aspose.python.pdf.internal.colorcommands;

import com.aspose.python.pdf.internal.annotations.Command;
import com.aspose.python.pdf.internal.dashing.PdfName2;
import com.aspose.python.pdf.internal.dashing.PdfName;

/** Sets the colour space for stroking operations (CS). */
public class ColorSpaceStrokeCommand extends Command {
    public ColorSpaceStrokeCommand() {
        super("CS");
    }

    public ColorSpaceStrokeCommand(String name) {
        super("CS", new PdfName2(name));
    }

    public PdfName getName() {
        return name(0);
    }

    @Override
    protected int getParameterCount() {
        return 1;
    }
}
