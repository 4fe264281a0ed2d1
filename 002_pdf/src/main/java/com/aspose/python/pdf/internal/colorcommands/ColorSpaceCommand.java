package com.aspose.python.pdf.internal.colorcommands;

import com.aspose.python.pdf.internal.annotations.Command;
import com.aspose.python.pdf.internal.dashing.PdfName2;
import com.aspose.python.pdf.internal.dashing.PdfName;

/** Sets the colour space for nonstroking operations (cs). */
public class ColorSpaceCommand extends Command {
    public ColorSpaceCommand() {
        super("cs");
    }

    public ColorSpaceCommand(String name) {
        super("cs", new PdfName2(name));
    }

    public PdfName getName() {
        return name(0);
    }

    @Override
    protected int getParameterCount() {
        return 1;
    }
}
